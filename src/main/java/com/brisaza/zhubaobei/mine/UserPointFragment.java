/*
 * Shows the user's total points in a dialog that sits at the bottom of the screen and opens the
 * withdrawal screen when the user confirms. onViewCreated makes a UserPointPresenter that holds
 * this fragment as its view and starts loadPoint. Results come back through the
 * UserPointContract.View callbacks: showPacketAndPoint fills the total, and showMessage shows a
 * toast. The Unbinder from onCreateView holds the view bindings until onDestroyView releases them.
 */
package com.brisaza.zhubaobei.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.mine.presenter.UserPointContract;
import com.brisaza.zhubaobei.mine.presenter.UserPointPresenter;
import com.brisaza.zhubaobei.mine.setting.TakeOutMoneyActivity;
import com.brisaza.zhubaobei.model.UserPoint;
import com.brisaza.zhubaobei.model.result.PacketAndPoint;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

public class UserPointFragment extends RxDialogFragment implements UserPointContract.View {

    @BindView(R.id.total_point)
    TextView mTotalPoint;
    private Unbinder binder;
    private UserPointPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before onCreateDialog builds the dialog, so the dialog is built
        // with AppDialogTheme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_point, container, false);
        binder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mTotalPoint and the commit button's listener. A second unbind on the same binder
        // throws IllegalStateException.
        binder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created, so every time the dialog's view
        // is rebuilt it loads the points again.
        presenter = new UserPointPresenter(this);
        presenter.loadPoint();
    }

    @OnClick(R.id.btn_commit)
    void setCommit() {
        Intent intent = new Intent(getContext(), TakeOutMoneyActivity.class);
        startActivity(intent);
        // Dismisses only after startActivity, so the dialog closes as the withdrawal screen opens.
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.common_alpha);
        // Full width and content height, together with BOTTOM gravity below, make the dialog a
        // strip along the bottom edge.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.AppDialogTheme);
        return dialog;
    }

    @Override
    public void showUserPoint(UserPoint point) {
    }

    @Override
    public void showPacketAndPoint(PacketAndPoint point) {
        // For a beatypoint of "120", the label reads "总：120 分"; the string is shown exactly as
        // received.
        mTotalPoint.setText("总：" + point.getBody().getBeatypoint() + " 分");
        // Float.parseFloat throws NumberFormatException on non-numeric text, but the label above
        // is already set by then.
        float beautyPoint = Float.parseFloat(point.getBody().getBeatypoint());
        float convertRatio = Float.parseFloat(point.getBody().getPOINT_CONVERT_RATIO());
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showLong(message);
    }
}
