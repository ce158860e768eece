package com.brisaza.zhubaobei.utils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * Subscribes through MyLambdaSubscriber, which stays subscribed when a callback throws, so one
 * failing event does not end a bus subscription.
 */
final class FlowableUtils {
    private FlowableUtils() {
    }

    static <T> Disposable subscribe(Flowable<T> source, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        MyLambdaSubscriber<T> subscriber = new MyLambdaSubscriber<>(onNext, onError, Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
        source.subscribe(subscriber);
        return subscriber;
    }
}
