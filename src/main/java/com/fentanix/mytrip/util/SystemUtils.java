/*
 * Static helpers for timestamps, random strings, dialing, connectivity, device information,
 * installed-package lookup and clearing saved trip values through PrefsToast. They share no state
 * beyond the preferences that resetSavedData writes.
 */
package com.fentanix.mytrip.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 *  各种常用方法、常用参数
 */

public class SystemUtils {


    public static int SIZE_SMALL = 100;
    public static int SIZE_MEDIUM = 200;
    public static int SIZE_LARGE = 400;

    // 获取当前时间戳
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    // 产生指定长度的随机字符串
    public static String randomString(int length) {
        // Each character is drawn independently from these 36 symbols; a length of 0 or less
        // yields an empty string.
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    // 拨打电话
    public static void dialPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, and nothing is dialed
        // without the user; NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    // 是否有网络
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when no network is active.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable() && info.isConnected();
            }
        }
        return false;
    }

    // 判断字符串为空或空字符串
    public static boolean isEmpty(String str) {
        // Null is mapped to "", so both null and "" give true.
        str = str == null ? "" : str;
        return TextUtils.isEmpty(str);
    }

    // 格式化当前时间，返回月、日、小时、分、秒、毫秒
    public static String formatNow() {
        long time = System.currentTimeMillis();
        Date mDate = new Date(time);
        // Month, day, hour, minute and second take two digits each, followed by milliseconds with
        // at least two digits, in the default time zone; 45 ms prints "45" and 123 ms prints
        // "123", so the text is 12 or 13 characters.
        SimpleDateFormat dd = new SimpleDateFormat("MMddHHmmssSS");
        return dd.format(mDate);
    }


    // 获取设备ID
    public static String getDeviceId(Context context) {
        // Needs the phone-state permission; without it the platform throws SecurityException.
        return ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    // 获取device
    public static String getDeviceModelAndVersion() {
        String model = Build.MODEL;
        String systemVersion = Build.VERSION.RELEASE;
        // No separator is added: model "ABC" and release "8.1" give "ABC8.1".
        return model.concat(systemVersion);
    }

    // 是否安装了微信
    public static boolean isWeChatInstalled(Context context) {
        // Scans every installed package and returns true on the first name equal to the fixed one;
        // a null list gives false.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static void resetSavedData(Context context) {
        Log.i("切换","ssss");
        // Type code 1 stores each value as a String, so later reads with code 1 return "" for all
        // three keys.
        PrefsToast.putPreference(context, "time", "", 1);
        PrefsToast.putPreference(context, "startLocation", "", 1);
        PrefsToast.putPreference(context, "lastLocation", "", 1);
    }

}
