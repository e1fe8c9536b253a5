/*
 * Pairs each host application kind with the string code returned by value(), so LETV_CLOUD gives
 * "leCloud" and UNKNOWN gives "unknown".
 */
package com.letv.adlib.apps.types;

public enum LetvAppsType {
    UNKNOWN("unknown"),
    LETV_VIDEO("leVideo"),
    DAKA("daKa"),
    TV("tv"),
    BAIDU_SDK("baidu"),
    QIHU_SDK("qihu"),
    LOOPING("looping"),
    LETV_CLOUD("leCloud"),
    LE_GAME("leGame"),
    LE_PE("lePE");

    private String _value;

    private LetvAppsType(String value) {
        this._value = value;
    }

    public String value() {
        return this._value;
    }
}
