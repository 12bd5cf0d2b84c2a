package com.amap.api.location;

/**
 * Stand-in for the map maker's location SDK: the location listener (obfuscated name
 * com.amap.api.location.d).
 */
public interface d {
    void a(a location);
}
