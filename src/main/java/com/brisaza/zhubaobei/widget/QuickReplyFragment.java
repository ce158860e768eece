/*
 * Supplies its layout id and wires the send button in initData. The listener is read only when 发送
 * is pressed, so it may be set before or after the dialog is shown, or not at all.
 */
package com.brisaza.zhubaobei.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseDialogFragment;
import com.brisaza.zhubaobei.utils.ToastUtil;

/**
 * A one-line comment box; 发送 hands the trimmed text to the listener and closes the dialog.
 */
public class QuickReplyFragment extends RxBaseDialogFragment {

    private OnSaveListener onSaveListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_reply;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The field is looked up once here, and its current text is read on every press.
        final EditText input = (EditText) findView(R.id.editText_quick_reply);
        findView(R.id.textView_quick_reply_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a reply of only spaces or line breaks is refused with a toast and
                // the dialog stays open.
                String content = input.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLong("回复内容不能为空");
                    return;
                }
                // The dialog closes before the listener runs; without a listener the text is
                // dropped.
                dismiss();
                if (onSaveListener != null) {
                    onSaveListener.onSave(content);
                }
            }
        });
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    public interface OnSaveListener {
        void onSave(String content);
    }
}
