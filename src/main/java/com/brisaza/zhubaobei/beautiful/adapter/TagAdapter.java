/*
 * Supplies a tag layout with one cell per tag plus a trailing add cell. Each tap on a tag toggles
 * its selection, writing the state back into the Tag object and switching the text colour.
 * isPositionSelected reports that stored state to the layout. setTags replaces the list contents
 * and addTags appends. Both refresh the cells through notifyDataSetChanged. getTags returns the
 * adapter's own list.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class TagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private final List<Tag> tags;
    private final Context context;

    public TagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
    }

    public void addTags(List<Tag> newTags) {
        tags.addAll(newTags);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra cell is the add button at index tags.size(); for example, 3 tags give 4 cells,
        // and 0 tags give only the add cell.
        return tags.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for tag positions; the add cell's index, tags.size(), is past the end of the
        // list and throws IndexOutOfBoundsException.
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no cell reuses
        // another's state. With a null parent, the layout's root layout parameters are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
        final TextView tvTag = view.findViewById(R.id.tv_tag);
        TextView btnAdd = view.findViewById(R.id.btn_add);

        // The last position is the add cell, which shows only the add button.
        if (position == tags.size()) {
            btnAdd.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);
        } else {
            btnAdd.setVisibility(View.GONE);
            tvTag.setVisibility(View.VISIBLE);
            // The initial look comes from the model: white text when selected, defaultTextColor
            // otherwise.
            if (tags.get(position).isSelect()) {
                tvTag.setSelected(true);
                tvTag.setTextColor(Color.WHITE);
            } else {
                tvTag.setSelected(false);
                tvTag.setTextColor(parent.getResources().getColor(R.color.defaultTextColor));
            }
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the view's selected flag, which was set from the model
                    // above. It then updates the view and the Tag together so isPositionSelected
                    // stays in step.
                    if (tvTag.isSelected()) {
                        tvTag.setSelected(false);
                        tags.get(position).setSelect(false);
                        tvTag.setTextColor(parent.getResources().getColor(R.color.defaultTextColor));
                    } else {
                        tvTag.setSelected(true);
                        tags.get(position).setSelect(true);
                        tvTag.setTextColor(Color.WHITE);
                    }
                }
            });
        }

        // Only tag cells get text; the add cell has no tag behind it.
        if (position != tags.size()) {
            tvTag.setText(tags.get(position).getName());
        }

        return view;
    }

    /**
     * Clears and refills the same list object. Because clear() runs before addAll, passing the
     * list returned by getTags would leave no tags.
     */
    public void setTags(List<Tag> tags) {
        this.tags.clear();
        addTags(tags);
    }

    public List<Tag> getTags() {
        return tags;
    }

    @Override
    public boolean isPositionSelected(int position) {
        // Reports each tag's stored selection; the add cell is never selected.
        return position < tags.size() && tags.get(position).isSelect();
    }
}
