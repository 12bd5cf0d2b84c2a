package com.d.a.f;

/**
 * Stand-in for the HTTP library's answer (obfuscated name com.d.a.f.h).
 */
public class h<T> {
    private final int code;
    private final T body;

    h(int code, T body) {
        this.code = code;
        this.body = body;
    }

    /** The HTTP status code. */
    public int a() {
        return code;
    }

    /** The body, "" when empty. */
    public T c() {
        return body;
    }
}
