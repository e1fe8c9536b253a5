/*
 * Pairs each device category with the string code returned by value(), so LETV_BOX_OPERATOR gives
 * "letv-box-opr" and TV gives "tv".
 */
package com.letv.adlib.devices.types;

public enum DeviceType {
    /**
     * 未知
     */
    UNKNOWN("unknown"),
    LETV("letv"),
    /**
     * 乐视电视
     */
    LETV_TV("letv-tv"),
    /**
     * 乐视盒子
     */
    LETV_BOX("letv-box"),
    /**
     * 乐视盒子 运营商
     **/
    LETV_BOX_OPERATOR("letv-box-opr"),
    /**
     * 其它电视设备
     */
    TV("tv");

    private String _value;

    private DeviceType(String value) {
        this._value = value;
    }

    public String value() {
        return this._value;
    }
}
