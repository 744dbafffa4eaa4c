/*
 * Shows hint tags as text rows and highlights the current keyword in them. The adapter keeps the
 * caller's list rather than a copy, and updateData swaps list and keyword together and then
 * refreshes.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.Hint;

import java.util.ArrayList;
import java.util.List;

public class HintAdapter extends BaseAdapter {

	private Context context;
	private List<Hint> hints = new ArrayList<Hint>();
	private String keyword;

	public HintAdapter(Context context, List<Hint> hints, String keyword) {
		super();
		this.context = context;
		this.hints = hints;
		this.keyword = keyword;
	}
	public void updateData(List<Hint> hints, String keyword){
		this.hints = hints;
		this.keyword = keyword;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return hints.size();
	}

	@Override
	public Object getItem(int position) {
		return hints.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call, ignoring convertView, then hides the header and the
		// more button that the layout includes.
		View textView = LayoutInflater.from(context).inflate(R.layout.list_item_text, null);
		TextView tag = (TextView) textView.findViewById(R.id.text);
		Hint hint = hints.get(position);
		String string  = hint.getTags();
		textView.findViewById(R.id.header).setVisibility(View.GONE);
		textView.findViewById(R.id.btn_more).setVisibility(View.GONE);
		// A hint with empty tags leaves the text view as the layout sets it; with no keyword the
		// tags are shown plain, otherwise the keyword's characters are drawn in the orange
		// highlight color.
		if(!TextUtils.isEmpty(string)){
			if(TextUtils.isEmpty(keyword)){
				tag.setText(string);
			}else{
				tag.setText(CommonUtils.highlightChars(context.getResources().getColor(R.color.highlight_orange), keyword, string));
			}
		}
		return textView;
	}
}
