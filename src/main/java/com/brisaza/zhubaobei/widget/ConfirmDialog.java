/*
 * Inflates its layout and wires both buttons in the constructor. Callers then set the question
 * with setTitle and, optionally, a listener before showing the dialog.
 */
package com.brisaza.zhubaobei.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisaza.zhubaobei.R;

/**
 * A question with 取消 and 确定. Either button closes the dialog and then tells the listener.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Found once in the constructor right after setContentView, which setTitle relies on.
     */
    private final TextView titleView;
    private OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.textView_confirm_title);
        findViewById(R.id.textView_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with this
                // dialog already closing and may open another.
                dismiss();
                // No listener is required; without one, either button only closes the dialog.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        findViewById(R.id.textView_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * The question shown above the buttons.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * onCancel is called from the 取消 button only; closing the dialog any other way notifies
     * nobody.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
