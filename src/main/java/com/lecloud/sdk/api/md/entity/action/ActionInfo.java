package com.lecloud.sdk.api.md.entity.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * An activity: its cameras (each a live), or an error code and message (empty code = ok). The
 * cover settings and the online-people switch come from the activity's config.
 */
public class ActionInfo implements Parcelable {
    private String errCode;
    private String errMsg;
    private String activityId;
    private List<LiveInfo> lives;
    private CoverConfig coverConfig;
    private boolean showOnlinePeople;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getActivityId() {
        return activityId;
    }

    public List<LiveInfo> getLives() {
        return lives;
    }

    public CoverConfig getCoverConfig() {
        return coverConfig;
    }

    public void setCoverConfig(CoverConfig coverConfig) {
        this.coverConfig = coverConfig;
    }

    public boolean isShowOnlinePeople() {
        return showOnlinePeople;
    }

    public void setShowOnlinePeople(boolean showOnlinePeople) {
        this.showOnlinePeople = showOnlinePeople;
    }

    /** The camera with that live id, or null. */
    public LiveInfo getLiveInfoById(String liveId) {
        // Returns null when the activity has no cameras.
        if (lives != null) {
            for (LiveInfo liveInfo : lives) {
                // A camera without a live id never matches, and a null liveId matches no camera.
                if (liveInfo.getLiveId() != null && liveInfo.getLiveId().equals(liveId)) {
                    return liveInfo;
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors.
        return 0;
    }

    /** Travels as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object travels as a single JSON string, so a new field goes across with no
        // parcel code of its own. The flags are not used. Only CREATOR can read it back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ActionInfo> CREATOR = new Creator<ActionInfo>() {
        @Override
        public ActionInfo createFromParcel(Parcel in) {
            // Reverses writeToParcel: parses the JSON string back into a new ActionInfo.
            return new Gson().fromJson(in.readString(), ActionInfo.class);
        }

        @Override
        public ActionInfo[] newArray(int size) {
            return new ActionInfo[size];
        }
    };
}
