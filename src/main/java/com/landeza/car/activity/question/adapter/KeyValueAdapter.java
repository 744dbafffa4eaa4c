/*
 * Lists KeyValue entries and marks the one whose name equals selectedValue in orange with a check
 * icon. getView reuses rows through a KeyValueViewHolder kept in the view tag. It then resets the
 * icon, text colour and layouts before applying the selection, so a recycled row never keeps a
 * previous row's highlight. setData replaces both the list and the selection and redraws.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

public class KeyValueAdapter extends BaseAdapter {

    private Context context;
    private List<KeyValue> keyValues;
    /**
     * Compared against each KeyValue.name; a null value matches no row.
     */
    private String selectedValue;

    public KeyValueAdapter(Context context, List<KeyValue> keyValues, String selectedValue){
        this.context=context;
        this.keyValues=keyValues;
        this.selectedValue =selectedValue;
    }

    public void setData(List<KeyValue> keyValues, String selectedValue){
        this.keyValues=keyValues;
        this.selectedValue=selectedValue;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keyValues.size();
    }

    @Override
    public Object getItem(int position) {
        return keyValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyValueViewHolder holder;
        if(convertView!=null){
            holder= (KeyValueViewHolder) convertView.getTag();
        }
        else{
            convertView=View.inflate(context, R.layout.key_value_item,null);
            holder=new KeyValueViewHolder();
            holder.hiddenLayout= (LinearLayout) convertView.findViewById(R.id.hidden_message_layout);
            holder.valueLayout= (LinearLayout) convertView.findViewById(R.id.value_view);
            holder.checkIcon= (ImageView) convertView.findViewById(R.id.item_icon);
            holder.extraText= (TextView) convertView.findViewById(R.id.hidden_message_view);
            holder.nameText= (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        }
        // The divider is looked up on every bind instead of being held in the holder.
        convertView.findViewById(R.id.divider2).setVisibility(View.GONE);
        KeyValue keyValue=keyValues.get(position);
        // These defaults are set on every bind because a recycled view may still show the previous
        // row's selected styling.
        holder.hiddenLayout.setVisibility(View.GONE);
        holder.valueLayout.setVisibility(View.VISIBLE);
        holder.checkIcon.setVisibility(View.GONE);
        holder.nameText.setTextColor(context.getResources().getColor(R.color.lightblack));
        // Example: with selectedValue "B", the row named "B" turns orange with a check while the
        // others stay lightblack. Names must be non-null because equals is called on them.
        if(keyValue.name.equals(selectedValue)){
            holder.nameText.setTextColor(context.getResources().getColor(R.color.orange));
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(keyValue.name);
        return convertView;
    }


    }
