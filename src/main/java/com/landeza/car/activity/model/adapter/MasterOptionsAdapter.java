/*
 * Shows a list of MasterOptions entries, each with an avatar, a star score, name, band, comment
 * text and formatted comment time. Rows are reused through MasterOptionsViewHolder. Each star
 * keeps its inflated drawable in its tag, so getView can reset all five before filling
 * commentscore of them. setOptions replaces the list and refreshes the view, and a null entry is
 * left unbound.
 */
package com.landeza.car.activity.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.StoragePaths;
import com.landeza.car.entitys.MasterOptions;

import java.util.ArrayList;
import java.util.List;

public class MasterOptionsAdapter extends BaseAdapter {
	private List<MasterOptions> options;
	Context context;

	public MasterOptionsAdapter(Context ctx, List<MasterOptions> options) {
		context = ctx;
		this.options = options;
	}

	/**
	 * Swaps the list reference and notifies the list view, so getCount and getView run against the
	 * new list.
	 */
	public void setOptions(List<MasterOptions> options) {
		this.options = options;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MasterOptionsViewHolder holder = null;

		if (convertView != null) {
			holder = (MasterOptionsViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context,
					R.layout.option_master_list_item, null);
			holder = new MasterOptionsViewHolder();

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.option_master_avatar);
			holder.star1 = (ImageView) convertView.findViewById(R.id.star1);
			holder.star2 = (ImageView) convertView.findViewById(R.id.star2);
			holder.star3 = (ImageView) convertView.findViewById(R.id.star3);
			holder.star4 = (ImageView) convertView.findViewById(R.id.star4);
			holder.star5 = (ImageView) convertView.findViewById(R.id.star5);
			// Each star's layout drawable is saved here and read back in getView to undo full
			// stars from a previous option.
			holder.star1.setTag(holder.star1.getDrawable());
			holder.star2.setTag(holder.star2.getDrawable());
			holder.star3.setTag(holder.star3.getDrawable());
			holder.star4.setTag(holder.star4.getDrawable());
			holder.star5.setTag(holder.star5.getDrawable());

			holder.nameText = (TextView) convertView
					.findViewById(R.id.option_master_name);
			holder.bandText = (TextView) convertView
					.findViewById(R.id.option_master_band);
			holder.commentText = (TextView) convertView
					.findViewById(R.id.option_master_review);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.option_master_time);

			convertView.setTag(holder);
		}

		MasterOptions option = options.get(position);

		if (option != null) {
			List<ImageView> stars = new ArrayList<ImageView>();
			stars.add(holder.star1);
			stars.add(holder.star2);
			stars.add(holder.star3);
			stars.add(holder.star4);
			stars.add(holder.star5);
			// A recycled row may still show the previous option's full stars, so restore the layout's image.
			for (ImageView star : stars) {
				star.setImageDrawable((Drawable) star.getTag());
			}
			// commentscore counts the stars filled from the left. For example, 4 fills star1 to
			// star4 and leaves star5 at its layout image.
			for (int i = 0; i < option.commentscore; i++) {
				stars.get(i).setImageResource(R.mipmap.star_full);
			}

			// The placeholder replaces any avatar from a recycled row before the new image loads.
			holder.avatar.setImageBitmap(StoragePaths.readBitmap(
					context, R.mipmap.logo_placeholder));

			// Unlike MasterAdapter, the URL is always Constant.apiHost plus "/" plus logo, with no
			// check for an absolute URL or an empty logo.
			String logoUrl = Constant.apiHost + "/" + option.logo;

			// Uses rounded display options with placeholder id 0. All four listener methods are
			// empty, so loading start, failure, completion and cancellation trigger no extra work.
			ImageLoader.getInstance().displayImage(logoUrl, holder.avatar,
					ImageLoaderHelper.getRoundedDisplayOptions(0),
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failCause) {

						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap bitmap) {

						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});

			// The time is formatted only when commented is non-null and its time is non-empty;
			// otherwise the field is cleared. The text fields below are also cleared when empty,
			// so no text from a recycled row remains.
			if (option.commented != null
					&& !TextUtils.isEmpty(option.commented.time)) {
				String text = CommonUtils.formatDate(option.commented.time);
				holder.timeText.setText(text);
			} else {
				holder.timeText.setText("");
			}

			if (!TextUtils.isEmpty(option.comment)) {
				holder.commentText.setText(option.comment);
			} else {
				holder.commentText.setText("");
			}

			if (!TextUtils.isEmpty(option.name)) {
				holder.nameText.setText(option.name);
			} else {
				holder.nameText.setText("");
			}

			if (!TextUtils.isEmpty(option.band)) {
				holder.bandText.setText(option.band);
			} else {
				holder.bandText.setText("");
			}

		}

		return convertView;
	}

}
