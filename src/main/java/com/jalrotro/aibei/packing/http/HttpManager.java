package com.jalrotro.aibei.packing.http;

import android.text.TextUtils;

import com.jalrotro.aibei.app.config.ApiConfig;
import com.jalrotro.aibei.packing.util.PrefUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Entry point of the pack API: getApi().x().compose(handleObservable(this)).subscribe(new
 * HttpSubscriber...).
 */
public class HttpManager {
    /**
     * The login token header, the same one api/HeaderInterceptor sends.
     */
    private static final String TOKEN_HEADER = "DKCS-HT-AT";

    private static PackApi api;
    private static String apiBaseUrl;

    private HttpManager() {
    }

    /**
     * Built once per base URL, so a server switched in UrlSelectorActivity is used from the next
     * call on.
     */
    public static synchronized PackApi getApi() {
        String baseUrl = ApiConfig.getBaseUrl();
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    // The token is read per request, so a login or logout takes
                                    // effect at once.
                                    Request.Builder builder = chain.request().newBuilder();
                                    String token = PrefUtil.getString("token");
                                    if (!TextUtils.isEmpty(token)) {
                                        builder.header(TOKEN_HEADER, token);
                                    }
                                    return chain.proceed(builder.build());
                                }
                            })
                            .build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(PackApi.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread. A successful reply
     * emits its result; a failed one ends in onError with an ErrorResultException, which
     * HttpSubscriber hands to onFailure(HttpErrorResult). The owner (the calling fragment or
     * activity) is not used.
     */
    public static <T> Observable.Transformer<HttpResult<T>, T> handleObservable(Object owner) {
        return new Observable.Transformer<HttpResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpResult<T>> observable) {
                return observable
                        .map(new Func1<HttpResult<T>, T>() {
                            @Override
                            public T call(HttpResult<T> result) {
                                if (!result.isSuccess()) {
                                    throw new ErrorResultException(result.getError());
                                }
                                return result.getResult();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Headers for WebView.loadUrl: the login token as the API gets it, and as "sessionid" the way
     * the main app's AppToolBarWebView sends it. Empty without a token.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = PrefUtil.getString("token");
        if (!TextUtils.isEmpty(token)) {
            headers.put(TOKEN_HEADER, token);
            headers.put("sessionid", token);
        }
        return headers;
    }

    /**
     * Carries the error of a failed reply to HttpSubscriber.onError.
     */
    static class ErrorResultException extends RuntimeException {
        final HttpResult<?>.HttpErrorResult errorResult;

        ErrorResultException(HttpResult<?>.HttpErrorResult errorResult) {
            super(errorResult.getReason());
            this.errorResult = errorResult;
        }
    }
}
