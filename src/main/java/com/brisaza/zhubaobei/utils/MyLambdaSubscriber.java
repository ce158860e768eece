/*
 * Subscribes to a Flowable with four callbacks, in the manner of RxJava's LambdaSubscriber. The
 * object is itself an AtomicReference holding the upstream Subscription. The
 * SubscriptionHelper.CANCELLED marker in that reference means the subscription is over, whether
 * through cancel, dispose or completion. onNext and onError check the marker, so signals after it
 * are dropped or sent to RxJavaPlugins.
 */
package com.brisaza.zhubaobei.utils;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

final class MyLambdaSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>, Subscription, Disposable, LambdaConsumerIntrospection {
    private static final long serialVersionUID = -7251123623727029452L;
    final Consumer<? super T> onNextConsumer;
    final Consumer<? super Throwable> onErrorConsumer;
    final Action onCompleteAction;
    final Consumer<? super Subscription> onSubscribeConsumer;

    public MyLambdaSubscriber(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Consumer<? super Subscription> onSubscribe) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // setOnce accepts only the first Subscription; SubscriptionHelper cancels any second one.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                // The onSubscribe consumer receives this object, which forwards request calls
                // upstream. If the consumer throws, upstream is cancelled and the error goes to
                // onErrorConsumer.
                this.onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                s.cancel();
                this.onError(ex);
            }
        }

    }

    @Override
    public boolean isDisposed() {
        return this.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void dispose() {
        this.cancel();
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean hasCustomOnError() {
        return this.onErrorConsumer != Functions.ON_ERROR_MISSING;
    }

    @Override
    public void request(long n) {
        ((Subscription)this.get()).request(n);
    }

    @Override
    public void onNext(T t) {
        if (!this.isDisposed()) {
            try {
                this.onNextConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                this.onError(ex);
            }

        }
    }

    @Override
    public void onError(Throwable t) {
        // After cancellation or completion, the error goes to the global RxJavaPlugins handler. If
        // the error consumer itself throws, both throwables are reported together as a
        // CompositeException.
        if (this.get() != SubscriptionHelper.CANCELLED) {
            try {
                this.onErrorConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(new CompositeException(new Throwable[]{t, ex}));
            }
        } else {
            RxJavaPlugins.onError(t);
        }

    }

    @Override
    public void onComplete() {
        if (this.get() != SubscriptionHelper.CANCELLED) {
            // Marks the subscription as over before running the action, so isDisposed is true from
            // then on and any later onError goes to RxJavaPlugins.
            this.lazySet(SubscriptionHelper.CANCELLED);

            try {
                this.onCompleteAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

    }
}
