package com.lecloud.sdk.api.md.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * The live service's answer about one live: its streams, or an error code and message.
 */
public class LiveInfo implements Parcelable {
    /**
     * Gson fills these fields by name. Renaming one breaks both parsing the answer and the parcel
     * form.
     */
    private String errCode;
    private String errMsg;
    private String customerId;
    private String liveId;
    /** "hls", "rtmp", or anything else to leave the choice to the player. */
    private String playType;
    private List<Stream> streams;

    public List<Stream> getStreams() {
        return streams;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getLiveId() {
        return liveId;
    }

    /** Whether to play HLS: the live's play type where it fixes one, otherwise the preference. */
    public boolean playTypeHls(boolean useHlsPref) {
        // Examples: "hls" gives true, "rtmp" gives false, and null or any other value gives
        // useHlsPref.
        if ("hls".equals(playType)) {
            return true;
        }
        return !"rtmp".equals(playType) && useHlsPref;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Travels as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, streams included, goes as one JSON string. createFromParcel must read
        // back exactly that one string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel in) {
            // Fields absent from the JSON come back null.
            return new Gson().fromJson(in.readString(), LiveInfo.class);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };
}
