/*
 * Drives LoginActivity end to end against TestServer. A good login stores the token and leads on
 * to the update check's dialog, while refusals, server errors and unanswered requests each end in
 * their own toast.
 */
package com.fentanix.mytrip.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentanix.mytrip.R;
import com.fentanix.mytrip.TestServer;
import com.fentanix.mytrip.d.WaitDialog;
import com.fentanix.mytrip.util.PrefsToast;
import com.fentanix.mytrip.widget.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String LOGIN = "/api/Auth/Login";

    /**
     * Fills the fields and taps login, then returns the activity so tests can read its
     * preferences.
     */
    private static LoginActivity login(String phone, String pwd, boolean agreed) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(agreed);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void loginStoresTokenThenChecksForUpdate() throws Exception {
        try (TestServer server = new TestServer()) {
            // Both paths are answered so that login, token store and update check all run; version
            // 2 is enough to bring up the update dialog.
            server.answers.put(LOGIN, "{\"errcode\":0,\"accessToken\":\"tok-1\"}");
            server.answers.put("/api/Auth/GetAppInfo", "{\"errcode\":0,\"appinfo\":{\"version\":2,"
                    + "\"versionname\":\"1.1\",\"updatetime\":\"2026-12-01\"}}");
            LoginActivity login = login("13800000000", "secret", true);
            Dialog wait = ShadowDialog.getLatestDialog();
            // The wait dialog is up right after the tap because login sends with showDialog true.
            assertTrue(wait instanceof WaitDialog && wait.isShowing());

            // The update dialog is a CustomDialog, so its arrival marks the end of the whole
            // chain.
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
            assertEquals("phone=13800000000&pwd=secret", server.received.get(LOGIN));
            assertEquals("tok-1", PrefsToast.getPreference(login, "userToken", 1));
            // The update check sends the token that was just stored, which shows that the store
            // comes first.
            assertEquals("token=tok-1", server.received.get("/api/Auth/GetAppInfo"));
            assertFalse(wait.isShowing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void refusalsAndErrorsAreToasted() throws Exception {
        try (TestServer server = new TestServer()) {
            login("", "secret", true);
            assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
            login("13800000000", "secret", false);
            assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
            // Neither refusal sent anything, since received records even unanswered paths.
            assertTrue(server.received.isEmpty());

            server.answers.put(LOGIN, "{\"errcode\":1001,\"errmsg\":\"密码错误\"}");
            login("13800000000", "wrong", true);
            // errcode 1001 goes to onError, which toasts the server's errmsg (wrong password).
            TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

            // Clearing the answers leaves the login path unanswered, which reaches onResponse and
            // its network-error toast.
            server.answers.clear();
            LoginActivity login = login("13800000000", "secret", true);
            TestServer.await(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
            // onSuccess never ran, so no token was stored and the string preference reads as its
            // empty default.
            assertEquals("", PrefsToast.getPreference(login, "userToken", 1));
        }
    }
}
