/*
 * Builds request parameters holding the app version name and a system source string. The
 * constructor is private, so newInstance is the only way to get an instance: the constructor fixes
 * the source to ANDROID, and newInstance reads the version through DeviceUtil from the application
 * context.
 */
package com.jalrotro.aibei.bean.request;

import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.util.DeviceUtil;

public class SystemPopParams {
    private String appVersion;
    private String systemSource;

    public static SystemPopParams newInstance() {
        SystemPopParams systemPopParams = new SystemPopParams();
        systemPopParams.setAppVersion(DeviceUtil.getAppVersionName(App.getContext()));
        return systemPopParams;
    }

    /**
     * Every instance starts with this source value, and setSystemSource can replace it afterwards.
     */
    private SystemPopParams() {
        systemSource = "ANDROID";
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public void setSystemSource(String systemSource) {
        this.systemSource = systemSource;
    }
}
