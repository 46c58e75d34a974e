/*
 * OkHttp interceptor that stamps every outgoing request with a timestamp, a random nonce, an echo
 * string and a signature computed from them. It also sets JSON content headers and, when a session
 * exists, adds the stored token.
 */
package com.jalrotro.aibei.api;

import com.jalrotro.aibei.app.App;
import com.jalrotro.aibei.packing.util.PrefUtil;
import com.jalrotro.aibei.util.DigestUtil;

import java.io.IOException;
import java.util.Date;
import java.security.SecureRandom;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        long timestamp = new Date().getTime();
        // The bound is exclusive, so the nonce ranges from 0 to 100 inclusive.
        int nonce = RANDOM.nextInt(101);
        String echostr = "ECHOSTR_PLACEHOLDER";
        // Plain string concatenation: timestamp 1000 and nonce 7 give 10007 followed by the echo
        // string, which DigestUtil.encrypt turns into the signature.
        String signature = DigestUtil.encrypt(("" + timestamp + nonce + echostr).trim());

        if (App.sessionManager.hasSession()) {
            requestBuilder.header("DKCS-HT-AT", PrefUtil.get("token"));
        }
        requestBuilder.header("timestampHeader", timestamp + "");
        requestBuilder.header("nonce", nonce + "");
        requestBuilder.header("echostr", echostr + "");
        requestBuilder.header("signature", signature);
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("Accept", "application/json");

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
