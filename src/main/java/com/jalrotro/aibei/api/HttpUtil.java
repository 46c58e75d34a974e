/*
 * Serialises any object with a new Gson instance into a UTF-8 JSON request body; a null bean
 * becomes the JSON text null.
 */
package com.jalrotro.aibei.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpUtil {

    private HttpUtil() {
    }

    @NonNull
    public static RequestBody createBody(Object bean) {
        String json = new Gson().toJson(bean);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

}
