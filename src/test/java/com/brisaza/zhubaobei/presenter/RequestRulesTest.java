/*
 * Tests DepositPresenter and SpokeApplyVM directly against ServerTest's server, with no activity
 * involved. DepositView records what the presenter hands it, and each test polls those fields with
 * waitFor until the asynchronous answer arrives. For the view model, success and errors are read
 * from its two LiveData streams.
 */
package com.brisaza.zhubaobei.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.lifecycle.viewmodel.SpokeApplyVM;
import com.brisaza.zhubaobei.mine.presenter.DepositContract;
import com.brisaza.zhubaobei.mine.presenter.DepositPresenter;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.DepositList;
import com.brisaza.zhubaobei.model.result.DepositNumber;
import com.brisaza.zhubaobei.utils.SpUtil;

import io.reactivex.ObservableTransformer;

import org.junit.Test;

/**
 * How presenters and view models hand a server answer on: "0000" to the screen's show method, a
 * business error's errmsg and a network failure's fixed text to its error method.
 */
public class RequestRulesTest extends ServerTest {

    /** A deposit screen that keeps what the presenter hands it. */
    static class DepositView implements DepositContract.View {
        /**
         * Both fields stay null until the presenter calls back, so a null field shows that its
         * path was not taken.
         */
        DepositList list;
        String error;

        @Override public void showError(String error) { this.error = error; }
        @Override public void showPayResult(BaseWrap baseWrap) { }
        @Override public void showDepositNumber(DepositNumber depositNumber) { }
        @Override public void showDepositList(DepositList depositList) { list = depositList; }
        /**
         * Passes the stream through unchanged, so no lifecycle ends the request before the test
         * sees its result.
         */
        @Override public <T> ObservableTransformer<T, T> bindToLifecycle() { return upstream -> upstream; }
    }

    @Test
    public void successReachesTheScreenWithTheSignedInMember() {
        // The presenter reads the member id from SpUtil, so "42" must be stored before the call.
        SpUtil.getInstance().putString("user_id", "42");
        answer("api/deposit/page", "{\"list\":[{\"code\":\"D1\",\"deposit_amount\":\"300\"}]}");
        DepositView view = new DepositView();
        // Page 2 is asked for; the request body carries it as pageNum along with memberId.
        new DepositPresenter(view).loadDepositList(2);
        waitFor(() -> view.list != null);
        assertEquals("300", view.list.getBody().getList().get(0).getDeposit_amount());
        assertEquals("42", server.lastRequest("api/deposit/page").json().get("memberId").getAsString());
        assertEquals(2, server.lastRequest("api/deposit/page").json().get("pageNum").getAsInt());
        assertNull(view.error);
    }

    @Test
    public void businessErrorShowsTheServersMessage() {
        answerError("api/deposit/page", "押金记录不存在");
        DepositView view = new DepositView();
        new DepositPresenter(view).loadDepositList(1);
        waitFor(() -> view.error != null);
        assertEquals("押金记录不存在", view.error);
        assertNull(view.list);
    }

    @Test
    public void networkFailureShowsTheFixedMessage() {
        // Stopping the server turns the call into a network failure rather than a business error.
        server.stop();
        DepositView view = new DepositView();
        new DepositPresenter(view).loadDepositList(1);
        waitFor(() -> view.error != null);
        assertEquals("访问网络出错", view.error);
    }

    @Test
    public void viewModelPostsSuccessAndErrorsOnTheirOwnStreams() {
        answer("api/member/spoke/applySpokeReward", "true");
        SpokeApplyVM vm = new SpokeApplyVM();
        // A null QR code is accepted; the success is posted to getApplyResult with the server's
        // body true.
        vm.submitSpokeApply(null);
        waitFor(() -> vm.getApplyResult().getValue() != null);
        assertEquals(true, vm.getApplyResult().getValue().getBody());

        answerError("api/member/spoke/applySpokeReward", "已申请");
        vm.submitSpokeApply("qr");
        waitFor(() -> vm.getErrorResult().getValue() != null);
        // An error reaches getErrorResult as a pair whose second value is the server's errmsg.
        assertEquals("已申请", vm.getErrorResult().getValue().getSecond());
        assertEquals("qr", server.lastRequest("api/member/spoke/applySpokeReward").json().get("qrCode").getAsString());
    }
}
