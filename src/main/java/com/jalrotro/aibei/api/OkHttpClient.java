/*
 * Builds the configured okhttp3 client behind every Retrofit service, with a disk cache, header
 * signing, debug logging, in-memory cookies, retries and timeouts. The class name shadows
 * okhttp3.OkHttpClient, so the library class is written fully qualified.
 */
package com.jalrotro.aibei.api;

import android.support.annotation.NonNull;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jalrotro.aibei.app.App;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;

class OkHttpClient {

    private static final int TIME_OUT_CONNECT = 15;
    private static final int TIME_OUT_READ = 60;
    private static final int TIME_OUT_WRITE = 60;

    private OkHttpClient() {
    }

    public static OkHttpClient newInstance() {
        return new OkHttpClient();
    }

    public okhttp3.OkHttpClient getClient() {
        // 1024*1024*100 = 104857600 bytes (100 MiB) under the app cache directory; each getClient
        // call opens a new Cache over the same folder.
        Cache cache = new Cache(new File(App.getContext().getCacheDir(), "aibeiCache"), 1024 * 1024 * 100);
        Interceptor headerInterceptor = getHeaderInterceptor();
        CookieManager cookieManager = getCookieManager();

        // Application interceptors run in the order they are added, so headers are set before
        // LogInterceptor logs them; Stetho sits at network level and sees the final request.
        return new okhttp3.OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(headerInterceptor)
                .addInterceptor(new LogInterceptor())
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .retryOnConnectionFailure(true)
                .connectTimeout(TIME_OUT_CONNECT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_WRITE, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())//调试网络请求
                .build();
    }

    @NonNull
    private CookieManager getCookieManager() {
        CookieManager cookieManager = new CookieManager();
        // Accepts cookies from any host; the manager's default store is in memory, so cookies last
        // only as long as this client.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        return cookieManager;
    }

    @NonNull
    private Interceptor getHeaderInterceptor() {
        return new HeaderInterceptor();
    }
}
