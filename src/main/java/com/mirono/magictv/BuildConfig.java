package com.mirono.magictv;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
