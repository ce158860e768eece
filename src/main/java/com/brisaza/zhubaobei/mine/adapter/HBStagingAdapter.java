/*
 * Shows installment options, one row per plan: the total and stage count in the title, the
 * per-stage fee and rate in the hint, and a selected or unselected icon. Selection comes only from
 * each bean's isSelect flag. The adapter attaches no click handling and never notifies changes, so
 * whoever changes the list or its flags must refresh the view. The list is kept by reference and
 * getStagings returns it as-is.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.Staging;

import java.util.List;

public class HBStagingAdapter extends RecyclerView.Adapter<HBStagingAdapter.HBStagingViewHolder> {

    private List<Staging.BodyBean> stagings;

    /**
     * 设置stagings
     */
    public void setStagings(List<Staging.BodyBean> stagings) {
        this.stagings = stagings;
    }

    /**
     * 获取stagings
     */
    public List<Staging.BodyBean> getStagings() {
        return stagings;
    }

    @Override
    public void onBindViewHolder(HBStagingViewHolder holder, int position) {

        Staging.BodyBean bean = stagings.get(position);

        // %s prints each value as text; for example, values 1000 and 12 give "1000元 × 12期". A null
        // value prints as "null" rather than throwing.
        holder.textView_hb_staging_list_title.setText(String.format("%s元 × %s期", bean.getPrinAndFee(), bean.getStagesNumber()));
        holder.textView_hb_staging_list_hint.setText(String.format("手续费%s/期，费率%s", bean.getEachFee(), bean.getStagesInterest()));
        // Both branches set an image, so a recycled row never keeps the previous plan's icon.
        holder.hbStagingListSelect.setImageResource(bean.isSelect() ? R.drawable.ic_select : R.drawable.ic_unselect);

    }

    @Override
    public HBStagingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hb_staging, parent, false);
        return new HBStagingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not reached before setStagings is
        // called.
        return stagings == null ? 0 : stagings.size();
    }

    public class HBStagingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hbStagingPayLayout)
        LinearLayout hbStagingPayLayout;
        @BindView(R.id.hbStagingListSelect)
        ImageView hbStagingListSelect;
        @BindView(R.id.textView_hb_staging_list_title)
        TextView textView_hb_staging_list_title;
        @BindView(R.id.textView_hb_staging_list_hint)
        TextView textView_hb_staging_list_hint;


        public HBStagingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
