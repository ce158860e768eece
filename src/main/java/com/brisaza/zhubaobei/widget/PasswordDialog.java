/*
 * The entry is trimmed and checked before the dialog closes. An empty entry shows a toast and
 * keeps the dialog open; otherwise the dialog closes and the listener gets the text.
 */
package com.brisaza.zhubaobei.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.utils.ToastUtil;

/**
 * Asks for the withdrawal password and hands it to the listener.
 */
public class PasswordDialog extends Dialog {

    private OnSaveListener saveListener;

    public PasswordDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_password);
        final EditText password = findViewById(R.id.password);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Trimmed, so an entry of only spaces counts as empty.
            String text = password.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showLong("请输入提现密码");
                return;
            }
            dismiss();
            // Called without a null check, so setOnSaveListener has to run before the dialog is
            // shown.
            saveListener.onSave(text);
        });
    }

    public void setOnSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public interface OnSaveListener {
        void onSave(String password);
    }
}
