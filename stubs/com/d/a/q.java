package com.d.a;

/**
 * Stand-in for the HTTP library's request methods (obfuscated name com.d.a.q).
 */
public enum q {
    POST
}
