/*
 * Builds the feed of shared posts; each row shows the poster, text, date, counters, a cover image,
 * tags and a nested row of rewarder avatars. Tapping a row opens ShowProductDetailActivity with
 * the post id. The reward and like counters forward clicks to an OnActionClickListener, and the
 * delete button forwards to an OnItemClickListener. setItems and the listener setters only store
 * references, so each listener is read when a row is bound or clicked, not when it is set.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.ShowProductDetailActivity;
import com.brisaza.zhubaobei.common.OnActionClickListener;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.model.result.ShowProductList;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BeautyListAdapter extends RecyclerView.Adapter<BeautyListAdapter.ShowProductViewHolder> {

    /**
     * Starts as an empty list so counting and binding work before setItems is called; the caller's
     * list then replaces it by reference.
     */
    private List<ShowProductList.BodyBean.ListBean> items = new ArrayList<>();

    /**
     * Receives reward and follow clicks; rows call it without a null check whenever those counters
     * are tapped.
     */
    private OnActionClickListener listener;

    private OnItemClickListener deleteListener;

    public void setListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Set, each row shows its delete button, which reports the row's position.
     */
    public void setDeleteListener(OnItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public List<ShowProductList.BodyBean.ListBean> getItems() {
        return items;
    }

    public void setItems(List<ShowProductList.BodyBean.ListBean> items) {
        // Keeps the caller's list itself, not a copy, and sends no change notification.
        this.items = items;
    }

    @NonNull
    @Override
    public ShowProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beauty_list, parent, false);
        return new ShowProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowProductViewHolder holder, int position) {
        // Returns before any view is touched when there is nothing to show.
        if (items.size() == 0) return;
        final ShowProductList.BodyBean.ListBean item = items.get(position);
        // A new layout manager and AvatarListAdapter are created on every bind, so a recycled row
        // never keeps the avatars of the post it showed before.
        holder.mLikeRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        AvatarListAdapter adapter = new AvatarListAdapter();
        // Rewards are converted to comment reward beans for the avatar row
        List<Comment.BodyBean.RewardMapListBean> rewardList = new ArrayList<>();
        if (item.getRewardMapList() != null) {
            for (int i = 0; i < item.getRewardMapList().size(); i++) {
                // Only the id and the photo are copied into each reward bean; AvatarListAdapter
                // reads just the photo.
                Comment.BodyBean.RewardMapListBean bean = new Comment.BodyBean.RewardMapListBean();
                bean.setReward_id(item.getRewardMapList().get(i).getId());
                bean.setReward_photo(item.getRewardMapList().get(i).getPhoto());
                rewardList.add(bean);
            }
        }
        adapter.setItems(rewardList);
        holder.mLikeRecyclerView.setAdapter(adapter);

        // The poster name falls back to the supplier name when the member name is null or empty.
        // For example, membername "" with suppliername "Shop" shows "Shop".
        holder.mUserName.setText(TextUtils.isEmpty(item.getMembername())?item.getSuppliername():item.getMembername());
        holder.mContent.setText(item.getContent());
        holder.mDate.setText(item.getCreate_date());
        holder.mShareCount.setText(item.getSharenums());
        holder.mCommentCount.setText(item.getCommentnums());
        holder.mLikeCount.setText(item.getFollownums());
        // The like counter's left icon reflects followStatus: exactly "Y" gives the selected icon,
        // and any other value gives the plain one.
        holder.mLikeCount.setCompoundDrawablesWithIntrinsicBounds(item.getFollowStatus().equals("Y") ? holder.itemView.getResources().getDrawable(R.drawable.new_collect_selected)
                :holder.itemView.getResources().getDrawable(R.drawable.new_collection), null, null, null);
        holder.mRewardCount.setText(item.getRewardnums());
        // A null or empty read count is shown as "0" rather than left blank.
        holder.mScanCount.setText(TextUtils.isEmpty(item.getRead_num())?"0":item.getRead_num());
        // Listeners are set again on each bind and capture this row's item, replacing those left
        // by the post the recycled view showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ShowProductDetailActivity.class);
                intent.putExtra("id", item.getId());
                holder.itemView.getContext().startActivity(intent);
            }
        });

        // The reward count reports onRewardClick and the like count reports onFollowClick. Both pass
        // the item and holder.getAdapterPosition().
        holder.mRewardCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRewardClick(item,holder.getAdapterPosition());
            }
        });
        holder.mLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFollowClick(item,holder.getAdapterPosition());
            }
        });
        // The delete button is shown only while a delete listener is set at bind time; a listener
        // set later affects only rows bound afterwards.
        holder.mBtnDelete.setVisibility(deleteListener == null ? View.GONE : View.VISIBLE);
        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows inserts and removals made
                // since binding; it is RecyclerView.NO_POSITION once the row has left the adapter.
                deleteListener.onItemClick(holder.getAdapterPosition());
            }
        });
        // The avatar source follows the same member-then-supplier fallback as the name.
        GlideHelper.loadAvatar(holder.itemView.getContext(), TextUtils.isEmpty(item.getMember_photo())?item.getSupplier_photo():item.getMember_photo(), holder.mAvatar);
        // With no shared images, no load is started and the cover is cleared.
        if (item.getShareImageMapList() != null && item.getShareImageMapList().size() != 0)
        GlideHelper.loadImage(holder.itemView.getContext(), item.getShareImageMapList().get(0).getImage_path(), holder.mCover);
        else holder.mCover.setImageDrawable(null);
        // When the post has labels, their names are passed to CommonUtil.joinList with a two-space
        // separator. Without labels the tag area is hidden, so a recycled row does not show the
        // previous post's tags.
        if (item.getLabelMapList() != null && item.getLabelMapList().size() > 0) {
            List<String> tagNames = new ArrayList<>();
            for (int i = 0; i < item.getLabelMapList().size(); i++) {
                tagNames.add(item.getLabelMapList().get(i).getName());
            }
            holder.mTag.setText(CommonUtil.joinList(tagNames, "  "));
            holder.mTagLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mTagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give items.size(), so an empty list gives 0.
        return items.size() == 0 ? 0 : items.size();
    }

    /**
     * Holds the views of one row; ButterKnife fills the annotated fields from the inflated
     * item_beauty_list layout in the constructor.
     */
    public class ShowProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView mAvatar;
        @BindView(R.id.userName)
        TextView mUserName;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.btn_delete)
        TextView mBtnDelete;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.tag)
        TextView mTag;
        @BindView(R.id.scanCount)
        TextView mScanCount;
        @BindView(R.id.shareCount)
        TextView mShareCount;
        @BindView(R.id.commentCount)
        TextView mCommentCount;
        @BindView(R.id.likeCount)
        TextView mLikeCount;
        @BindView(R.id.goodCount)
        TextView mRewardCount;
        @BindView(R.id.likeRecyclerView)
        RecyclerView mLikeRecyclerView;
        @BindView(R.id.commentRecyclerView)
        RecyclerView mCommentRecyclerView;
        @BindView(R.id.totalComment)
        TextView mTotalComment;
        @BindView(R.id.commentCountLayout)
        LinearLayout mCommentCountLayout;
        @BindView(R.id.avatarLayout)
        LinearLayout mAvatarLayout;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.tagLayout)
        LinearLayout mTagLayout;


        public ShowProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
