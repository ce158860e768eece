/*
 * Shows a row of selectable icons in which the chosen one is marked by an arrow. Images come from
 * iconResIds by position, and names and selection state come from the VipIcon list, so the array
 * needs at least as many entries as the list. A tap reports the position to the optional listener,
 * then marks only the tapped icon as clicked and rebinds every row.
 */
package com.brisaza.zhubaobei.mine.adapter;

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
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.model.result.VipIcon;

import java.util.List;

public class VipIconAdapter extends RecyclerView.Adapter<VipIconAdapter.DefaultViewHolder> {

    private List<VipIcon> icons;
    private int[] iconResIds;
    private OnItemClickListener itemClickListener;

    public List<VipIcon> getIcons() {
        return icons;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setIconResIds(int[] iconResIds) {
        this.iconResIds = iconResIds;
    }

    public void setIcons(List<VipIcon> icons) {
        this.icons = icons;
    }


    @NonNull
    @Override
    public DefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_icon, parent, false);
        return new DefaultViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultViewHolder holder, int position) {

        final VipIcon vipIcon = icons.get(position);
        holder.mImageView.setImageResource(iconResIds[position]);
        holder.mText.setText(vipIcon.getName());
        // INVISIBLE rather than GONE keeps the arrow's space, so a row's size does not change when
        // it is selected.
        holder.mArrow.setVisibility(vipIcon.isClick() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    // getAdapterPosition gives the holder's position at tap time, which can differ
                    // from the bound position after list changes; it is NO_POSITION (-1) while a
                    // layout update is pending.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }

                // Every flag is cleared before the tapped one is set, so at most one icon is
                // marked; notifyDataSetChanged then rebinds all rows to move the arrow.
                for (int index = 0; index < icons.size(); index++) {
                    icons.get(index).setClick(false);
                }

                vipIcon.setClick(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.size();
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.arrow)
        ImageView mArrow;
        @BindView(R.id.text)
        TextView mText;

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
