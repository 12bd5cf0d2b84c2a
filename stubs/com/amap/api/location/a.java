package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the map maker's location SDK: a located position (obfuscated name
 * com.amap.api.location.a).
 */
public class a extends Location {
    private final int errorCode;

    a(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    /** The error code, 0 when located. */
    public int c() {
        return errorCode;
    }
}
