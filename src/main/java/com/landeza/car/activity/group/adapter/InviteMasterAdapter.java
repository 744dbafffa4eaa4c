/*
 * Lists experts that can be invited to a question, mixed with header rows. Every getView builds a
 * new row: an item with an empty id becomes a header, any other item becomes a user row whose
 * check box mirrors the selected map and whose tap is handled by InviteItemClickListener. That
 * listener shares this adapter's selected map, context and callback, so the map is the one record
 * of who is picked, and the three getSelected methods turn it into comma-joined text.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.callback.InviteMasterCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.InviteMasterData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InviteMasterAdapter extends BaseAdapter {

	Context context;
	private List<InviteMasterData> data;
	/**
	 * Keys are expert ids and values their names; package-private so the click listener can add
	 * and remove entries.
	 */
	Map<String, String> selected= new HashMap<String, String>();

	/**
	 * Stays null when the two-argument constructor is used, and the click listener then skips its
	 * callbacks.
	 */
	InviteMasterCallback listener;

	public InviteMasterAdapter(Context context, List<InviteMasterData> data) {
		super();
		this.context = context;
		this.data = data;
	}

	public InviteMasterAdapter(Context context,
			List<InviteMasterData> data, Map<String, String> selected, InviteMasterCallback callback) {
		super();
		this.context = context;
		this.data = data;
		// The caller's map is kept, not copied, so picks made through this adapter show up in it.
		this.selected = selected;
		this.listener = callback;
	}

	public void setData(List<InviteMasterData> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public void setSelected(Map<String, String> selected) {
		// Keeps the given map in the same shared way as the constructor.
		this.selected = selected;
		notifyDataSetChanged();
	}

	public String getSelectedIds() {
		String selectedId = "";
		if (selected.size() > 0) {
			Set<String> keys = selected.keySet();
			StringBuilder sb = new StringBuilder();
			for (String key: keys) {
				sb.append(key).append(",");
			}
			// Drops the final comma, so ids a and b give "a,b". Order follows the HashMap's key
			// set, not the order of picking, and an empty map gives "".
			selectedId = sb.toString().substring(0, sb.length() - 1);
		}
		return selectedId;
	}
	
	public String getSelectedMentions(){
		String selectedId = "";
		if(selected.size()>0){
			Set<String> keys = selected.keySet();
			StringBuilder sb = new StringBuilder();
			for (String key : keys) {
				// Names X and Y give "@X,@Y".
				sb.append("@"+selected.get(key)).append(",");
			}
			selectedId = sb.toString().substring(0, sb.length() - 1);
		}
		return selectedId;
	}
	public String getSelectedNames(){
		String selectedId = "";
		if(selected.size()>0){
			Set<String> keys = selected.keySet();
			StringBuilder sb = new StringBuilder();
			for (String key : keys) {
				sb.append(selected.get(key)).append(",");
			}
			// Same join as getSelectedIds, with names in place of ids.
			selectedId = sb.toString().substring(0, sb.length() - 1);
		}
		return selectedId;
	}


	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No view reuse: each call inflates a new row.
		View view = View.inflate(context, R.layout.list_item_user_master, null);
		RelativeLayout userLayout = (RelativeLayout) view.findViewById(R.id.user_area_layout);
		ImageView logo = (ImageView) view.findViewById(R.id.iv_master_icon);
		TextView answer_num = (TextView) view.findViewById(R.id.tv_master_answer_num);
		TextView replynum = (TextView) view.findViewById(R.id.tv_master_replynum);
		TextView headerText = (TextView) view.findViewById(R.id.user_header_text);
		TextView extraText = (TextView) view.findViewById(R.id.extra_text);
		TextView masternametext =  (TextView) view.findViewById(R.id.tv_master_name);
		CheckBox master_checkbox = (CheckBox) view.findViewById(R.id.master_checkbox);
		InviteMasterData item = data.get(position);
		// Defaults before branching: both header texts hidden and the user area shown; a null item
		// returns the row in this state with nothing bound.
		headerText.setVisibility(View.GONE);
		extraText.setVisibility(View.GONE);
		userLayout.setVisibility(View.VISIBLE);
		if(item!=null){
			// 没有 id 的条目是分组标题
			if(TextUtils.isEmpty(item.id)){
				userLayout.setVisibility(View.GONE);
				// fromType 1 and 2 use the same header text and 2 also shows the extra text; any
				// other value gets the third header.
				if(item.fromType==1){
					headerText.setText("搜索结果");
				}else if(item.fromType==2){
					headerText.setText("搜索结果");
					extraText.setVisibility(View.VISIBLE);
				}else{
					headerText.setText("以下专家解决过相关问题");
				}
				headerText.setVisibility(View.VISIBLE);
			}else{
				answer_num.setText("回答数："+item.answerNum);
				// The count is placed into the format and drawn in the yellow color, replacing the
				// text set just above.
				answer_num.setText(SpanUtils.highlightColorById("回答数：%1$s", context.getResources().getColor(R.color.yellow), item.answerNum));
				replynum.setText("被采纳："+item.adoptNum);
				replynum.setText(SpanUtils.highlightColorById("被采纳：%1$s", context.getResources().getColor(R.color.yellow), item.adoptNum));
				masternametext.setText(item.name);
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(item.logo),logo, ImageLoaderHelper.buildRoundedDisplayOptions(R.drawable.photo_test, 12));
				// Check state is taken from the selected map on each bind.
				master_checkbox.setChecked(false);
				if(selected.containsKey(item.id)){
					master_checkbox.setChecked(true);
				}
				// The listener receives this row's check box so it can flip it directly without a
				// full refresh.
				view.setOnClickListener(new InviteItemClickListener(this, item, master_checkbox));
			}
		}
		return view;
	}
}
