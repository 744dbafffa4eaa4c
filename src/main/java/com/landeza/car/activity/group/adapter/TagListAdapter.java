/*
 * Adapter that shows Tag items by tag name in item_question_tag_list rows. It has no constructor
 * taking data, so setTags must be called before the list is drawn.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.Tag;

import java.util.List;

public class TagListAdapter extends BaseAdapter
{
    /**
     * Null until setTags is called; getCount throws before then.
     */
    private List<Tag> tags;
    private Context context;
    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public void setTags(List<Tag> tags)
    {
        this.tags = tags;
        // Replaces the reference and redraws; passing null makes later getCount calls throw.
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        if(convertView == null)
        {
            // Inflates with the parent's context, so no context has to be handed to the adapter.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_tag_list, null);
            textView = (TextView) convertView.findViewById(R.id.tvTagItemText);
            // The TextView itself is the tag and is reused for recycled rows below.
            convertView.setTag(textView);
        }
        else
        {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(tags.get(position).getTagName());
        return convertView;
    }
}
