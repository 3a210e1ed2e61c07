/*
 * ListView or GridView adapter that shows each label's name in an item_label row, reusing a
 * recycled row when one is passed in. It holds the caller's list itself, so after changing that
 * list the caller must call notifyDataSetChanged.
 */
package com.mellaria.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellaria.R;
import com.mellaria.bean.labelsbean;

import java.util.List;

//首页标签
public class Homeadapter extends BaseAdapter {
    private List<labelsbean> labels;
    private LayoutInflater inflater;

    public Homeadapter(Context context, List<labelsbean> labels) {
        this.labels = labels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing row is inflated; a recycled row just gets its text replaced.
            convertView = inflater.inflate(R.layout.item_label, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_label)).setText(labels.get(position).getName());
        return convertView;
    }
}
