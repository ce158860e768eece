/*
 * Shows shared posts as picture cards, each with the poster's avatar and name, the post text, a
 * reward counter and one image. The image is the post's gif if it has one, otherwise its first
 * shared image. Tapping the card opens ShowProductDetailActivity with the post id and video cover.
 * Tapping the reward counter forwards the item and its current position to the
 * OnActionClickListener. The list and the listener are stored by reference and read at bind or
 * click time.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.ShowProductDetailActivity;
import com.brisaza.zhubaobei.common.OnActionClickListener;
import com.brisaza.zhubaobei.model.result.ShowProductList;
import com.brisaza.zhubaobei.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BeautyStaggeredAdapter extends RecyclerView.Adapter<BeautyStaggeredAdapter.DefaultViewHolder> {

    /**
     * Starts empty so the adapter can be attached before data arrives; setItems replaces it
     * without sending a notification.
     */
    private List<ShowProductList.BodyBean.ListBean> items = new ArrayList<>();

    private OnActionClickListener listener;

    public List<ShowProductList.BodyBean.ListBean> getItems() {
        return items;
    }

    public void setItems(List<ShowProductList.BodyBean.ListBean> items) {
        this.items = items;
    }

    public void setListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sta_beauty, parent, false);
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DefaultViewHolder holder, int position) {
        final ShowProductList.BodyBean.ListBean item = items.get(position);

        // Avatar and name use the member fields and fall back to the supplier's when the member
        // value is null or empty.
        GlideHelper.loadAvatar(holder.itemView.getContext(),
                TextUtils.isEmpty(item.getMember_photo())?item.getSupplier_photo():item.getMember_photo(), holder.avatar);
        holder.name.setText(TextUtils.isEmpty(item.getMembername())?item.getSuppliername():item.getMembername());
        holder.title.setText(item.getContent());
        holder.niceCount.setText(item.getRewardnums());
        // A gif takes precedence over the first shared image
        if(item.getGif_path() !=null&& !TextUtils.isEmpty(item.getGif_path())){
            GlideHelper.loadGif(holder.itemView.getContext(), item.getGif_path(), holder.imageView);
        }else if (item.getShareImageMapList() != null && !item.getShareImageMapList().isEmpty()) {
            Log.d("devlog", "onBindViewHolder: " +position+"   "+item.getId());
            GlideHelper.loadImage(holder.itemView.getContext(), item.getShareImageMapList().get(0).getImage_path(), holder.imageView);
        } else {
            // Clearing the image for posts with neither keeps a recycled card from showing the
            // previous post's picture.
            holder.imageView.setImageDrawable(null);
        }

        holder.niceCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects changes since binding and is
                // NO_POSITION once the row is gone.
                listener.onRewardClick(item,holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ShowProductDetailActivity.class);
                intent.putExtra("id", item.getId());
                // Besides the id, the detail screen also receives the post's video cover.
                intent.putExtra("videoCover",item.getVideo_cover());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.niceCount)
        TextView niceCount;
        @BindView(R.id.list_item)
        LinearLayout linearLayout;

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
