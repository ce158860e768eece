/*
 * One shared instance keeps sticky events in insertion order and groups each subscriber's
 * Disposables under that subscriber as a map key. Every method synchronizes on the instance, so
 * calls from different threads never interleave on the list or the map.
 */
package com.brisaza.zhubaobei.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * RxBus's store: the sticky events (one per event class and tag, the latest wins) and the
 * subscriptions of each subscriber.
 */
final class RxBusStore {
    private static final RxBusStore INSTANCE = new RxBusStore();

    private final List<TagMessage> stickyEvents = new ArrayList<>();
    private final Map<Object, List<Disposable>> disposables = new HashMap<>();

    static RxBusStore getInstance() {
        return INSTANCE;
    }

    synchronized void addStickyEvent(Object event, String tag) {
        Iterator<TagMessage> it = stickyEvents.iterator();
        while (it.hasNext()) {
            TagMessage message = it.next();
            // Matching is by exact class and tag rather than equals, so a new event replaces a
            // stored one of the same class and tag even when their values differ.
            if (message.event.getClass() == event.getClass() && message.tag.equals(tag)) {
                it.remove();
            }
        }
        stickyEvents.add(new TagMessage(event, tag));
    }

    synchronized void removeStickyEvent(Object event, String tag) {
        Iterator<TagMessage> it = stickyEvents.iterator();
        while (it.hasNext()) {
            TagMessage message = it.next();
            // Unlike adding, removal needs an event equal to the stored one, not just one of the
            // same class.
            if (message.event.equals(event) && message.tag.equals(tag)) {
                it.remove();
            }
        }
    }

    /**
     * The latest sticky event that a subscriber of eventType and tag would get, or null.
     */
    synchronized TagMessage findStickyEvent(Class<?> eventType, String tag) {
        // Scanning from the end returns the match that was added most recently.
        for (int i = stickyEvents.size() - 1; i >= 0; i--) {
            if (stickyEvents.get(i).matches(eventType, tag)) {
                return stickyEvents.get(i);
            }
        }
        return null;
    }

    synchronized void addDisposable(Object subscriber, Disposable disposable) {
        List<Disposable> list = disposables.get(subscriber);
        if (list == null) {
            list = new ArrayList<>();
            disposables.put(subscriber, list);
        }
        list.add(disposable);
    }

    synchronized void removeDisposables(Object subscriber) {
        // The subscriber's entry is removed before its Disposables are disposed, so a later
        // addDisposable for that subscriber starts a new list.
        List<Disposable> list = disposables.remove(subscriber);
        if (list != null) {
            for (Disposable disposable : list) {
                disposable.dispose();
            }
        }
    }
}
