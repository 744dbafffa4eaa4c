/*
 * List adapter that shows each HotTag's content in an item_tag row and hides the separator views
 * on the last row only.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.HotTag;

import java.util.ArrayList;
import java.util.List;

public class HotTagAdapter extends BaseAdapter
{
    /**
     * The initial empty list is replaced by the constructor argument, which is stored as given; a
     * null list would make getCount throw.
     */
    private List<HotTag> tags = new ArrayList<HotTag>();
    private Context context;

    public HotTagAdapter(Context context,List<HotTag> tags)
    {
        this.context = context;
        this.tags = tags;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a fresh row on every call and ignores convertView, so rows are never recycled
        // and each starts with its separators visible.
        View convertViews = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        ((TextView) convertViews.findViewById(R.id.tvTagContent))
                .setText(tags.get(position).getContent());
        // getCount() - position <= 1 holds only for the last index: with 5 tags, position 4 gives
        // 1 and hides both separators, while position 3 gives 2 and keeps them.
        if (getCount()-position<=1) {
            convertViews.findViewById(R.id.split).setVisibility(View.GONE);
            convertViews.findViewById(R.id.splitPadding).setVisibility(View.GONE);
        }
        return convertViews;
    }
}
