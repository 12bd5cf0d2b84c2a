package com.amap.api.location;

/**
 * Stand-in for the map maker's location SDK: the location options (obfuscated name
 * com.amap.api.location.c). The stand-in has no use for the values.
 */
public class c {

    public enum a {
        Hight_Accuracy
    }

    public enum b {
        HTTP
    }

    public static void a(b protocol) {
    }

    public void a(a mode) {
    }

    public void a(long interval) {
    }

    public void a(boolean value) {
    }

    public void b(long timeout) {
    }

    public void b(boolean value) {
    }

    public void c(boolean value) {
    }

    public void d(boolean value) {
    }

    public void e(boolean value) {
    }

    public void f(boolean value) {
    }

    public void g(boolean value) {
    }
}
