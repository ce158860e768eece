package com.brisaza.zhubaobei.common;

/**
 * What every Contract.Presenter extends.
 */
public interface BasePresenter {
}
