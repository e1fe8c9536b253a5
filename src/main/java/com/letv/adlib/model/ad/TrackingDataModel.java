/*
 * Plain data holder for one tracking event: tracking type, user-log error type, error code,
 * offline flag, cue point and DSP type, all public and set through one of the constructors or
 * directly.
 */
package com.letv.adlib.model.ad;

import com.letv.adlib.model.ad.types.DSPType;
import com.letv.adlib.model.ad.types.TrackingType;
import com.letv.adlib.model.ad.types.UserLogErrorType;

public class TrackingDataModel {
    public TrackingType trackingType;
    public UserLogErrorType userLogErrorType;
    public String errorCode;
    /**
     * Defaults to false and dspType to ARK; the no-argument and two-argument constructors keep
     * both defaults.
     */
    public boolean isOffline = false;
    public String cuePointType;
    public DSPType dspType = DSPType.ARK;

    public TrackingDataModel() {
    }

    public TrackingDataModel(TrackingType trackingType, UserLogErrorType userLogErrorType) {
        this.trackingType = trackingType;
        this.userLogErrorType = userLogErrorType;
    }

    /**
     * This form overwrites dspType even when given null, replacing the ARK default.
     */
    public TrackingDataModel(TrackingType trackingType, UserLogErrorType userLogErrorType, String cuePointType, String errCode, boolean isOffline, DSPType dspType) {
        this.trackingType = trackingType;
        this.userLogErrorType = userLogErrorType;
        this.cuePointType = cuePointType;
        this.errorCode = errCode;
        this.isOffline = isOffline;
        this.dspType = dspType;
    }

    /**
     * Same as the six-argument form but leaves errorCode null.
     */
    public TrackingDataModel(TrackingType trackingType, UserLogErrorType userLogErrorType, String cuePointType, boolean isOffline, DSPType dspType) {
        this.trackingType = trackingType;
        this.userLogErrorType = userLogErrorType;
        this.cuePointType = cuePointType;
        this.isOffline = isOffline;
        this.dspType = dspType;
    }
}
