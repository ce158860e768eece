package com.brisaza.zhubaobei.utils;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Helpers for RxBus: logging, argument checks and the event type a callback is declared for.
 */
final class Utils {
    private static final String TAG = "RxBus";

    private Utils() {
    }

    static void logError(String msg) {
        Log.e(TAG, msg);
    }

    static void logWarn(String msg) {
        Log.w(TAG, msg);
    }

    static void checkNotNull(Object... objects) {
        for (Object object : objects) {
            if (object == null) {
                throw new NullPointerException("RxBus argument is null");
            }
        }
    }

    /**
     * Reads T from the callback's superclass, e.g. String for new Callback&lt;String&gt;() {...}.
     */
    @SuppressWarnings("unchecked")
    static <T> Class<T> getCallbackType(RxBus.Callback<T> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return (Class<T>) type;
    }
}
