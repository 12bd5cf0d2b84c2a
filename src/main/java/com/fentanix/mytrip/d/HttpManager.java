/*
 * Shared entry point that sends requests through one client object obtained from m.d() and cancels
 * them by sign.
 */
package com.fentanix.mytrip.d;

import android.content.Context;
import android.util.Log;

import com.d.a.f.g;
import com.d.a.m;

public class HttpManager {
    private static HttpManager instance;
    private g client;

    private HttpManager() {
        client = m.d();
    }

    /**
     * Creates the instance on first use. The method is synchronized, so callers on different
     * threads get the same object.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * Wraps listener in a HttpResponseHandler, which shows a wait dialog only when showDialog is
     * true.
     */
    public <T> void request(Context context, com.d.a.f.e<T> request, HttpCallback<T> listener, boolean showDialog) {
        client.a(1, request, new HttpResponseHandler<T>(context, request, listener, showDialog));
    }

    public void cancel(Object sign) {
        Log.i("关闭", "yes");
        client.a(sign);
    }
}
