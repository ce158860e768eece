/*
 * Shows logistics tracking entries in a RecyclerView, one item_logistics row per entry. The list
 * comes from outside through setLogs. onBindViewHolder reads the entry for each position, styles
 * position 0 apart from the others, and fills in the title and time.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.LogInfo;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.LogViewHolder> {

    /**
     * Null until setLogs is called; getItemCount reports zero in that case.
     */
    private List<LogInfo.BodyBeanX.BodyBean> logs;

    /**
     * Only stores the reference; the caller must call a notify method before the RecyclerView
     * redraws.
     */
    public void setLogs(List<LogInfo.BodyBeanX.BodyBean> logs) {
        this.logs = logs;
    }

    public List<LogInfo.BodyBeanX.BodyBean> getLogs() {
        return logs;
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_logistics, viewGroup, false);
        return new LogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LogViewHolder viewHolder, int i) {
        LogInfo.BodyBeanX.BodyBean bean = logs.get(i);
        // Position 0 gets a visible white block, the filled dot drawable and no line; every other
        // row gets the hollow dot and a visible line. Both branches set all three views because
        // holders are recycled and would otherwise keep the previous row's state.
        if (i == 0) {
            viewHolder.mWhiteBlock.setVisibility(View.VISIBLE);
            viewHolder.mDot.setBackground(viewHolder.itemView
                    .getResources()
                    .getDrawable(R.drawable.shape_dots_log));
            viewHolder.mLine.setVisibility(View.GONE);
        } else {
            viewHolder.mWhiteBlock.setVisibility(View.GONE);
            viewHolder.mDot.setBackground(viewHolder.itemView
                    .getResources()
                    .getDrawable(R.drawable.shape_dots_log_empty));
            viewHolder.mLine.setVisibility(View.VISIBLE);
        }
        // The text goes through Html.fromHtml, so markup in the address or remark is rendered
        // rather than shown as raw text.
        viewHolder.mTitle.setText(Html.fromHtml("【" + bean.getAcceptAddress() + "】" + bean.getRemark()));
        viewHolder.mDate.setText(bean.getAcceptTime());
    }

    @Override
    public int getItemCount() {
        return logs == null ? 0 : logs.size();
    }

    public class LogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.whiteBlock)
        View mWhiteBlock;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.dot)
        TextView mDot;

        public LogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
