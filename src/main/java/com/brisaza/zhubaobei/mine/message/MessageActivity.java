/*
 * Shows the notification hub with one HTML preview per message type and opens the matching list
 * when a row is tapped. initView starts the load, and the result comes back through the
 * MessageContract.View methods below. Each row's click handler sends an analytics event first,
 * then starts MessageListActivity with a "type" extra. That extra decides which category the list
 * requests.
 */
package com.brisaza.zhubaobei.mine.message;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.presenter.MessageContract;
import com.brisaza.zhubaobei.mine.presenter.MessagePresenter;
import com.brisaza.zhubaobei.model.result.MsgList;
import com.brisaza.zhubaobei.model.result.MsgType;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class MessageActivity extends RxBaseActivity implements MessageContract.View {
    @BindView(R.id.sysContent)
    TextView mSysContent;
    @BindView(R.id.orderContent)
    TextView mOrderContent;
    @BindView(R.id.txContent)
    TextView mTxContent;

    private MessagePresenter presenter;

    /**
     * 上报
     * @param type
     */
    private void reportType(int type) {
        // Analytics failures are caught and only printed, so a failed report never stops the click
        // handler from opening the list.
        try {
            MobclickAgentUtil.create(this,"page5-news")
                    .addObject("type", type)
                    .sendObjectEvent();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String resolveTitle() {
        return "通知";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        // The presenter must exist before loading starts, because the load's results arrive
        // through the view methods of this activity.
        presenter = new MessagePresenter(this);
        presenter.loadMessageTypes();
    }

    @OnClick(R.id.systemMsgLayout)
    void setSystemMsgLayout() {
        reportType(1);
        Intent intent = new Intent(MessageActivity.this, MessageListActivity.class);
        intent.putExtra("type", "systemMsg");
        startActivity(intent);
    }

    @OnClick(R.id.logisticsMsgLayout)
    void setLogisticsMsgLayout() {
        reportType(2);
        Intent intent = new Intent(MessageActivity.this, MessageListActivity.class);
        intent.putExtra("type", "orderMsg");
        startActivity(intent);
    }

    @OnClick(R.id.discountMsgLayout)
    void setDiscountMsgLayout() {
        reportType(3);
        Intent intent = new Intent(MessageActivity.this, MessageListActivity.class);
        // "cashMsg" is neither "systemMsg" nor "orderMsg", so MessageListActivity handles it in
        // its default branch and requests category "3".
        intent.putExtra("type", "cashMsg");
        startActivity(intent);
    }

    @Override
    public void showMessages(MsgList messages) {

    }

    @Override
    public void showMessageTypes(MsgType messages) {
        // Body entries 0, 1 and 2 feed, in that order, the system, order and mTxContent rows. A
        // row whose entry has no type map keeps the text from its layout. Content is parsed as
        // HTML, so markup turns into styled text.
        if (messages.getBody().get(0).getTypeMap() != null ) {
            mSysContent.setText(Html.fromHtml(messages.getBody().get(0).getTypeMap().getContent()));
        }
        if (messages.getBody().get(1).getTypeMap() != null ) {
            mOrderContent.setText(Html.fromHtml(messages.getBody().get(1).getTypeMap().getContent()));
        }
        if (messages.getBody().get(2).getTypeMap() != null ) {
            mTxContent.setText(Html.fromHtml(messages.getBody().get(2).getTypeMap().getContent()));
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }
}
