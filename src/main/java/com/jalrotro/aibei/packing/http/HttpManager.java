package com.jalrotro.aibei.packing.http;

import android.text.TextUtils;

import com.jalrotro.aibei.api.RetrofitClient;
import com.jalrotro.aibei.app.config.ApiConfig;
import com.jalrotro.aibei.packing.util.PrefUtil;

import java.util.HashMap;
import java.util.Map;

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
     * The login token header, the same one api/HeaderInterceptor sends on the API's requests.
     */
    private static final String TOKEN_HEADER = "DKCS-HT-AT";

    private static PackApi api;
    private static String apiBaseUrl;

    private HttpManager() {
    }

    /**
     * Built by the main app's RetrofitClient (same client, headers and converter), once per base
     * URL, so a server switched in UrlSelectorActivity is used from the next call on.
     */
    public static synchronized PackApi getApi() {
        String baseUrl = ApiConfig.getBaseUrl();
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            api = RetrofitClient.newInstance().createApi(PackApi.class);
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
