/*
 * Each post is wrapped in a TagMessage that pairs the event with its tag, or with the empty string
 * when no tag is given, and is emitted on a serialized PublishProcessor. Each subscription filters
 * that stream by event class and tag through TagMessage.matches. Subscriptions are stored in
 * RxBusStore under their subscriber object, so unregister(subscriber) disposes all of them at
 * once. A sticky subscription first replays the stored event for its class and tag, then receives
 * live posts like any other. Posts made before a subscription reach it only through the sticky
 * store.
 */
package com.brisaza.zhubaobei.utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * One event bus for the whole process. Events are matched by class and tag, and sticky events are
 * cached in RxBusStore for later subscribers.
 */
public final class RxBus {
    /**
     * Shared by all subscriptions; errors from the stream are logged through Utils.logError.
     */
    private final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) {
            Utils.logError(e.toString());
        }
    };

    /**
     * subscribeInternal derives the event class from the callback through Utils.getCallbackType,
     * so the callback decides which events it receives.
     */
    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private final FlowableProcessor<Object> bus;

    private static class Holder {
        /**
         * Created on the first getInstance call; JVM class initialization makes sure it is created
         * once.
         */
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return RxBus.Holder.INSTANCE;
    }

    private RxBus() {
        // toSerialized lets post be called from several threads at once while keeping the
        // processor's signals in order.
        bus = PublishProcessor.create().toSerialized();
    }

    public void post(Object event) {
        postInternal(event, "", false);
    }

    public void post(Object event, String tag) {
        postInternal(event, tag, false);
    }

    public void postSticky(Object event) {
        postInternal(event, "", true);
    }

    public void postStickyDefault(Object event) {
        postStickyEvent(event);
    }

    /**
     * postStickyDefault and postStickyEvent both end here, posting a sticky event with the empty
     * tag.
     */
    public void postStickyEvent(Object event) {
        postSticky(event);
    }

    public void postSticky(Object event, String tag) {
        postInternal(event, tag, true);
    }

    /**
     * Removes the event from the sticky store only; subscribers that already received it are not
     * affected.
     */
    public void removeSticky(Object event, String tag) {
        Utils.checkNotNull(event, tag);
        RxBusStore.getInstance().removeStickyEvent(event, tag);
    }

    public void removeSticky(Object event) {
        removeSticky(event, "");
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        subscribeInternal(subscriber, "", false, null, callback);
    }

    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        subscribeInternal(subscriber, tag, false, null, callback);
    }

    public <T> void subscribe(Object subscriber, Scheduler scheduler, Callback<T> callback) {
        subscribeInternal(subscriber, "", false, scheduler, callback);
    }

    public <T> void subscribe(Object subscriber, String tag, Scheduler scheduler,
                              Callback<T> callback) {
        subscribeInternal(subscriber, tag, false, scheduler, callback);
    }

    public <T> void subscribeSticky(Object subscriber, Callback<T> callback) {
        subscribeInternal(subscriber, "", true, null, callback);
    }

    public <T> void subscribeSticky(Object subscriber, String tag, Callback<T> callback) {
        subscribeInternal(subscriber, tag, true, null, callback);
    }

    public <T> void subscribeSticky(Object subscriber, Scheduler scheduler, Callback<T> callback) {
        subscribeInternal(subscriber, "", true, scheduler, callback);
    }

    public <T> void subscribeSticky(Object subscriber, String tag, Scheduler scheduler, Callback<T> callback) {
        subscribeInternal(subscriber, tag, true, scheduler, callback);
    }

    public void unregister(Object subscriber) {
        RxBusStore.getInstance().removeDisposables(subscriber);
    }

    private void postInternal(Object event, String tag, boolean addCache) {
        Utils.checkNotNull(event, tag);
        TagMessage tagMessage = new TagMessage(event, tag);
        // The sticky copy is stored whether or not anyone is subscribed now, while the live emit
        // reaches only current subscribers.
        if (addCache) {
            RxBusStore.getInstance().addStickyEvent(event, tag);
        }
        bus.onNext(tagMessage);
    }

    private <T> void subscribeInternal(Object subscriber, String tag, boolean sticky, Scheduler scheduler, Callback<T> callback) {

        Utils.checkNotNull(subscriber, tag, callback);

        final Class<T> eventClass = Utils.getCallbackType(callback);

        Consumer<T> onNext = new Consumer<T>() {
            @Override
            public void accept(T t) {
                callback.onEvent(t);
            }
        };

        if (sticky) {
            final TagMessage stickyEvent = RxBusStore.getInstance().findStickyEvent(eventClass, tag);
            if (stickyEvent != null) {
                // Emits the stored event once and never completes; when a scheduler is given, the
                // value is delivered on it.
                Flowable<T> flowable = Flowable.create(new FlowableOnSubscribe<T>() {
                    @Override
                    public void subscribe(FlowableEmitter<T> e) {
                        e.onNext(eventClass.cast(stickyEvent.event));
                    }
                }, BackpressureStrategy.LATEST);

                // With no scheduler, the stored event is delivered right here, before the live
                // subscription below exists.
                Disposable disposable = FlowableUtils.subscribe(scheduler != null ?
                        flowable.observeOn(scheduler) : flowable, onNext, errorConsumer);

                RxBusStore.getInstance().addDisposable(subscriber, disposable);
            } else {
                Utils.logWarn("sticky event is empty.");
            }
        }
        // Runs for sticky and non-sticky subscriptions alike, so a sticky subscriber also receives
        // later posts. Both disposables are stored under the same subscriber.
        Disposable disposable = FlowableUtils.subscribe(observeEvents(eventClass, tag, scheduler), onNext, errorConsumer);
        RxBusStore.getInstance().addDisposable(subscriber, disposable);
    }

    @SuppressWarnings("unchecked")
    private <T> Flowable<T> observeEvents(final Class<T> eventClass, final String tag, Scheduler scheduler) {
        // ofType drops anything that is not a TagMessage, the map unwraps the event, and cast
        // turns it into the callback's type.
        Flowable<T> flowable = bus.ofType(TagMessage.class).filter(new Predicate<TagMessage>() {
            @Override
            public boolean test(TagMessage tagEvent) {
                return tagEvent.matches(eventClass, tag);
            }
        }).map(new Function<TagMessage, Object>() {
            @Override
            public Object apply(TagMessage tagEvent) {
                return tagEvent.event;
            }
        }).cast(eventClass);
        return scheduler != null ? flowable.observeOn(scheduler) : flowable;
    }

}
