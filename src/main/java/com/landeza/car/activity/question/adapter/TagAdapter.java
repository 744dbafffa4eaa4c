/*
 * Shows tags as checkable rows and tracks the chosen ones in selectedTags, a map from tag id to
 * tag name. When the caller passes a map, the adapter uses that same map. Each row gets a
 * TagCheckChangeListener, which applies the selection rules and reports changes through
 * TagCallback. Each row also gets a TagItemClickListener, which turns a click on the row into a
 * click on its checkbox. The tag whose id equals selectedId has its checkbox drawn
 * half-transparent.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.callback.TagCallback;
import com.landeza.car.entitys.Tag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagAdapter extends BaseAdapter{
    Context context;
    List<Tag> tags;
    TagCallback listener;
    /**
     * A null map from the caller becomes a new empty map, so the lookups and puts in the listeners
     * always have a map.
     */
    Map<String,String> selectedTags;
    String selectedId;
    public TagAdapter(Context context,List<Tag> tags,TagCallback callback,Map<String,String> selectedTags,String selectedId){
        this.context=context;
        this.tags=tags;
        this.listener=callback;
        if(selectedTags==null){
            this.selectedTags=new HashMap<String,String>();
        }
        else{
            this.selectedTags=selectedTags;
        }
        this.selectedId=selectedId;
    }
    public void setTags(List<Tag> datas){
        tags=datas;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new view instead of reusing convertView, so checkbox state and
        // listeners start fresh for each row.
        TagViewHolder holder=new TagViewHolder();
        View view= View.inflate(context,R.layout.iqtag,null);
        holder.tagName=(TextView)view.findViewById(R.id.tag_name);
        holder.checkBox=(CheckBox)view.findViewById(R.id.tag_selector);
        view.setTag(holder);
        holder.tagName.setTextColor(context.getResources().getColor(R.color.color_tab_bar_text));
        Tag tag=tags.get(position);
        view.findViewById(R.id.iq_layout_desc).setVisibility(View.GONE);
        if(tag!=null){
            holder.tagName.setTextColor(context.getResources().getColor(R.color.white));
            if(!TextUtils.isEmpty(tag.getTagName())){
                holder.tagName.setText(tag.getTagName());
            }
            view.setOnClickListener(new TagItemClickListener(this,holder));
            // The checked state is restored before the listener is attached, so restoring it
            // neither fires the callback nor changes the map.
            if(selectedTags.containsKey(tag.getId())){
                holder.checkBox.setChecked(true);
            }
            else{
                holder.checkBox.setChecked(false);
            }
            if(TextUtils.equals(tag.getId(),selectedId)){
                holder.checkBox.setAlpha(0.5f);
            }
            // The listener keeps the position, so it reads the tag from the adapter's list at the
            // time of the change.
            holder.checkBox.setOnCheckedChangeListener(new TagCheckChangeListener(this,position,holder));
        }

        return view;
    }


}
