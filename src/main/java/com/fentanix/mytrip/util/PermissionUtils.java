/*
 * Requests one runtime permission chosen by index, and calls back at once when it is already
 * granted or the platform is older than Android 6.0.
 */
package com.fentanix.mytrip.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.fentanix.mytrip.c.Callback;

/**
 * 权限请求辅助类
 */

public class PermissionUtils {

    public static void requestPermission(Activity activity, int requestCode, Callback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestCode doubles as the index into Constants.PERMISSIONS and must be in range.
            // When a request is shown, no callback happens here; the answer arrives in the
            // activity's onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(activity, Constants.PERMISSIONS[requestCode]) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(activity, new String[]{Constants.PERMISSIONS[requestCode]}, requestCode);
            else
                callback.accept(requestCode);
        } else
            callback.accept(requestCode);

    }

}
