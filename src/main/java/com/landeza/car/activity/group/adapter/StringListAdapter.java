/*
 * Shows a list of strings, one per item_info row, and reuses rows by storing each row's TextView
 * as its tag.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter
{
    /**
     * The initial list is replaced by the constructor argument; a null list would make getCount
     * throw.
     */
    private List<String> items = new ArrayList<String>();
    private Context context;

    public StringListAdapter(Context context,List<String> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem delegates to getText, so both return the same String for a position.
        return getText(position);
    }

    public String getText(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        // Only a null convertView inflates; a recycled view is expected to carry the TextView tag
        // set below.
        if(convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_info,null);
            textView  =(TextView) convertView.findViewById(R.id.tvQuestionInfoTxt);
            convertView.setTag(textView);
        }
        else
        {
            textView = (TextView) convertView.getTag();
        }
        // The text is set on every call, so a recycled row always shows the current position's
        // string.
        textView.setText(items.get(position));

        return convertView;
    }
}
