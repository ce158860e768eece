/*
 * A bottom-anchored dialog asks HBStagingPresenter for installment options for a price, lists
 * them, and lets a tap mark one as selected. On confirm it passes that option's staging type to
 * the save listener and closes. setPrice and setOnSaveListener should be called before the view is
 * created, because onViewCreated sends the price to the presenter and payNow calls the listener.
 * Views are bound in onCreateView and released in onDestroyView, and the presenter's results come
 * back through showStaging and showStagingError.
 */
package com.brisaza.zhubaobei.productdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.mine.adapter.HBStagingAdapter;
import com.brisaza.zhubaobei.mine.presenter.HBStagingContract;
import com.brisaza.zhubaobei.mine.presenter.HBStagingPresenter;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectStagingFragment extends RxDialogFragment implements HBStagingContract.View {
    @BindView(R.id.recyclerView_hb_staging)
    RecyclerView recyclerView_hb_staging;
    @BindView(R.id.hb_staging_pay_now)
    TextView hb_staging_pay_now;
    private Unbinder unbinder;
    private HBStagingAdapter adapter;
    private HBStagingPresenter presenter;
    /**
     * Used unchanged if setPrice was not called before onViewCreated.
     */
    private String price = "0.00";
    /**
     * Index into stagingList of the chosen option; it starts at 0 to match the first item that
     * showStaging preselects.
     */
    private int selectedIndex = 0;
    /**
     * Empty until showStaging swaps in the loaded list, which is why payNow checks for emptiness.
     */
    List<Staging.BodyBean> stagingList = new ArrayList<>();

    private onSaveListener saveListener;

    public interface onSaveListener {//此处为回调接口
        void onSave(Staging.BodyBean.STAGING stagingType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog, for it to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_staging, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The load is started with whatever price is current at this point; results reach the
        // adapter created below through showStaging.
        presenter = new HBStagingPresenter(this);
        presenter.loadStaging(price);

        /*
         *recyclerView设置
         */
        recyclerView_hb_staging.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HBStagingAdapter();
        recyclerView_hb_staging.setAdapter(adapter);

        recyclerView_hb_staging.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView_hb_staging) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);

                // Example: with three options and a tap on position 2, the flags become false,
                // false, true, and the whole list is redrawn so the old selection mark disappears.
                int size = stagingList.size();
                selectedIndex = vh.getAdapterPosition();

                for (int i = 0; i < size; i++) {
                    Staging.BodyBean body = stagingList.get(i);
                    if (i == selectedIndex) {
                        body.setSelect(true);
                    } else {
                        body.setSelect(false);
                    }
                }
                adapter.setStagings(stagingList);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick(R.id.hb_staging_pay_now)
    void payNow() {
        // Before any options have loaded, pressing pay does nothing and the dialog stays open.
        if (stagingList.isEmpty()) {
            return;
        }
        // This uses the last tapped position, or 0 if nothing was tapped.
        saveListener.onSave(stagingList.get(selectedIndex).getStagingType());
        dismiss();
    }

    @OnClick(R.id.btn_close)
    void setClose() {
        dismiss();
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOnSaveListener(onSaveListener listener) {
        this.saveListener = listener;
    }

    @Override
    public void showStaging(Staging staging) {
        // The server's list becomes the backing list, and its first item is preselected so payNow
        // has a choice even without a tap.
        stagingList = staging.getBody();
        if (stagingList.size() > 0) {
            stagingList.get(0).setSelect(true);
        }
        adapter.setStagings(stagingList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showStagingError(String errCode, String message) {
        // Only error code "0601" also closes the dialog; for any other code the message is shown
        // and the dialog stays open.
        if (errCode.equals("0601")) {
            dismiss();
        }
        ToastUtil.showLong(message);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The dialog is given a background drawable and full width with content height, so it
        // spans the screen bottom instead of using the default centered size.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.common_alpha);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 点击window外的区域 是否消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;   //设置提示框显示位置
        dialog.getWindow().setWindowAnimations(R.style.AppDialogTheme);   //设置动画

        return dialog;
    }
}
