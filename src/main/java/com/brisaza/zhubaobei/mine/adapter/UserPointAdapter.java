/*
 * Lists point records grouped under month headers, each row showing a description, a signed point
 * amount and a year-month label. The header is visible on the first row and wherever the
 * year-month prefix of create_date changes from the previous row. Besides showing the header, each
 * bind records the row's grouping in the item view's tag (first item, month change or same month)
 * and puts the year-month label in its content description, so code holding the item views can
 * find group starts and their labels.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.UserPoint;

import java.util.List;

public class UserPointAdapter extends RecyclerView.Adapter<UserPointAdapter.UserPointViewHolder> {

    /**
     * Tag values written to itemView in onBindViewHolder; each bind leaves exactly one of them on
     * the row.
     */
    public static final int TAG_FIRST_ITEM = 1;
    public static final int TAG_MONTH_CHANGE = 2;
    public static final int TAG_MONTH_SAME = 3;
    private List<UserPoint.BodyBean.ListBean> userPoints;

    public void setUserPoints(List<UserPoint.BodyBean.ListBean> userPoints) {
        this.userPoints = userPoints;
    }

    public List<UserPoint.BodyBean.ListBean> getUserPoints() {
        return userPoints;
    }

    @NonNull
    @Override
    public UserPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_point, parent, false);
        return new UserPointViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull UserPointViewHolder holder, int position) {
        UserPoint.BodyBean.ListBean bodyBean = userPoints.get(position);
        // An empty or null type_desc falls back to a fixed label.
        holder.mContent.setText(TextUtils.isEmpty(bodyBean.getType_desc()) ? "\u63d0\u73b0" : bodyBean.getType_desc());
        // Mode "0" prefixes a minus sign and any other mode a plus; for example mode "1" with
        // point 20 shows "+20".
        holder.mPoint.setText((bodyBean.getMode().equals("0") ? "-" : "+") + bodyBean.getPoint());
        holder.mDate.setText(bodyBean.getCreate_date().substring(0, 7).replace("-", "\u5e74") + "\u6708");
        if (position != 0 && !(userPoints.get(position - 1).getCreate_date().substring(0, 7).equals(userPoints.get(position).getCreate_date().substring(0, 7)))) {
            holder.mDateLayout.setVisibility(View.VISIBLE);
            holder.itemView.setTag(TAG_MONTH_CHANGE);
        } else {
            holder.mDateLayout.setVisibility(View.GONE);
            holder.itemView.setTag(TAG_MONTH_SAME);
        }
        // Row 0 also falls into the else branch above, so this override leaves the first row with
        // a visible header and TAG_FIRST_ITEM rather than TAG_MONTH_SAME.
        if (position == 0) {
            holder.mDateLayout.setVisibility(View.VISIBLE);
            holder.itemView.setTag(TAG_FIRST_ITEM);
        }
        holder.itemView.setContentDescription(bodyBean.getCreate_date().substring(0, 7).replace("-", "\u5e74") + "\u6708");
    }

    @Override
    public int getItemCount() {
        return this.userPoints == null ? 0 : this.userPoints.size();
    }

    public class UserPointViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.point)
        TextView mPoint;
        @BindView(R.id.dateLayout)
        RelativeLayout mDateLayout;
        @BindView(R.id.date)
        TextView mDate;

        public UserPointViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
