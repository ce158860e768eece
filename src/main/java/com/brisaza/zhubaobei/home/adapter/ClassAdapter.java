/*
 * Shows a row of category icons, loading each body's on-image when it is selected and its plain
 * image otherwise. Tapping a row clears the flag on every other row, toggles its own, reports the
 * adapter position to the optional listener, then refreshes the whole list so each icon reloads
 * for its new state. setItems only stores the list; rows change on screen only after the adapter
 * is notified.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.model.result.IndexType;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassViewHolder> {
    private List<IndexType.BodyBean> items;
    private OnItemClickListener clickListener;

    public List<IndexType.BodyBean> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<IndexType.BodyBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, final int position) {
        // The item is captured here and toggled by the click handler below, so the selection lives
        // in the body objects, not in the adapter.
        final IndexType.BodyBean body = items.get(position);
        String url;
        if (body.isSelect()) {
            url = body.getOn_image_href();
        } else {
            url = body.getImage_href();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three items and the second selected, tapping the first clears the
                // second and sets the first, so after the refresh only the first shows its
                // on-image; tapping it again leaves none selected.
                for (int i = 0; i < items.size(); i++) {
                    IndexType.BodyBean body1 = items.get(i);
                    if (i != position) {
                        body1.setSelect(false);
                    }
                }
                body.setSelect(!body.isSelect());
                if (clickListener != null) {
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
                // A full refresh is needed because the row that lost its selection may be anywhere
                // in the list and must switch back to its plain image.
                notifyDataSetChanged();
            }
        });
        GlideHelper.loadImage(holder.itemView.getContext(), url, holder.mIcon);
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, parent, false);
        return new ClassViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An unset list shows no rows.
        return items == null ? 0 : items.size();
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView mIcon;

        public ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
