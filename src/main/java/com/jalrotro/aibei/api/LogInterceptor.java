/*
 * Debug-only OkHttp interceptor that lets the request run, then logs its method, URL, request
 * headers, response code, request body and response body as one block. The response is returned
 * unchanged, so callers can still read its body.
 */
package com.jalrotro.aibei.api;

import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.util.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {
    private boolean isDebug;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public LogInterceptor() {
        // The debug flag is read once when the interceptor is created, not on each request.
        isDebug = App.isDebug();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Proceeding first makes the response code and body available for the log; the request
        // itself is not altered.
        Response response = chain.proceed(request);//耗时的操作
        if (isDebug) {
            LogUtil.log("LogInterceptor");
            String responseBody = getBody(response);
            String log = "----------http start----------" + "\n"
                    + "method->" + request.method() + "\n"
                    + "url->" + request.url() + "\n"
                    + "request headers->" + request.headers() + "\n"
                    + "response code->" + response.code() + "\n"
                    + "request body->" + bodyToString(request.body()) + "\n"
                    + "responseBody->" + responseBody + "\n"
                    + "----------http end----------";
            LogUtil.log(LogInterceptor.class.getSimpleName(), log);
        }
        return response;
    }

    private String getBody(Response response) throws IOException {
        BufferedSource source = response.body().source();
        // Buffer the entire body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        // Reading a clone leaves the original buffer intact, so the downstream converter still
        // sees the whole body.
        Buffer cloneBuffer = buffer.clone();
        return cloneBuffer.readString(UTF8);
    }

    private static String bodyToString(final RequestBody request) {
        try {
            // A missing body, as on the GET requests here, logs as an empty string; a write
            // failure logs did not work instead of aborting the call.
            if (request == null) return "";
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
