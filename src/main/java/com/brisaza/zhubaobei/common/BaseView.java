package com.brisaza.zhubaobei.common;

/**
 * What every Contract.View extends, typed by the presenter that drives it.
 */
public interface BaseView<T> {
}
