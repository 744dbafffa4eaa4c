package com.landeza.car.activity.store.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;

/**
 * Looks up the logo and name views of sa_store_master_item once, so binding does not search again.
 */
public class StoreMasterAdapter$StoreMasterHolder extends RecyclerView.ViewHolder {

	public ImageView logoView;
	public TextView nameView;

	public StoreMasterAdapter$StoreMasterHolder(View view) {
		super(view);
		logoView = (ImageView) view.findViewById(R.id.logo_img);
		nameView = (TextView) view.findViewById(R.id.tv_name);
	}

}
