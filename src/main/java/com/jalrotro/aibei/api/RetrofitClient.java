/*
 * Builds Retrofit services on demand against the configured base URL, using the custom OkHttp
 * client, RxJava call adapters and a Gson converter.
 */
package com.jalrotro.aibei.api;

import com.google.gson.GsonBuilder;
import com.jalrotro.aibei.app.config.ApiConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private RetrofitClient() {
    }

    public static RetrofitClient newInstance(){
        return new RetrofitClient();
    }

    public <T>T createApi(Class<T> clazz){
        // A new Retrofit and OkHttp client are built on every call; JSON dates use the pattern
        // yyyy-MM-dd HH:mm:ss, and the RxJava adapter lets interface methods return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .client(OkHttpClient.newInstance().getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create()
                ))
                .build();
        return retrofit.create(clazz);

    }

    //所有api入口
    HttpApi createHttpApi() {
        return createApi(HttpApi.class);
    }
}
