/*
 * Shows a list of round avatar images, one per reward bean, and loads each bean's reward photo
 * through GlideHelper. The caller supplies the list with setItems, and the adapter keeps that same
 * list reference. The count stays zero until a list is set, so a row is never bound while the list
 * is null.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AvatarListAdapter extends RecyclerView.Adapter<AvatarListAdapter.AvatarViewHolder> {

    private List<Comment.BodyBean.RewardMapListBean> items;

    /**
     * Only stores the reference and sends no change notification, so items must be set before the
     * adapter is attached or be followed by a notify call.
     */
    public void setItems(List<Comment.BodyBean.RewardMapListBean> items) {
        this.items = items;
    }

    public List<Comment.BodyBean.RewardMapListBean> getItems() {
        return items;
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar_list, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        Comment.BodyBean.RewardMapListBean bean = items.get(position);
        GlideHelper.loadAvatar(holder.itemView.getContext(), bean.getReward_photo(), holder.avatar);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from ever reading a null list.
        return items == null ? 0 : items.size();
    }

    public class AvatarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        CircleImageView avatar;

        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
