/*
 * Feeds a list of Tag names into a tag layout, one hot_tag_item view per tag, with the name shown
 * in its btn_add text view. setTags replaces the list and addTags appends to it, and both end in a
 * single change notification.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.Tag;
import com.brisaza.zhubaobei.widget.taglayout.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class HotTagAdapter extends BaseAdapter implements OnInitSelectedPosition {
    private final List<Tag> tags;
    private final Context context;

    public HotTagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
    }

    public void setTags(List<Tag> tags) {
        // The list field is final, so replacing it means clearing it and letting addTags append
        // and notify.
        this.tags.clear();
        addTags(tags);
    }

    public void addTags(List<Tag> tags) {
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    public List<Tag> getTags() {
        return tags;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every even position reports as initially selected, so tags 0, 2 and 4 start on while 1 and 3
     * start off.
     */
    @Override
    public boolean isPositionSelected(int position) {
        return position % 2 == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused; with a null root,
        // the item layout's own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.hot_tag_item, null);
        TextView textView = view.findViewById(R.id.btn_add);
        textView.setText(tags.get(position).getName());
        return view;
    }
}
