/*
 * Supplies a RecyclerView with ten rows inflated from item_goods_intro; binding writes nothing per
 * position, so each row appears as laid out.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;

public class GoodsIntroAdapter extends RecyclerView.Adapter<GoodsIntroAdapter.GoodsIntroViewHolder> {
    @NonNull
    @Override
    public GoodsIntroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_intro, parent,  false);
        return new GoodsIntroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsIntroViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data, so the list always has exactly ten rows.
        return 10;
    }

    public class GoodsIntroViewHolder extends RecyclerView.ViewHolder {

        public GoodsIntroViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
