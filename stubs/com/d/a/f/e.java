package com.d.a.f;

import com.d.a.q;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the HTTP library's request (obfuscated name com.d.a.f.e): url, method, form
 * parameters and the sign it is cancelled by.
 */
public class e<T> {
    final String url;
    final q method;
    final Map<String, String> params = new LinkedHashMap<String, String>();
    Object sign;

    public e(String url, q method) {
        this.url = url;
        this.method = method;
    }

    /** Adds form parameters. */
    public void a(Map<String, String> params) {
        this.params.putAll(params);
    }

    /** Sets the sign that g.a(Object) cancels this request by. */
    public void b(Object sign) {
        this.sign = sign;
    }
}
