/*
 * Lists the runtime permissions the app asks for; LocationPermissionTest asks with code 1 and gets
 * ACCESS_FINE_LOCATION, the entry at that index.
 */
package com.fentanix.mytrip.util;

import android.Manifest;

public class Constants {

    // 运行时权限，下标即请求码
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
}
