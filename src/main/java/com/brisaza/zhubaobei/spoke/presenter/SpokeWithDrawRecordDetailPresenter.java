/*
 * Presenter for the withdrawal record detail screen; it keeps the view given at construction in a
 * field.
 */
package com.brisaza.zhubaobei.spoke.presenter;

public class SpokeWithDrawRecordDetailPresenter implements SpokeWithDrawRecordDetailContract.Presenter {

    private SpokeWithDrawRecordDetailContract.View view;

    public SpokeWithDrawRecordDetailPresenter(SpokeWithDrawRecordDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadRecordDetail() {
    }
}
