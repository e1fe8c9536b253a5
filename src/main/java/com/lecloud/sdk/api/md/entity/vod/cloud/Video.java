package com.lecloud.sdk.api.md.entity.vod.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * The GPC service's answer about one video: code 0 with the data, or an error code and message
 * (10071 asks for a retry with the server's timestamp).
 */
public class Video implements Parcelable {
    /**
     * A missing code parses as 0, so an answer without one counts as success.
     */
    private int code;
    private String message;
    private String timestamp;
    private VideoData data;
    /**
     * These are set after parsing. Nothing here reads them, but they still travel through the
     * parcel's JSON.
     */
    private String uu;
    private String vu;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isError() {
        return code != 0;
    }

    public VideoData getData() {
        return data;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Travels as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The JSON includes uu and vu if they were set.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Video.class);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
