/*
 * Shows a title and a list of coupons taken from values set before showing. The 收下 button and a
 * click on any coupon item both go through save(), which closes the dialog and notifies the
 * listener. The close button only dismisses.
 */
package com.brisaza.zhubaobei.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.common.RxBaseDialogFragment;
import com.brisaza.zhubaobei.home.adapter.ShowPacketListAdapter;
import com.brisaza.zhubaobei.model.result.ShowPacketList;

/**
 * The coupons handed out on launch, under their package name. "收下" or a coupon's use button
 * closes the dialog and tells the listener.
 */
public class RedPacketListFragment extends RxBaseDialogFragment {

    /**
     * Has to be set before the view is built, because initData reads data.getBody() without a null
     * check.
     */
    private ShowPacketList data;
    /**
     * Shown as the dialog title; null leaves the title blank.
     */
    private String packageName;
    private OnSaveListener onSaveListener;

    public interface OnSaveListener {
        void onSave();
    }

    public void setData(ShowPacketList data) {
        this.data = data;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_packet_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findView(R.id.title)).setText(packageName);
        ShowPacketListAdapter adapter = new ShowPacketListAdapter();
        adapter.setCoupons(data.getBody());
        // The clicked position is ignored, so any coupon's button does the same as 收下.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                save();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        findView(R.id.save).setOnClickListener(v -> save());
        // Dismisses without calling the listener, so the caller can tell accepting from closing.
        findView(R.id.close).setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses first, then notifies; with no listener, saving just closes the dialog.
     */
    private void save() {
        dismiss();
        if (onSaveListener != null) {
            onSaveListener.onSave();
        }
    }
}
