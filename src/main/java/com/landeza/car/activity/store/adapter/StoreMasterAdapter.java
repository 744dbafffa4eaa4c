/*
 * RecyclerView adapter for a row of masters, each showing a rounded logo and a name with a type
 * badge drawn to the right of the text. onCreateViewHolder and onBindViewHolder forward to
 * inflateHolder and bindHolder. A logo click goes to a StoreMasterClickListener built with this
 * adapter and the position. updateMasters replaces the list and redraws every item.
 */
package com.landeza.car.activity.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeza.car.R;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.Master;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;

import java.util.ArrayList;
import java.util.List;

public class StoreMasterAdapter extends RecyclerView.Adapter<StoreMasterAdapter.StoreMasterHolder> {

	Context context;

	List<Master> masters = new ArrayList<>();
	MasterIndex masterIndex;
	UserIndex userIndex;

	public StoreMasterAdapter(Context context, List<Master> masters) {
		this.context = context;
		this.masters = masters;
	}

	public void updateMasters(List<Master> ms) {
		this.masters = ms;
		notifyDataSetChanged();
	}

	@Override
	public StoreMasterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		StoreMasterHolder holder = inflateHolder(parent, viewType);
		return holder;
	}

	@Override
	public void onBindViewHolder(StoreMasterHolder holder, int index) {
		bindHolder(holder, index);
	}

	public StoreMasterHolder inflateHolder(ViewGroup parent, int viewType) {
		// Inflating against parent with attachToRoot false gives the item layout params from the
		// RecyclerView while leaving the RecyclerView to add the view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sa_store_master_item, parent, false);
		return new StoreMasterHolder(view);
	}

	public void bindHolder(StoreMasterHolder holder, int index) {
		ImageLoaderHelper.displayRoundedImage(masters.get(index).logo, holder.logoView);
		holder.nameView.setText(masters.get(index).name);
		// A new listener is set on every bind, so it carries the index the row is bound to now.
		holder.logoView.setOnClickListener(new StoreMasterClickListener(this, index));

		// Type 1 and type 3 get different badges, 14 and 15 dp wide and both 19 dp tall, with 3 dp
		// of padding. Other types clear the badge and padding so a recycled row drops them.
		if (masters.get(index).type == 1) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_master_1);
			// setCompoundDrawables draws the drawable only within bounds set by hand, so setBounds
			// must come first. The sizes pass through DensityUtil.dip2px.
			drawable
					.setBounds(0, 0, DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 19));
			holder.nameView
					.setCompoundDrawables(null, null, drawable, null);
			holder.nameView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 3));
		} else if (masters.get(index).type == 3) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_master_3);
			drawable.setBounds(0, 0, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 19));
			holder.nameView
					.setCompoundDrawables(null, null, drawable, null);
			holder.nameView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 3));
		} else {
			holder.nameView.setCompoundDrawables(null, null, null, null);
			holder.nameView.setCompoundDrawablePadding(0);
		}
	}

	@Override
	public int getItemCount() {
		return masters.size();
	}

	public static class StoreMasterHolder extends RecyclerView.ViewHolder {

		/**
		 * Found once per inflated view in the constructor, then reused on every bind.
		 */
		public ImageView logoView;
		public TextView nameView;

		public StoreMasterHolder(View view) {
			super(view);
			logoView = (ImageView) view.findViewById(R.id.logo_img);
			nameView = (TextView) view.findViewById(R.id.tv_name);
		}

	}
}
