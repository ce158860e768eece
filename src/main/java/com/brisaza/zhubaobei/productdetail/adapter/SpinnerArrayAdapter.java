/*
 * Supplies Spinner labels from a string array, using the platform spinner layouts for the closed
 * view and for the dropdown rows. The closed view's label is also restyled to 14sp text in the
 * app's defaultTextColor.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brisaza.zhubaobei.R;

public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] values;

    public SpinnerArrayAdapter(@NonNull Context context, String[] values) {
        // The same array goes to ArrayAdapter, so the entry count it reports matches values.
        super(context, android.R.layout.simple_spinner_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView tv = convertView.findViewById(android.R.id.text1);
        // With no values the row is returned unlabelled instead of indexing an empty array.
        if (values == null || values.length == 0) {
            return convertView;
        }

        tv.setText(values[position]);
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        }

        TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(values[position]);
        // The int overload of setTextSize takes scaled pixels, so this is 14sp.
        textView.setTextSize(14);
        textView.setTextColor(context.getResources().getColor(R.color.defaultTextColor));

        return convertView;
    }
}
