/*
 * Backs a tag layout with a list of tags, showing each tag's name in its own inflated view and
 * reporting even positions as initially selected. replaceTags and addTags both end in
 * notifyDataSetChanged, so the views shown follow the list.
 */
package com.brisaza.zhubaobei.home.adapter;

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

public class KeyTagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    /**
     * Final and only ever cleared or appended to, so a list obtained from getTags stays the live
     * list.
     */
    private final List<Tag> tags;
    private final Context context;

    public KeyTagAdapter(Context context){
        this.context = context;
        tags = new ArrayList<Tag>();
    }

    public void replaceTags(List<Tag> keyTags){
        tags.clear();
        addTags(keyTags);
    }

    /**
     * A null argument makes addAll throw NullPointerException.
     */
    public void addTags(List<Tag> keyTags){
        tags.addAll(keyTags);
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflates a fresh view on every call and ignores the recycled view. Because the root is
        // null, the size attributes on the layout's root are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.hot_tag_key,null);
        TextView tag = view.findViewById(R.id.tv_tag);
        tag.setText(tags.get(position).getName());
        return view;
    }

    public List<Tag> getTags() {
        return tags;
    }

    @Override
    public boolean isPositionSelected(int position) {
        // Positions 0, 2, 4 and so on start selected.
        return position%2 == 0;
    }
}
