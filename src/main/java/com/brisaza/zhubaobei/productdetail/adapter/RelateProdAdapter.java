/*
 * Shows a list of related products, each row with an image, a name and a style type. The caller
 * passes the list in through setItems. onCreateViewHolder inflates item_relate_prod, the holder's
 * constructor binds its three views through ButterKnife, and onBindViewHolder fills them from the
 * entry at that position.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.RelateProd;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.List;

public class RelateProdAdapter extends RecyclerView.Adapter<RelateProdAdapter.RelateProdViewHolder> {
    /**
     * Stored by reference. setItems does not notify the RecyclerView, so callers must refresh the
     * list themselves after replacing it.
     */
    private List<RelateProd.ListBean> items;

    public void setItems(List<RelateProd.ListBean> items) {
        this.items = items;
    }

    public List<RelateProd.ListBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RelateProdViewHolder holder, int position) {
        RelateProd.ListBean listBean = items.get(position);

        GlideHelper.loadImage(holder.itemView.getContext(), listBean.getMain_image(), holder.imageView_pic);
        holder.textView_name.setText(listBean.getProd_name());
        holder.textView_type.setText(listBean.getStyle_type());
    }

    @NonNull
    @Override
    public RelateProdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relate_prod, parent, false);

        return new RelateProdViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // items is read without a null check, so setItems must run before the RecyclerView asks
        // for the count.
        return items.size();
    }

    public class RelateProdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView_pic)
        ImageView imageView_pic;
        @BindView(R.id.textView_name)
        TextView textView_name;
        @BindView(R.id.textView_type)
        TextView textView_type;
        public RelateProdViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three annotated fields through the matching ViewBinding class, so they are
            // set before any bind call reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
