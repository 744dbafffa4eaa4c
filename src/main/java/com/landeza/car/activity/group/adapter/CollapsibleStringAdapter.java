/*
 * Backs a list of strings that can be shown collapsed or in full. The adapter keeps its own copy
 * of the strings, which setItems replaces before a refresh. getView recycles rows through a
 * StringItemHolder, gives each row's delete icon a listener bound to its position, and hides the
 * divider under the last row.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史 adapter，收起时只显示前 3 条
 *
 */
public class CollapsibleStringAdapter extends BaseAdapter {

	Context context;
	List<String> items = new ArrayList<String>();
	private boolean expanded = false;

	public CollapsibleStringAdapter(Context context, List<String> items) {
		super();
		this.context = context;
		// Copies the given strings; the constructor does not trim to three, only setItems does.
		this.items.clear();
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	

	public void setItems(List<String> items, boolean expanded) {
		this.expanded = expanded;
		if(expanded){
			this.items.clear();
			this.items.addAll(items);
		}else{
			// Collapsing a list of five keeps items 0 to 2; a list of three or fewer is kept whole
			// in either mode.
			if(items.size()>3){
				this.items.clear();
				this.items.add(items.get(0));
				this.items.add(items.get(1));
				this.items.add(items.get(2));
			}else{
				this.items.clear();
				this.items.addAll(items);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringItemHolder holder = null;
		Logger.logHttp("getView position == "+position);
		if (convertView == null) {
			holder = new StringItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_text_v2, null);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete_img);
			holder.footer =  convertView.findViewById(R.id.divider_v2);
			convertView.setTag(holder);
		} else {
			holder = (StringItemHolder) convertView.getTag();
		}
		holder.text.setText(items.get(position));
		
		// A new listener is set on every bind, so a recycled row's icon always refers to its
		// current position.
		holder.deleteIcon.setOnClickListener(new SearchItemClickListener(this, position));
		
		// With three rows, only position 2 hides its divider.
		if(position==(getCount()-1)){
			Logger.logHttp("FooterInvisiable");
			holder.footer.setVisibility(View.GONE);
		}else{
			holder.footer.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
}
