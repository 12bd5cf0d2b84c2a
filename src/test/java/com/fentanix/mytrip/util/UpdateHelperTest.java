/*
 * Runs UpdateHelper.checkUpdate against TestServer. A newer version opens a CustomDialog with the
 * version name, the notes, and cancel and update buttons. Updating downloads the file under a
 * progress notification and installs only a correctly signed package, while an older version only
 * logs. The local checkUpdate returns the next dialog to appear.
 */
package com.fentanix.mytrip.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Environment;
import android.widget.TextView;

import com.fentanix.mytrip.R;
import com.fentanix.mytrip.TestServer;
import com.fentanix.mytrip.activitys.LoginActivity;
import com.fentanix.mytrip.widget.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {
    private static final String APP_INFO = "/api/Auth/GetAppInfo";

    private static Dialog checkUpdate(LoginActivity page) throws InterruptedException {
        // Compared by identity with the dialog from before the call, so an earlier dialog, even
        // one still showing, does not end the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        UpdateHelper.checkUpdate(page);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionOffersUpdateAndInstallsOnlyASignedMatch() throws Exception {
        try (TestServer server = new TestServer()) {
            // External storage is marked mounted so the download has somewhere to write.
            ShadowEnvironment.setExternalStorageState("mounted");
            // 300 copies of an 11-character string make a 3300-byte body that is not a valid
            // package, so the signature check must fail.
            server.answers.put("/lzcx.apk", "not an apk ".repeat(300));
            server.answers.put(APP_INFO, "{\"errcode\":0,\"appinfo\":{\"version\":2,\"versionname\":\"1.1\","
                    + "\"content\":\"修复问题\",\"downurl\":\"https://api.travel.example/lzcx.apk\","
                    + "\"updatetime\":\"2026-12-01\"}}");
            LoginActivity page = Robolectric.setupActivity(LoginActivity.class);
            // The check sends this stored token as token=tok-1.
            PrefsToast.putPreference(page, "userToken", "tok-1", 1);

            Dialog dialog = checkUpdate(page);
            assertEquals("token=tok-1", server.received.get(APP_INFO));
            assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
            assertTrue(text(dialog, R.id.title_text).contains("1.1"));
            assertEquals("修复问题", text(dialog, R.id.content_text));
            assertEquals("取消", text(dialog, R.id.cancel_button));
            assertEquals("立即更新", text(dialog, R.id.confirm_button));
            dialog.findViewById(R.id.cancel_button).performClick();
            assertFalse(dialog.isShowing());

            dialog = checkUpdate(page);
            // Confirm dismisses the dialog and starts the download, shown as notification 1 titled
            // 正在下载 (downloading) with the logo icon.
            dialog.findViewById(R.id.confirm_button).performClick();
            assertFalse(dialog.isShowing());
            ShadowNotificationManager notifications =
                    shadowOf(page.getSystemService(NotificationManager.class));
            Notification progress = notifications.getNotification(1);
            assertEquals("正在下载", progress.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(R.mipmap.logo, progress.getSmallIcon().getResId());
            // The download ends with a message containing 签名 (signature) under the log tag 版本
            // (version); by then the notification is gone.
            TestServer.await(() -> ShadowLog.getLogsForTag("版本").stream()
                    .anyMatch(log -> log.msg.contains("签名")));
            assertNull(notifications.getNotification(1));
            // The whole 3300-byte body was saved, yet no install activity started, because the
            // file failed the signature check.
            assertEquals(3300, new File(Environment.getExternalStorageDirectory(), "lzcx.apk").length());
            assertTrue(ShadowLog.getLogsForTag("版本").stream().anyMatch(log -> log.msg.contains("签名")));
            assertNull(shadowOf(page).getNextStartedActivity());

            // Version 1 is not newer, so no dialog appears; the check logs the updatetime v1, and
            // that log is what the test waits for.
            server.answers.put(APP_INFO, "{\"errcode\":0,\"appinfo\":{\"version\":1,\"updatetime\":\"v1\"}}");
            UpdateHelper.checkUpdate(page);
            TestServer.await(() -> ShadowLog.getLogsForTag("版本").stream().anyMatch(log -> log.msg.equals("v1")));
            // The latest dialog is still the one from before, so no new dialog opened.
            assertSame(dialog, ShadowDialog.getLatestDialog());
        }
    }
}
