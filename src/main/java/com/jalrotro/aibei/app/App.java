package com.jalrotro.aibei.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.jalrotro.aibei.app.config.ApiConfig;
import com.jalrotro.aibei.packing.ui.activity.ContainerFullActivity;

public class App extends Application {
    public static App instance;
    /**
     * The same object getUserSession() returns: it keeps the token as well as the user.
     */
    public static UserSession sessionManager = new UserSession();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static UserSession getUserSession() {
        return sessionManager;
    }

    public static ApiConfig getApiConfig() {
        return new ApiConfig();
    }

    /**
     * True when the manifest marks the app debuggable.
     */
    public static boolean isDebug() {
        return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The application label from the manifest.
     */
    public static String getAppName() {
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
    }

    public static boolean isLoggedIn() {
        return sessionManager.hasSession();
    }

    public boolean hasSession() {
        return sessionManager.hasSession();
    }

    public void clearToken() {
        sessionManager.clearToken();
    }

    /**
     * Opens the login page of the pack screens (ContainerFullActivity with LoginFragment) in a new
     * task, since it starts from the application context.
     */
    public void goToLogin() {
        Intent intent = new Intent(this, ContainerFullActivity.class);
        intent.putExtra("page_name", "LoginFragment");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
