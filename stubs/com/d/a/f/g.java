package com.d.a.f;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the HTTP library's request queue (obfuscated name com.d.a.f.g): runs each request
 * on its own thread with HttpURLConnection and reports to its listener on the main thread.
 */
public class g {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<e<?>> waiting = Collections.synchronizedSet(new HashSet<e<?>>());

    public <T> void a(final int what, final e<T> request, final c<T> listener) {
        waiting.add(request);
        listener.a(what);
        // Each request gets a new thread, with no limit on how many run at once, unlike the
        // library's queue, which runs requests on a fixed number of worker threads.
        new Thread() {
            @Override
            public void run() {
                h<T> answer = null;
                try {
                    answer = send(request);
                } catch (IOException ex) {
                    // no answer: reported as failed below
                }
                final h<T> response = answer;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!waiting.remove(request)) {
                            return;
                        }
                        if (response != null) {
                            listener.a(what, response);
                        } else {
                            listener.b(what, new h<T>(0, null));
                        }
                        listener.b(what);
                    }
                });
            }
        }.start();
    }

    /** Cancels the requests with this sign that have not reported yet. */
    public void a(Object sign) {
        synchronized (waiting) {
            waiting.removeIf(request -> request.sign == sign);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> h<T> send(e<T> request) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setRequestMethod(request.method.name());
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        connection.disconnect();
        return new h<T>(code, (T) body);
    }
}
