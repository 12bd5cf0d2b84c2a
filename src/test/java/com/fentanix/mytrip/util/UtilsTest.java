/*
 * Exercises the small helpers under Robolectric: typed preferences and the single reused toast,
 * status bar colour and flags, system and device queries, file paths and the upload address, the
 * double-click guard, navigation, the click animation and the avatar popup binding.
 */
package com.fentanix.mytrip.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.fentanix.mytrip.R;
import com.fentanix.mytrip.activitys.GuideActivity;
import com.fentanix.mytrip.activitys.LoginActivity;
import com.fentanix.mytrip.b.AvatarPopupBinding;
import com.fentanix.mytrip.d.FileUrlBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesByTypeAndOneToastAtATime() {
        // The last argument picks the type: 1 string, 2 boolean, 3 int, 4 float; values are read
        // back with the same code.
        PrefsToast.putPreference(app, "s", "v", 1);
        PrefsToast.putPreference(app, "b", true, 2);
        PrefsToast.putPreference(app, "i", 7, 3);
        PrefsToast.putPreference(app, "f", 1.5f, 4);
        assertEquals("v", PrefsToast.getPreference(app, "s", 1));
        assertEquals(true, PrefsToast.getPreference(app, "b", 2));
        assertEquals(7, PrefsToast.getPreference(app, "i", 3));
        assertEquals(1.5f, PrefsToast.getPreference(app, "f", 4));
        // A missing key read with the int code gives 0.
        assertEquals(0, PrefsToast.getPreference(app, "none", 3));

        PrefsToast.showToast(app, "一");
        Toast toast = ShadowToast.getLatestToast();
        // The second toast reuses the first Toast object and only swaps its text, so only one
        // toast shows at a time.
        PrefsToast.showToast(app, "二");
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("二", ShadowToast.getTextOfLatestToast());
        PrefsToast.cancelToast();
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void statusBarColourDarkModeAndHeight() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        View decor = activity.getWindow().getDecorView();
        // With alpha 51 each channel is expected to be scaled by (255 - 51) / 255 = 0.8 and
        // rounded. So 0x33 (51) gives 40.8 and then 0x29, 0x66 gives 0x52, 0x99 gives 0x7A, and
        // the alpha byte stays 0xFF.
        StatusBarUtils.setStatusBarColor(activity, 0xFF336699, 51);
        assertEquals(0xFF29527A, activity.getWindow().getStatusBarColor());
        // Setting the colour also asks for a light status bar (dark icons) and lets the layout run
        // under the bar.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                decor.getSystemUiVisibility());
        // Turning dark mode off drops the light flag and adds LAYOUT_STABLE, while keeping the
        // fullscreen layout.
        StatusBarUtils.setStatusBarDarkMode(false, activity);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                decor.getSystemUiVisibility());
        assertTrue(StatusBarUtils.getStatusBarHeight(activity) > 0);
        // Robolectric's stock device makes both of these checks false.
        assertFalse(StatusBarUtils.isMiui());
        assertFalse(StatusBarUtils.hasSmartBar());
    }

    @Test
    public void systemHelpers() {
        // currentTimestamp is epoch milliseconds as a string, within five seconds of the clock.
        assertTrue(Math.abs(Long.parseLong(SystemUtils.currentTimestamp()) - System.currentTimeMillis()) < 5000);
        assertTrue(SystemUtils.randomString(16).matches("[a-z0-9]{16}"));
        assertTrue(SystemUtils.formatNow().matches("\\d{12,13}"));
        // isEmpty does not trim: null is empty, but a single space is not.
        assertTrue(SystemUtils.isEmpty(null));
        assertFalse(SystemUtils.isEmpty(" "));
        assertEquals(Build.MODEL + Build.VERSION.RELEASE, SystemUtils.getDeviceModelAndVersion());

        // ACTION_DIAL only opens the dialler with the number filled in, so it needs no call
        // permission.
        SystemUtils.dialPhone(app, "10086");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        assertTrue(SystemUtils.isNetworkAvailable(app));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(SystemUtils.isNetworkAvailable(app));

        // READ_PHONE_STATE is granted first so the shadow TelephonyManager hands out the id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        assertEquals("860000000000001", SystemUtils.getDeviceId(app));

        assertFalse(SystemUtils.isWeChatInstalled(app));
        // Installing a package with this name flips isWeChatInstalled to true.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        assertTrue(SystemUtils.isWeChatInstalled(app));

        PrefsToast.putPreference(app, "lastLocation", "120.15,30.28", 1);
        // resetSavedData removes lastLocation, which then reads as the empty string default.
        SystemUtils.resetSavedData(app);
        assertEquals("", PrefsToast.getPreference(app, "lastLocation", 1));
    }

    @Test
    public void filePathsAndUploadUrl() throws Exception {
        String path = FileUtils.getCameraFilePath("a.jpg");
        // Camera files go in DCIM/camera under external storage, and the directory is created on
        // the way.
        assertEquals(Environment.getExternalStorageDirectory().getCanonicalPath() + "/DCIM/camera/a.jpg", path);
        assertTrue(new File(path).getParentFile().isDirectory());
        assertEquals("a.jpg", FileUtils.getFileName(path));
        // The upload address carries the file name and an appid as query parameters.
        assertEquals("http://api.travel.example/api/File/PostFile?filename=a.jpg&appid=YOUR_APP_ID",
                FileUrlBuilder.buildUploadUrl("a.jpg"));
    }

    @Test
    public void doubleClicksNavigationAndClickAnimation() {
        View first = new View(app);
        View second = new View(app);
        // The guard tracks each view on its own: the first tap on a view is not fast, an immediate
        // second tap on the same view is, and a zero interval lets a repeat through.
        assertFalse(DoubleClickGuard.isFastDoubleClick(first));
        assertTrue(DoubleClickGuard.isFastDoubleClick(first));
        assertFalse(DoubleClickGuard.isFastDoubleClick(second));
        assertFalse(DoubleClickGuard.isFastDoubleClick(second, 0));

        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        NavUtils.startActivity(activity, GuideActivity.class);
        assertEquals(GuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        NavUtils.startIntent(activity, intent);
        assertEquals(intent.getAction(), shadowOf(activity).getNextStartedActivity().getAction());

        List<Float> scales = new ArrayList<>();
        // This view records every scale it is given, so the animation's lowest point can be
        // checked.
        View button = new View(app) {
            @Override public void setScaleX(float scaleX) {
                scales.add(scaleX);
                super.setScaleX(scaleX);
            }
        };
        NavUtils.playClickAnimation(button);
        // 300 ms of looper time lets the animation shrink the view to 0.9 and grow it back to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0.9f, Collections.min(scales), 0.01f);
        assertEquals(1f, button.getScaleX(), 0f);
    }

    @Test
    public void avatarPopupBindsItsButtons() {
        AvatarPopupBinding popup = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.pop_choose_avatar, null, false);
        assertEquals(R.id.btn_camera_photo, popup.btnCameraPhoto.getId());
        assertEquals(R.id.btn_pick_photo, popup.btnPickPhoto.getId());
        assertEquals(R.id.btn_cancel, popup.btnCancel.getId());
        // The cancel button sits directly in the binding's root layout, and after inflation the
        // root's tag holds the binding.
        assertSame(popup.rootLayout, popup.btnCancel.getParent());
        assertSame(popup, popup.getRoot().getTag());
    }
}
