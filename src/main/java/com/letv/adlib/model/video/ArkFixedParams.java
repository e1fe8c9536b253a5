/*
 * Holds the fixed request parameters as a plain holder with public mutable fields; the no-argument
 * constructor keeps the default broadcast, device and app types, while the six-argument one
 * overwrites every field, including with null.
 */
package com.letv.adlib.model.video;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.client.BroadcastType;
import com.letv.adlib.devices.types.DeviceType;

/**
 * ARK固定参数
 *
 */
public class ArkFixedParams {
    public BroadcastType broadcastType = BroadcastType.DEFAULT;
    public DeviceType deviceType = DeviceType.LETV_TV;
    public LetvAppsType appType = LetvAppsType.LETV_VIDEO;
    public String macAddr;
    public String wMacAddr;
    public String appRunId;

    /**
     * Leaves macAddr, wMacAddr and appRunId null until they are assigned.
     */
    public ArkFixedParams() {
    }

    public ArkFixedParams(BroadcastType broadcastType, DeviceType deviceType, LetvAppsType appType, String macAddr, String wMacAddr, String appRunId) {
        this.broadcastType = broadcastType;
        this.deviceType = deviceType;
        this.appType = appType;
        this.macAddr = macAddr;
        this.wMacAddr = wMacAddr;
        this.appRunId = appRunId;
    }
}
