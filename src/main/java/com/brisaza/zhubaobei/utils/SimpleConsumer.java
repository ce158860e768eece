/*
 * Adapts RxJava's Consumer<Throwable> so that a subclass only implements onError(Throwable), which
 * accept calls with every error.
 */
package com.brisaza.zhubaobei.utils;

import io.reactivex.functions.Consumer;

public abstract class SimpleConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable e) throws Exception {
        onError(e);
    }

    public abstract void onError(Throwable e);

}
