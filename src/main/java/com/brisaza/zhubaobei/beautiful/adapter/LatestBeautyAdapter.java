/*
 * Feeds a RecyclerView whose position 0 is always a header holding a video player, followed by one
 * body row per entry of items. The caller sets the video path, thumbnail, product id, listener and
 * items through setters, and none of them calls notify, so the caller must refresh the list
 * itself. getItemViewType and getItemCount keep the header offset of one, and onBindViewHolder
 * maps position p > 0 to items.get(p - 1). Taps on the header thumbnail or on a body row open
 * ShowProductDetailActivity with an "id" extra. Taps on the like icon or the count are passed to
 * the OnActionClickListener.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.ShowProductDetailActivity;
import com.brisaza.zhubaobei.common.OnActionClickListener;
import com.brisaza.zhubaobei.model.result.ShowProductList;
import com.brisaza.zhubaobei.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LatestBeautyAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BODY = 1;
    private OnActionClickListener onActionClickListener;

    private String videoPath;
    private String coverPath;
    private String productId;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Starts empty. setItems may replace it with null, in which case only the header row exists.
     */
    private List<ShowProductList.BodyBean.ListBean> items = new ArrayList<>();

    public List<ShowProductList.BodyBean.ListBean> getItems() {
        return items;
    }

    /**
     * When this is null, binding leaves the player's own thumbnail image as it is.
     */
    private Bitmap thumbnail = null;

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * i is the view type returned by getItemViewType, so only position 0 inflates the header
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (i == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beauty_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beauty_body, parent, false);
            return new BodyViewHolder(view);
        }
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Stores the caller's list itself and does not trigger a rebind.
     */
    public void setItems(List<ShowProductList.BodyBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The extra one is the header. A null list gives 1 row, and 3 items give 4 rows.
        return items == null ? 1 : items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // An empty or null videoPath gives an empty URL. Otherwise the path is appended to the
            // fixed upload directory on the media host.
            String url = TextUtils.isEmpty(videoPath) ? "" : String.format("http://media.example:8080/beautySource/upload/%s", videoPath);
            headerViewHolder.mJzVideoPlayerStandard.setUp(url
                    , 1, "");

            // productId is a field read when the tap happens, so the value in effect at click time
            // is sent, not the one in effect at bind time.
            headerViewHolder.mJzVideoPlayerStandard.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(holder.itemView.getContext(), ShowProductDetailActivity.class);
                    intent.putExtra("id", productId);
                    holder.itemView.getContext().startActivity(intent);
                }
            });

            if (thumbnail != null) {
                headerViewHolder.mJzVideoPlayerStandard.thumbImageView.setImageBitmap(thumbnail);
            }


        } else {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            // The header takes position 0, so position 1 reads items[0]. Below, the avatar and
            // name use the member values when they are non-empty and fall back to the supplier
            // values otherwise. A follow status of "Y" shows the selected like drawable.
            ShowProductList.BodyBean.ListBean listBean = items.get(position - 1);
            //头像
            GlideHelper.loadAvatar(bodyViewHolder.itemView.getContext(),
                    TextUtils.isEmpty(listBean.getMember_photo()) ? listBean.getSupplier_photo() : listBean.getMember_photo(),
                    bodyViewHolder.mAvatar);
            //用户名
            bodyViewHolder.mUserName.setText(TextUtils.isEmpty(listBean.getMembername()) ? listBean.getSuppliername() : listBean.getMembername());
            //like
            bodyViewHolder.mLike.setImageResource(listBean.getFollowStatus().equals("Y") ? R.drawable.like_selected : R.drawable.like_unselect);
            //text
            bodyViewHolder.mContent.setText(listBean.getContent());
            //封面
            if (listBean.getShareImageMapList() != null && listBean.getShareImageMapList().size() >= 2) {
                // With two or more share images, only the first two are shown and any further
                // images are ignored.
                GlideHelper.loadImage(holder.itemView.getContext(), listBean.getShareImageMapList().get(0).getImage_path(), bodyViewHolder.mCover1);
                GlideHelper.loadImage(holder.itemView.getContext(), listBean.getShareImageMapList().get(1).getImage_path(), bodyViewHolder.mCover2);
                // Visibility is set in every branch because recycled holders keep the state of
                // their previous row.
                bodyViewHolder.mCover2.setVisibility(View.VISIBLE);
            } else if (listBean.getShareImageMapList() != null && listBean.getShareImageMapList().size() == 1) {
                GlideHelper.loadImage(holder.itemView.getContext(), listBean.getShareImageMapList().get(0).getImage_path(), bodyViewHolder.mCover1);
                // INVISIBLE rather than GONE keeps the second cover's space in the layout.
                bodyViewHolder.mCover2.setVisibility(View.INVISIBLE);
            } else {
                bodyViewHolder.mCover2.setVisibility(View.INVISIBLE);
                // With a null or empty image list, a background colour stands in for the first
                // cover.
                bodyViewHolder.mCover1.setImageResource(R.color.default_background);
            }
            //niceCount
            bodyViewHolder.mNiceCount.setText(listBean.getRewardnums());
            //date
            if (!TextUtils.isEmpty(listBean.getCreate_date()) && listBean.getCreate_date().length() > 10) {
                // Keeps the first ten characters. For example, "yyyy-MM-dd HH:mm:ss" is reduced to
                // "yyyy-MM-dd". A value of ten characters or fewer is shown as empty.
                bodyViewHolder.mDate.setText(listBean.getCreate_date().substring(0, 10));
            } else {
                bodyViewHolder.mDate.setText("");
            }
            //item click
            bodyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(holder.itemView.getContext(), ShowProductDetailActivity.class);
                    // listBean is captured per bind, so the tap opens the item that was bound to
                    // this holder.
                    intent.putExtra("id", listBean.getId());
                    holder.itemView.getContext().startActivity(intent);
                }
            });
            //like click
            bodyViewHolder.mLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is read at tap time, so it reflects later moves.
                    // setOnActionClickListener must have been called before any tap.
                    onActionClickListener.onFollowClick(listBean, holder.getAdapterPosition());
                }
            });
            //niceCount click
            bodyViewHolder.mNiceCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This uses the same listener as the like icon, but reports the tap through
                    // onRewardClick instead.
                    onActionClickListener.onRewardClick(listBean, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. Every later position is a body row.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_BODY;
        }
    }


    /**
     * Inner, non-static holder. ButterKnife fills its field from the layout when it is created.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jzVideo)
        JZVideoPlayerStandard mJzVideoPlayerStandard;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the eight views of a body row, filled by ButterKnife in the constructor.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        CircleImageView mAvatar;
        @BindView(R.id.userName)
        TextView mUserName;
        @BindView(R.id.like)
        ImageView mLike;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.cover1)
        ImageView mCover1;
        @BindView(R.id.cover2)
        ImageView mCover2;
        @BindView(R.id.niceCount)
        TextView mNiceCount;
        @BindView(R.id.date)
        TextView mDate;

        public BodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
