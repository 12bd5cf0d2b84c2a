package com.d.a;

import com.d.a.f.e;
import com.d.a.f.g;

/**
 * Stand-in for the HTTP library's entry point (obfuscated name com.d.a.m): makes request queues
 * and requests.
 */
public class m {

    /** A new request queue. */
    public static g d() {
        return new g();
    }

    /** A request whose answer is read as a String. */
    public static e<String> a(String url, q method) {
        return new e<String>(url, method);
    }
}
