/*
 * Shows up to three photo thumbnails from local file paths in a grid, plus one add cell while
 * there are fewer than three. A cell with a photo shows a delete icon whose click reports its
 * position through IndexCallback, and the cell after the last path shows only the add text.
 * setPhotoPaths replaces the list and refreshes the view.
 */
package com.landeza.car.activity.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.callback.IndexCallback;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

	IndexCallback listener;

	private Context context;
	private List<String> photoPaths;

	public PhotoGridAdapter(Context context, List<String> photoPaths, IndexCallback listener) {
		this.photoPaths = photoPaths;
		this.context = context;
		this.listener = listener;
	}

	public int getCount() {
		// 未满3张时多留一格用于添加照片
		if(photoPaths.size() < 3){
			return photoPaths.size() + 1;
		}else{
			return 3;
		}
	}

	public Object getItem(int position) {
		return photoPaths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call instead of reusing convertView, so each cell starts
		// from the layout's own state.
		final View view = View.inflate(context, R.layout.grid_thumbnail_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.photo_thumbnail);
		ImageView closeView = (ImageView) view.findViewById(R.id.delete_photo);
		TextView addText = (TextView) view.findViewById(R.id.add_photo_text);

		// 将之前照相的按键隐藏
		closeView.setVisibility(View.INVISIBLE);
		addText.setVisibility(View.VISIBLE);

		if (position < photoPaths.size()) {
			Logger.logInfo("HttpReqeust", photoPaths.get(position));
			ImageLoader.getInstance().displayImage(
					"file://"+photoPaths.get(position), imageView,
					ImageLoaderHelper.getDisplayOptions(0));
			closeView.setOnClickListener(new PhotoClickListener(this, position));
			
			closeView.setVisibility(View.VISIBLE);
			addText.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * @param photoPaths
	 *            the photoPaths to set
	 */
	public void setPhotoPaths(List<String> photoPaths) {
		this.photoPaths = photoPaths;
		notifyDataSetChanged(); // 实时更新适配器中的数据
	}

}
