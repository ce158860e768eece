/*
 * Lists messages in a RecyclerView and opens MessageDetailActivity for a tapped row. setMessages
 * supplies the list. onBindViewHolder fills in the title, the HTML-rendered content and a
 * shortened date, then attaches a click listener that passes the message id to the detail screen
 * as the "id" extra.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.mine.message.MessageDetailActivity;
import com.brisaza.zhubaobei.model.result.MsgList;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MsgListViewHolder> {

    /**
     * Null until setMessages is called; getItemCount treats that as an empty list.
     */
    private List<MsgList.BodyBean.ListBean> messages;

    public void setMessages(List<MsgList.BodyBean.ListBean> messages) {
        this.messages = messages;
    }

    public List<MsgList.BodyBean.ListBean> getMessages() {
        return messages;
    }

    @Override
    public MsgListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_msglist, viewGroup, false);
        return new MsgListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MsgListViewHolder viewHolder, int i) {
        final MsgList.BodyBean.ListBean bean = messages.get(i);
        viewHolder.mTitle.setText(bean.getTitle());
        viewHolder.mDesc.setText(Html.fromHtml(bean.getContent()));
        // Keeps characters 5 through 9; for a value that starts with yyyy-MM-dd, that is the MM-dd
        // part. The value needs at least ten characters, or substring throws
        // StringIndexOutOfBoundsException.
        viewHolder.mDate.setText(bean.getCreate_date().substring(5, 10));
        // Each bind replaces the previous listener, so a recycled row always opens the message it
        // currently shows. bean and viewHolder are final so the listener can capture them.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(viewHolder.itemView.getContext(), MessageDetailActivity.class);
                intent.putExtra("id", bean.getId());
                viewHolder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public class MsgListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.desc)
        TextView mDesc;

        public MsgListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
