/*
 * Feeds a grid of chosen picture paths, where one special entry stands for the add button. The
 * adapter keeps the caller's list in its public paths field, setPaths swaps in a new list and
 * refreshes, and each getView inflates a new cell.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends BaseAdapter {

	public Context context;
	public List<String> paths;
	/**
	 * Sentinel compared with each path; an entry equal to it is drawn as the add icon instead of
	 * being loaded.
	 */
	private String placeholderTag = "pic_icon";
	public PicAdapter(Context context, List<String> paths) {
		super();
		this.context = context;
		this.paths = paths;
	}

	public void setPaths(ArrayList<String> paths) {
		this.paths = paths;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.list_item_addpic, null);
		ImageView pic = (ImageView) view.findViewById(R.id.img);
		String path = paths.get(position);
		// The placeholder shows the add icon at any position. Every other
		// entry is loaded as a local file, with test1 as the fallback image.
		if(TextUtils.equals(placeholderTag, path)){
			pic.setImageResource(R.drawable.add_picture);
		}else{
			// The file URI prefix makes the image loader read the path from local storage.
			ImageLoader.getInstance().displayImage("file:///" + path,pic, ImageLoaderHelper.getDisplayOptions(R.drawable.test1));
		}
		return view;
	}
}
