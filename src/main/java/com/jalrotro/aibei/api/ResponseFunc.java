/*
 * RxJava flatMap function that unwraps a BaseResponse: success emits its result, failure emits an
 * ApiException built from the error's code and reason.
 */
package com.jalrotro.aibei.api;

import rx.Observable;
import rx.functions.Func1;

class ResponseFunc<T> implements Func1<BaseResponse<T>, Observable<T>> {

    @Override
    public Observable<T> call(BaseResponse<T> response) {
        Observable<T> observable;
        if (response.isSuccess()) {
            observable = Observable.just(response.getResult());
        } else {
            BaseResponse.Error error = response.getError();
            observable = Observable.error(new ApiException(error.getCode(),error.getReason()));
        }
        return observable;
    }
}
