/*
 * Streams an HTTP resource into a file under external storage and reports a percent string after
 * every chunk written. It returns null without connecting when external storage is not mounted.
 * Network and file errors propagate as IOException.
 */
package com.fentanix.mytrip.util;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

/**
 * 文件下载辅助类
 *
 */

public class FileDownloader {

    public interface ProgressListener {
       void onProgress(String percent);
    }

    public static File downloadFile(String httpUrl, String fileName , ProgressListener progressListener ) throws IOException {

        // 判断是否有sdcard
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }

        URL url = new URL(httpUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        // 设置超时间为5秒
        urlConnection.setConnectTimeout(5 * 1000);
        // Denominator for every progress report; the platform returns -1 here when the server
        // sends no length.
        int totalLength = urlConnection.getContentLength();
        InputStream inputStream = urlConnection.getInputStream();
        // 文件存放位置

        File file = new File(Environment.getExternalStorageDirectory() + "/", fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // An existing file is kept, but the FileOutputStream below opens it without append, so its
        // old content is truncated.
        if (!file.exists()) {
            file.createNewFile();
        }

        FileOutputStream fileOutputStream = new FileOutputStream(file);

        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        //写入到文件
        byte[] buffer = new byte[1024];
        int len = 0;
        int downloadLength = 0;
        NumberFormat nf = NumberFormat.getPercentInstance();
        try {
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
                downloadLength += len;
                // Called once per read of up to 1024 bytes, so progressListener must not be null;
                // e.g. 512 of 2048 bytes formats as "25%".
                progressListener.onProgress( nf.format((float) downloadLength / totalLength));
            }
        } finally {
            fileOutputStream.close();
            bufferedInputStream.close();
            inputStream.close();
            urlConnection.disconnect();
        }
        return file;
    }
}
