package com.tornetec.beautytime;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
