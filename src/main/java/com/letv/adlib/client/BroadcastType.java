/*
 * Pairs each broadcast type with the integer code returned by value(); no constant uses 1.
 */
package com.letv.adlib.client;

public enum BroadcastType {
    DEFAULT(-1),
    CNTV(0),
    CIBN(2),
    WASU(3),
    OVERSEA(4);

    private int _value;

    private BroadcastType(int value) {
        this._value = value;
    }

    public int value() {
        return this._value;
    }
}
