/*
 * Loads the system build.prop from the root system directory into a Properties table once, at
 * construction, and answers later key lookups from that snapshot with a caller-supplied default.
 */
package com.fentanix.mytrip.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 构建属性辅助类
 */

public class BuildPropReader {
    private final Properties properties = new Properties();

    /**
     * Private so that callers go through create; a missing or unreadable file surfaces as
     * IOException and no instance is produced.
     */
    private BuildPropReader() throws IOException {
        try (FileInputStream in = new FileInputStream(new File(Environment
                .getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
    }

    public static BuildPropReader create() throws IOException {
         return new BuildPropReader();
    }

    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }
}
