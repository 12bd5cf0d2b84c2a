/*
 * Builds the upload address for a file by appending its name and a fixed appid as query parameters
 * to the file upload path.
 */
package com.fentanix.mytrip.d;

public class FileUrlBuilder {

    /**
     * 得到上传用的URL
     */
    public static final String buildUploadUrl(String fileName) {
        return "http://api.travel.example".concat("/api/File/PostFile").concat("?filename=").concat(fileName)
                .concat("&appid=").concat("YOUR_APP_ID");
    }
}
