/*
 * Shows followed accounts, each row with an avatar, a name and a follow state. An entry may carry
 * member fields or supplier fields. For both the picture and the name, the member value is used
 * when it is non-empty and the supplier value otherwise. The list comes from setFollows, and the
 * state text and its opacity come from followstatus.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.FollowList;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.widget.ShapeImageView;

import java.util.List;

public class MyFollowAdapter extends RecyclerView.Adapter<MyFollowAdapter.FollowViewHolder> {

    /**
     * Null until setFollows is called; getItemCount then returns zero.
     */
    private List<FollowList.BodyBean.ListBean> follows;

    public void setFollows(List<FollowList.BodyBean.ListBean> follows) {
        this.follows = follows;
    }

    public List<FollowList.BodyBean.ListBean> getFollows() {
        return follows;
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_my_follow, viewGroup, false);
        return new FollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowViewHolder viewHolder, int i) {
        FollowList.BodyBean.ListBean bean = follows.get(i);
        // For example, an entry with an empty member photo loads the supplier photo into mCover
        // through GlideHelper.
        GlideHelper.loadImage(viewHolder.itemView.getContext(), TextUtils.isEmpty(bean.getMemberphoto()) ? bean.getSupplierphoto() : bean.getMemberphoto(), viewHolder.mCover);
        viewHolder.mUserName.setText(TextUtils.isEmpty(bean.getMembername()) ? bean.getSuppliername() : bean.getMembername());
        // Only the exact value "Y" counts as followed: it shows the first label at half opacity,
        // and any other value shows the second label fully opaque. A null followstatus throws
        // NullPointerException.
        viewHolder.mFollowStatus.setText(bean.getFollowstatus().equals("Y") ? "已关注" : "未关注");
        viewHolder.mFollowStatus.setAlpha(bean.getFollowstatus().equals("Y") ? 0.5f : 1);
    }

    @Override
    public int getItemCount() {
        return follows == null ? 0 : follows.size();
    }

    public class FollowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ShapeImageView mCover;
        @BindView(R.id.userName)
        TextView mUserName;
        @BindView(R.id.follow_status)
        TextView mFollowStatus;

        public FollowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
