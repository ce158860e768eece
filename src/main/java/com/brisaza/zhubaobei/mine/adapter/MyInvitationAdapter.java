/*
 * Lists sent invitations grouped by month. Each row shows the invitee's photo and name, a status
 * label coloured by inviteStatus, the full day, and a month header that only the first row of each
 * month shows. Grouping compares the year-month prefix of create_date with the previous row's
 * prefix, so entries of one month must be adjacent in the list.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyInvitationAdapter extends RecyclerView.Adapter<MyInvitationAdapter.SimpleViewHolder> {

    /**
     * Null until setInvitations is called; getItemCount reports zero then.
     */
    private List<InviteList.BodyBean.ListBean> invitations;

    public void setInvitations(List<InviteList.BodyBean.ListBean> invitations) {
        this.invitations = invitations;
    }

    public List<InviteList.BodyBean.ListBean> getInvitations() {
        return invitations;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_my_invitation, viewGroup, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, int i) {
        InviteList.BodyBean.ListBean bean = invitations.get(i);
        GlideHelper.loadImage(viewHolder.itemView.getContext(), bean.getPhoto(), viewHolder.mAvatar);
        viewHolder.mUserName.setText(bean.getName());
        // The header text takes the first seven characters of create_date (yyyy-MM), swaps the
        // dash for the year character and appends the month character; mTime gets the
        // ten-character yyyy-MM-dd prefix. A date shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        viewHolder.mDate.setText(bean.getCreate_date().substring(0, 7).replace("-", "年") + "月");
        viewHolder.mTime.setText(bean.getCreate_date().substring(0, 10));
        // "1" and any value other than "2" are both red, with different labels; "2" is green. A
        // null status throws NullPointerException from the string switch.
        switch (bean.getInviteStatus()) {
            case "1":
                viewHolder.mStatus.setText("待接受");
                viewHolder.mStatus.setTextColor(viewHolder.itemView.getResources().getColor(R.color.text_color_red));
                break;
            case "2":
                viewHolder.mStatus.setText("邀请成功");
                viewHolder.mStatus.setTextColor(viewHolder.itemView.getResources().getColor(R.color.text_color_green));
                break;
            default:
                viewHolder.mStatus.setText("邀请失败");
                viewHolder.mStatus.setTextColor(viewHolder.itemView.getResources().getColor(R.color.text_color_red));
        }

        //每个月的第一个显示日期
        if (i != 0) {
            // Example: rows dated in months A, A and B show the header at positions 0 and 2 and
            // hide it at 1. Both visibility states are set because a recycled holder keeps the
            // last one.
            if (!invitations.get(i - 1).getCreate_date().substring(0, 7)
                    .equals(invitations.get(i).getCreate_date().substring(0, 7))) {
                viewHolder.mDateLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDateLayout.setVisibility(View.GONE);
            }
        }
        // Position 0 has no previous row to compare with, so it always shows the header.
        if (i == 0) viewHolder.mDateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return invitations == null ? 0 : invitations.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        CircleImageView mAvatar;
        @BindView(R.id.userName)
        TextView mUserName;
        @BindView(R.id.status)
        TextView mStatus;
        @BindView(R.id.dateLayout)
        RelativeLayout mDateLayout;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.time)
        TextView mTime;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
