/*
 * Receives the outcome of an HttpManager request, split by HttpResponseHandler into raw response,
 * server error and success.
 */
package com.fentanix.mytrip.d;

import com.d.a.f.h;
import com.fentanix.mytrip.bean.ResponseProto;

public interface HttpCallback<T> {
    void onResponse(int what, h<T> response);

    void onError(int code, String message);

    void onSuccess(ResponseProto proto);
}
