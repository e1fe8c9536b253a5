/*
 * Lists the ways the ARK strategy is obtained, each with the integer code returned by value():
 * UNKNOWN -1, REMOTE 0, LOCAL 1, FIXED 2.
 */
package com.letv.adlib.client;

public enum ArkInitMode {
    /**
     * 异常
     */
    UNKNOWN(-1),
    /**
     * 从服务器拉取ARK策略
     */
    REMOTE(0),
    /**
     * 从本地获取ARK策略
     */
    LOCAL(1),
    /**
     * 客户端自主控制投放
     */
    FIXED(2);

    private int _value;

    private ArkInitMode(int value) {
        this._value = value;
    }

    public int value() {
        return this._value;
    }
}
