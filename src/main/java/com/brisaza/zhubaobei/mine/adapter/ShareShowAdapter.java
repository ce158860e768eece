/*
 * Shows share records in a RecyclerView, one row per record with cover image, content text, a
 * status line and a month header. The list passed to setShareShows is kept by reference and read
 * at bind time, so later changes appear only after the owner calls a RecyclerView notify method.
 * The header is visible on the first row and on any row whose year-month prefix differs from the
 * row before it. Tapping a row opens the product detail screen for that share.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.ShowProductDetailActivity;
import com.brisaza.zhubaobei.model.result.ShareShow;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.List;

public class ShareShowAdapter extends RecyclerView.Adapter<ShareShowAdapter.ShareShowViewHolder> {

    /**
     * List from the caller, stored as given; null counts as zero rows in getItemCount.
     */
    private List<ShareShow.BodyBean.ListBean> shareShows;

    public void setShareShows(List<ShareShow.BodyBean.ListBean> shareShows) {
        this.shareShows = shareShows;
    }

    public List<ShareShow.BodyBean.ListBean> getShareShows() {
        return shareShows;
    }

    @NonNull
    @Override
    public ShareShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_show, parent, false);
        return new ShareShowViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareShowViewHolder holder, int position) {
        ShareShow.BodyBean.ListBean listBean = shareShows.get(position);
        GlideHelper.loadImage(holder.itemView.getContext(), listBean.getImage_path(), holder.mCover);
        holder.mTitle.setText(listBean.getContent());
        // Takes the first seven characters of create_date, expected in YYYY-MM-DD form, swaps the
        // dash for a fixed character and appends another to build a year-month label; a date
        // shorter than seven characters throws StringIndexOutOfBoundsException.
        holder.mDate.setText(listBean.getCreate_date().substring(0, 7).replace("-", "\u5e74") + "\u6708");
        // The month header is shown where the month differs from the previous item
        if (position != 0 && (!shareShows.get(position - 1).getCreate_date().substring(0, 7).equals(shareShows.get(position).getCreate_date().substring(0, 7)))) {
            holder.mDateLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mDateLayout.setVisibility(View.GONE);
        }

        // Status "1" selects the first message; any other value, including an empty one, selects
        // the second.
        if (listBean.getShare_status().equals("1")){
            holder.mStatus.setText("\u5206\u4eab\u5df2\u53d1\u51fa");
        }else {
            holder.mStatus.setText("\u5206\u4eab\u6210\u529f \uff01");
        }

        // The month check above sends row 0 to its else branch and hides the header, so this
        // override is what makes the first row show it.
        if (position == 0) {
            holder.mDateLayout.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ShowProductDetailActivity.class);
                // The detail screen receives the share id under the "id" extra; listBean is the
                // item read when this row was bound.
                intent.putExtra("id",listBean.getShare_id());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.shareShows == null ? 0 : this.shareShows.size();
    }

    public class ShareShowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.status)
        TextView mStatus;
        @BindView(R.id.dateLayout)
        RelativeLayout mDateLayout;
        @BindView(R.id.date)
        TextView mDate;

        public ShareShowViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
