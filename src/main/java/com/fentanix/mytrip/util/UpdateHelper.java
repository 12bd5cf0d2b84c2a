/*
 * Checks the server for a newer app version, offers it in a dialog, then downloads and installs
 * it. checkUpdate sends the saved token through the calling BaseActivity and shows the dialog when
 * the reported version exceeds the local versionCode. Confirming starts downloadApk, which runs
 * FileDownloader on a worker thread and relays progress to a notification through a Handler. After
 * a one-second pause it hands the file to installApk, which launches the installer only when the
 * package name and signature set match the installed app.
 */
package com.fentanix.mytrip.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.d.a.q;
import com.fentanix.mytrip.MyApplication;
import com.fentanix.mytrip.R;
import com.fentanix.mytrip.activitys.BaseActivity;
import com.fentanix.mytrip.bean.ResponseProto;
import com.fentanix.mytrip.b.DialogBinding;
import com.fentanix.mytrip.d.HttpCallback;
import com.fentanix.mytrip.widget.CustomDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.TreeMap;

/**
 * 版本更新辅助类
 *
 */

public class UpdateHelper {

    public static int getVersionCode(){
        // Reads versionCode from the application instance's package, the local side of the
        // comparison in checkUpdate.
        return getPackageInfo(MyApplication.instance).versionCode;
    }

    // 获取最新版本信息
    public static void checkUpdate(final Context context) {
        String url = "https://api.travel.example" + "/api/Auth/GetAppInfo";
        com.d.a.f.e request = com.d.a.m.a(url, q.POST);
        // Type code 1 returns "" when no token has been saved, and the request is sent anyway.
        String token = (String) PrefsToast.getPreference(context, "userToken", 1);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        ((BaseActivity) context).sendRequest(map, request, new HttpCallback() {
            @Override
            public void onResponse(int what, com.d.a.f.h response) {

            }

            @Override
            public void onError(int what, String error) {

            }

            @Override
            public void onSuccess(ResponseProto responseProto) {
                ResponseProto.AppInfoBean appInfo = responseProto.getAppinfo();
                // Strict greater-than, so an equal or older server version shows nothing; this
                // compares numeric versions, not the version name shown in the dialog.
                if (appInfo.getVersion() > getVersionCode()) {
                    showUpdateDialog(context, appInfo);
                }
                Log.i("版本", responseProto.getAppinfo().getUpdatetime());
            }
        }, false);
    }

    // 显示更新dialog
    public static void showUpdateDialog(final Context context, final ResponseProto.AppInfoBean appInfo) {
        final CustomDialog dialog = new CustomDialog.Builder(context).create();
        DialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_view, null, false);

        // The version name fills the format argument of the title string.
        dialogBinding.titleText.setText(context.getString(R.string.update_title, appInfo.getVersionname()));
        dialogBinding.contentText.setText(appInfo.getContent());
        dialogBinding.cancelButton.setText(context.getString(R.string.cancle));
        dialogBinding.confirmButton.setText(context.getString(R.string.update));

        dialogBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the download starts, and from then on progress appears
                // only in the notification.
                dialog.dismiss();
                downloadApk(context, appInfo.getDownurl());
            }
        });

        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
    }

    // 安装app
    private static void installApk(Context context, File file) {
        // A missing file, including the null returned when external storage is not mounted, fails
        // this check, so only a warning is logged.
        if (!hasSameSignature(context, file)) {
            Log.w("版本", "安装包签名与当前应用不一致");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static boolean hasSameSignature(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        // Rejects an archive that cannot be parsed, carries no signatures or declares a different
        // package name.
        if (archiveInfo == null || archiveInfo.signatures == null
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null) {
                return false;
            }
            // Compared as sets, so signature order does not matter, but the two sides must hold
            // the same signatures.
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Any exception is printed and null is returned.
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    private static void downloadApk(final Context context, final String url) {

        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.logo).setContentTitle(context.getString(R.string.down_loading))
                .setContentText("0%").setTicker(context.getString(R.string.down_loading));
        // Id 1 is used for every post, so each progress update replaces the same notification.
        notificationManager.notify(1, builder.build());
        // Bound to the Looper of the thread calling downloadApk, here the one running the confirm
        // click, so handleMessage updates the notification on that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                builder.setContentText(msg.obj.toString());
                notificationManager.notify(1, builder.build());
                // The notification is removed only when "100%" arrives; any other text, including
                // the failure message, stays on display.
                if ("100%".equals(msg.obj.toString())) {
                    notificationManager.cancel(1);
                }
            }
        };

        final Thread downLoadThread = new Thread() {
            // Counts progress callbacks since the last posted update; only the download thread
            // touches it.
            int progressCounter = 0;

            @Override
            public void run() {
                try {
                    File file = FileDownloader.downloadFile(url, "lzcx.apk", new FileDownloader.ProgressListener() {
                        @Override
                        public void onProgress(String percent) {
                            // 限制通知刷新频率，完成时必定刷新
                            progressCounter++;
                            // Posts on the 513th callback since the last post, at most about 513
                            // KB with 1024-byte reads, or at completion, so the notification is
                            // not rebuilt for every chunk.
                            if (progressCounter > 512 || percent.equals("100%")) {
                                Message msg = new Message();
                                msg.obj = percent;
                                handler.sendMessage(msg);
                                progressCounter = 0;
                            }
                        }
                    });
                    sleep(1000);
                    installApk(context, file);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.obj = context.getString(R.string.down_failed);
                    handler.sendMessage(msg);
                }
            }
        };
        downLoadThread.start();
    }

}
