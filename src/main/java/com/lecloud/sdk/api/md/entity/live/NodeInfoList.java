package com.lecloud.sdk.api.md.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * The scheduling (GSLB) answer for a stream: the nodes to play from, best first, or an error code
 * ("444" = CDN overload protection) and text.
 */
public class NodeInfoList implements Parcelable {
    private String ercode;
    private String errinfo;
    /**
     * Order matters, since the best node comes first. This is null when the answer has no list.
     */
    private List<NodeInfo> nodelist;

    /** One node: where to play the stream from. */
    public static class NodeInfo {
        private String location;

        public String getLocation() {
            return location;
        }
    }

    public boolean isError() {
        // Null, empty and "0" all count as success. Any other code, such as "444", is an error.
        return ercode != null && !ercode.isEmpty() && !"0".equals(ercode);
    }

    public String getErcode() {
        return ercode;
    }

    public String getErrinfo() {
        return errinfo;
    }

    public List<NodeInfo> getNodelist() {
        return nodelist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Travels as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nodes travel inside the same single JSON string that CREATOR reads back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<NodeInfoList> CREATOR = new Creator<NodeInfoList>() {
        @Override
        public NodeInfoList createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), NodeInfoList.class);
        }

        @Override
        public NodeInfoList[] newArray(int size) {
            return new NodeInfoList[size];
        }
    };
}
