/*
 * Carries a server reply that HttpResponseHandler fills from a JSON body with Gson: an error code
 * and message, a success flag, a user id, a file URL, an access token with its expiry, and
 * optional app details. The fields have only getters, so values come from parsing rather than from
 * setters.
 */
package com.fentanix.mytrip.bean;

import java.io.Serializable;

public class ResponseProto {

    /**
     * HttpResponseHandler treats 0 as success and calls onSuccess. Any other value goes, with
     * errmsg, to onError.
     */
    private int errcode;
    private String errmsg;
    private boolean success;
    private String userid;
    private String fileurl;
    private String accessToken;
    private long expiresIn;
    private AppInfoBean appinfo;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUserid() {
        return userid;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public AppInfoBean getAppinfo() {
        return appinfo;
    }

    /**
     * Nested app details from the appinfo part of the same reply, such as name, version number,
     * version name, download URL and text content.
     */
    public class AppInfoBean implements Serializable {
        private String appname;
        private String appid;
        private String updatetime;
        private int version;
        private String versionname;
        private String downurl;
        private String content;

        public String getAppname() {
            return appname;
        }

        public String getAppid() {
            return appid;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public int getVersion() {
            return version;
        }

        public String getVersionname() {
            return versionname;
        }

        /**
         * Returns an empty string instead of null when the reply has no downurl, so callers can
         * use it without a null check. getContent does the same for content.
         */
        public String getDownurl() {
            return downurl == null ? "" : downurl;
        }

        public String getContent() {
            return content == null ? "" : content;
        }
    }
}
