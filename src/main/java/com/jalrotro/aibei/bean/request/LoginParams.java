/*
 * Builds the login request body from a username, a password and a nested description of the
 * sending client. Callers set each value through setters. Only userSource can be read back, so a
 * caller can attach the nested object and fill it afterwards. Any field left unset stays null.
 */
package com.jalrotro.aibei.bean.request;

public class LoginParams {
    private String username;
    private String password;
    private UserSourceBean userSource;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the object that setUserSource stored, or null if none was set.
     */
    public UserSourceBean getUserSource() {
        return userSource;
    }

    public void setUserSource(UserSourceBean userSource) {
        this.userSource = userSource;
    }

    /**
     * The client that sends the request.
     */
    public static class UserSourceBean {
        /**
         * All six client fields are write-only strings; any that is not set stays null.
         */
        private String systemSource;
        private String appName;
        private String clientType;
        private String appVersion;
        private String packageId;
        private String deviceId;

        public void setSystemSource(String systemSource) {
            this.systemSource = systemSource;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
