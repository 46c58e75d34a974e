/*
 * RxJava subscriber that funnels completion and error into a single overridable onEnd hook; onNext
 * ignores items by default.
 */
package com.jalrotro.aibei.api;

import rx.Subscriber;

public class EndSubscriber<T> extends Subscriber<T>{
    @Override
    public void onCompleted() {
        onEnd();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onEnd();
    }

    @Override
    public void onNext(T t) {
    }
    public void onEnd(){}
}
