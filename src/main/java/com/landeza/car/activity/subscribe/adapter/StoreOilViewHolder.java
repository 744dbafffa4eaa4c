/*
 * RecyclerView holder for one material row of a store and oil selection list. The constructor
 * resolves every child view once, so binding code only has to set text, images and backgrounds.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;

class StoreOilViewHolder extends RecyclerView.ViewHolder {
	ImageView logoImage;
	ImageView checkImage;
	TextView nameText;
	TextView addressText;
	TextView phoneText;
	TextView priceText;
	RelativeLayout containerLayout;
	LinearLayout selectLayout;
	/**
	 * StoreOilClickListener restyles selectLayout and checkImage directly through this holder when
	 * the row is tapped.
	 */
	public StoreOilViewHolder(View itemView) {
		super(itemView);
		// Each lookup expects its id in the inflated row layout. If an id is absent, that field
		// stays null and fails only when it is used.
		logoImage = (ImageView) itemView.findViewById(R.id.sub_material_logo);
		checkImage = (ImageView) itemView.findViewById(R.id.sub_subscribe_check_image);
		nameText = (TextView) itemView.findViewById(R.id.sub_material_name_text);
		addressText = (TextView) itemView.findViewById(R.id.sub_subscribe_address_text);
		phoneText = (TextView) itemView.findViewById(R.id.sub_subscribe_phone_text);
		priceText = (TextView) itemView.findViewById(R.id.sub_material_price_text);
		containerLayout = (RelativeLayout) itemView.findViewById(R.id.sub_subscribe_item_container_layout);
		selectLayout = (LinearLayout) itemView.findViewById(R.id.sub_subscribe_info_layout);
	}
}
