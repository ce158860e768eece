package com.brisaza.zhubaobei.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that the product screen's action (adding to the cart, reserving) went through.
 */
public class BeautyDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("操作成功")
                .setPositiveButton("确定", null)
                .create();
    }
}
