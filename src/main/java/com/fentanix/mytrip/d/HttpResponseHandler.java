package com.fentanix.mytrip.d;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.d.a.f.h;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fentanix.mytrip.bean.ResponseProto;

public class HttpResponseHandler<T> implements com.d.a.f.c<T> {
    private HttpCallback<T> listener;
    private com.d.a.f.e<T> request;
    private WaitDialog waitDialog;
    private boolean showLoading;
    private Context context;

    public HttpResponseHandler(Context context, com.d.a.f.e<T> request, HttpCallback<T> listener, boolean showDialog) {
        this.request = request;
        this.listener = listener;
        this.showLoading = showDialog;
        this.context=context;
        // Built even when showLoading is false, in which case it is never shown.
        waitDialog = new WaitDialog.Builder(context).build();
    }

    // Request started: show the wait dialog if asked for.
    @Override
    public void a(int what) {
        // The isShowing check keeps a repeated start from showing the same dialog twice.
        if (showLoading && waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    // The server answered: parse the body and report success, the server's error or a failure.
    @Override
    public void a(int what, h<T> response) {
        Log.i("数据返回",response.c()+"");
        // Only a status 200 JSON body is parsed. Any other answer goes to onResponse as a failure.
        ResponseProto proto = null;
        if (response.a() == 200 && !TextUtils.isEmpty(String.valueOf(response.c()))) {
            try {
                proto = new Gson().fromJson(String.valueOf(response.c()), ResponseProto.class);
            } catch (JsonParseException e) {
                // not JSON, such as an error page: handled below as a failure
            }
        }
        if (listener != null) {
            // A nonzero errcode goes to onError with the server message, which may be null.
            if (proto == null) {
                listener.onResponse(what, response);
            } else if (proto.getErrcode()==0){
                listener.onSuccess(proto);
            } else {
                listener.onError(proto.getErrcode(),proto.getErrmsg());
            }
        }
    }

    // Request finished: hide the wait dialog.
    @Override
    public void b(int what) {
        // Dismisses only a dialog that is showing, so a finish without a start does nothing.
        if (showLoading && waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    // Request failed: hand the raw response to the listener, as for an answer that can't be parsed.
    @Override
    public void b(int what, h<T> response) {
        if (listener != null) {
            listener.onResponse(what, response);
        }
    }

}
