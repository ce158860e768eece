/*
 * Inflates item_credit rows and binds nothing to them, so each row shows only the layout's own
 * content. With no list set, getItemCount reports two rows. Once setItems gets a list, the row
 * count is that list's size, though its strings are never read.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;

import java.util.List;

public class CreditAdapter extends RecyclerView.Adapter<CreditAdapter.CreditViewHolder> {

    private List<String> items;

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 2 : items.size();
    }

    @Override
    public CreditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit, parent, false);
        return new CreditViewHolder(view);
    }

    /**
     * Nothing is bound, so a recycled row is shown unchanged.
     */
    @Override
    public void onBindViewHolder(CreditViewHolder holder, int position) {
    }

    public class CreditViewHolder extends RecyclerView.ViewHolder {

        public CreditViewHolder(View view) {
            super(view);
        }
    }
}
