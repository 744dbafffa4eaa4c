/*
 * Renders MyTalk entries as rows showing a bracketed type label, the title and the formatted
 * creation date. Each row reuses the TalkViewHolder stored in its tag. The label comes from a
 * fixed table indexed by the talk's numeric type.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.MyTalk;

import java.util.List;

public class TalkAdapter extends BaseAdapter {
	
	/**
	 * Seven labels indexed by MyTalk.type; entries 0 and 1 are identical.
	 */
	private String talkTypeLabels[] = { "【话题】", "【话题】", "【分享】", "【试驾】", "【团购】", "【活动】", "【投票】" };
	private Context context;
	private List<MyTalk> talks;
	
	public TalkAdapter(Context context, List<MyTalk> talks) {
		this.context = context;
		this.talks = talks;
	}
	
	/**
	 * Replaces the list reference and triggers a redraw; the new list must not be null.
	 */
	public void setTalks(List<MyTalk> talks) {
		this.talks = talks;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return talks.size();
	}
	
	@Override
	public Object getItem(int position) {
		return talks.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TalkViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (TalkViewHolder) convertView.getTag();
		}
		else {
			convertView = View.inflate(context, R.layout.list_order, null);
	         viewHolder = new TalkViewHolder();
	        viewHolder.typeView = (TextView)convertView.findViewById(R.id.type_text);
	        viewHolder.titleView = (TextView)convertView.findViewById(R.id.title_text);
	        viewHolder.dateView = (TextView)convertView.findViewById(R.id.date_text);
	        
	        convertView.setTag(viewHolder);
		}
		MyTalk myTalk = talks.get(position);
		// Any type of 7 or more falls back to entry 0, so type 9 shows the same label as type 0.
		if(myTalk.type < talkTypeLabels.length) {
			viewHolder.typeView.setText(talkTypeLabels[myTalk.type]);
			viewHolder.typeView.setTextColor(context.getResources().getColor(R.color.title_bg));
		} else {
			viewHolder.typeView.setText(talkTypeLabels[0]);
			viewHolder.typeView.setTextColor(context.getResources().getColor(R.color.title_bg));
		}
		if(!TextUtils.isEmpty(myTalk.title)) {
			viewHolder.titleView.setText(myTalk.title);
		} else {
			viewHolder.titleView.setText("");
		}
		// The date stays empty when created or its time is missing, so a recycled row's old date
		// is cleared.
		String date = "";
		if (myTalk.created != null && !TextUtils.isEmpty(myTalk.created.time)) {
			date = CommonUtils.formatDate(myTalk.created.time);
		}
		viewHolder.dateView.setText(date);
		return convertView;
	}
}
