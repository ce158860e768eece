/*
 * Finds its views once in the constructor, and the title and content setters write straight into
 * them. The listener is the only state set later, and it must be set before either button can be
 * pressed.
 */
package com.brisaza.zhubaobei.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.brisaza.zhubaobei.R;

/**
 * Asks the user to confirm: a title, a message and confirm/cancel buttons. Either button closes
 * the dialog and tells the listener.
 */
public class BeautyDialog extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private OnConfirmListener listener;

    public BeautyDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_beauty);
        titleView = findViewById(R.id.dialog_title);
        contentView = findViewById(R.id.dialog_content);
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            // The listener is called without a null check, so setOnConfirmListener has to run
            // before the dialog is shown.
            listener.onConfirm();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }

    /**
     * Writes into the layout's own title view, not the window title that Dialog would otherwise
     * use.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
