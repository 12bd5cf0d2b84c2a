/*
 * Checks which HttpCallback method HttpManager calls for each kind of answer, that the wait dialog
 * hides once it has, and that destroying the activity keeps any callback from arriving. Each
 * callback method appends a tag to calls, so a list with one entry proves exactly one method ran.
 */
package com.fentanix.mytrip.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.d.a.f.h;
import com.d.a.m;
import com.d.a.q;
import com.fentanix.mytrip.TestServer;
import com.fentanix.mytrip.activitys.LoginActivity;
import com.fentanix.mytrip.bean.ResponseProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private final List<String> calls = new ArrayList<>();
    private final HttpCallback<String> callback = new HttpCallback<String>() {
        @Override public void onResponse(int what, h<String> response) {
            calls.add("failed");
        }

        @Override public void onError(int code, String message) {
            calls.add(code + " " + message);
        }

        @Override public void onSuccess(ResponseProto proto) {
            calls.add("success " + proto.getAccessToken());
        }
    };

    /** Sends a request with the wait dialog and returns what the callback heard once it hid. */
    private List<String> send(LoginActivity page) throws InterruptedException {
        calls.clear();
        // Empty params and showDialog true; the path /x is what TestServer matches answers on.
        page.sendRequest(new TreeMap<String, String>(), m.a("https://api.travel.example/x", q.POST), callback, true);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The dialog hiding is taken as the end of the request, and calls is then read as its
        // outcome.
        TestServer.await(() -> !wait.isShowing());
        assertFalse(wait.isShowing());
        return calls;
    }

    @Test
    public void answersReachTheirCallback() throws Exception {
        try (TestServer server = new TestServer()) {
            LoginActivity page = Robolectric.setupActivity(LoginActivity.class);
            server.answers.put("/x", "{\"errcode\":0,\"accessToken\":\"t\"}");
            // errcode 0 reaches onSuccess with the accessToken; a nonzero errcode reaches onError
            // with that code and the errmsg.
            assertEquals(List.of("success t"), send(page));
            server.answers.put("/x", "{\"errcode\":1001,\"errmsg\":\"密码错误\"}");
            assertEquals(List.of("1001 密码错误"), send(page));
            // JSON null, an HTML page, a 500 status (still with that HTML body) and no answer at
            // all each reach onResponse instead.
            server.answers.put("/x", "null");
            assertEquals(List.of("failed"), send(page));
            server.answers.put("/x", "<html>Bad Gateway</html>");
            assertEquals(List.of("failed"), send(page));
            server.status = 500;
            assertEquals(List.of("failed"), send(page));
            server.answers.clear();
            assertEquals(List.of("failed"), send(page));
        }
    }

    @Test
    public void closingThePageCancelsItsRequests() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answers.put("/x", "{\"errcode\":0,\"accessToken\":\"t\"}");
            ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class).setup();
            // showDialog is false, so there is no wait dialog to await; destroy runs
            // BaseActivity.onDestroy, which cancels the page's requests.
            page.get().sendRequest(new TreeMap<String, String>(), m.a("https://api.travel.example/x", q.POST), callback, false);
            page.pause().stop().destroy();
            // Waits for the request to land, then gives any late answer 300 ms and a looper pass,
            // so an empty calls list means the callback was dropped and not just not yet
            // delivered.
            TestServer.await(() -> server.received.containsKey("/x"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), calls);
        }
    }
}
