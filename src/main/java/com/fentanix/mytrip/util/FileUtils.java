/*
 * Builds the full path for a camera photo under external storage, creating the DCIM/camera folder
 * when it is absent, and extracts the last segment of a path.
 */
package com.fentanix.mytrip.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件有关的辅助类
 */

public class FileUtils {

    /*
     * 获取拍摄的照片的本地完整路径
	 * @param fileName 拍摄的照片的文件名
	 * */
    public static String   getCameraFilePath(String fileName) {
        try {
            String cameraDir = Environment.getExternalStorageDirectory().getCanonicalPath().concat("/DCIM/camera");
            File dirFile = new File(cameraDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            return cameraDir.concat(File.separator).concat(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when resolving the canonical storage path throws.
        return "";
    }

    /*
    *  从文件路径中获取文件名
    * */
    public static String getFileName(String path) {
        // With no "/" lastIndexOf gives -1, so the whole string is returned; "a/b/c.jpg" yields
        // "c.jpg".
        return path.substring(path.lastIndexOf("/") + 1);
    }

}
