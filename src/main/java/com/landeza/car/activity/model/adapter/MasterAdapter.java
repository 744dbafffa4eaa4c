/*
 * Shows a ranked list of MasterInfo entries with a logo, name, star score and HTML description,
 * reusing row views through MasterViewHolder. A section header appears above positions 0 and 3
 * only. Each star ImageView keeps its inflated drawable in its tag, so a recycled row can be reset
 * before the current master's stars are filled. setMasters replaces the list and refreshes the
 * view.
 */
package com.landeza.car.activity.model.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.StoragePaths;
import com.landeza.car.entitys.MasterInfo;

import java.util.ArrayList;
import java.util.List;

public class MasterAdapter extends BaseAdapter {

	private List<MasterInfo> masters;
	private Context context;

	public MasterAdapter(Context ctx, List<MasterInfo> masters) {
		context = ctx;
		this.masters = masters;
	}

	/**
	 * The list is replaced by reference, and notifyDataSetChanged makes the list view call
	 * getCount and getView again.
	 */
	public void setMasters(List<MasterInfo> masters) {
		this.masters = masters;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return masters.size();
	}

	@Override
	public Object getItem(int position) {
		return masters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MasterViewHolder holder = null;

		if (convertView != null) {
			holder = (MasterViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.master_list_item, null);
			holder = new MasterViewHolder();

			holder.logo = (ImageView) convertView.findViewById(R.id.master_logo);
			holder.star1 = (ImageView) convertView.findViewById(R.id.star1);
			holder.star2 = (ImageView) convertView.findViewById(R.id.star2);
			holder.star3 = (ImageView) convertView.findViewById(R.id.star3);
			holder.star4 = (ImageView) convertView.findViewById(R.id.star4);
			holder.star5 = (ImageView) convertView.findViewById(R.id.star5);
			// Keeps each star's drawable as inflated, so getView can clear full stars left by an
			// earlier master.
			holder.star1.setTag(holder.star1.getDrawable());
			holder.star2.setTag(holder.star2.getDrawable());
			holder.star3.setTag(holder.star3.getDrawable());
			holder.star4.setTag(holder.star4.getDrawable());
			holder.star5.setTag(holder.star5.getDrawable());

			holder.header = (TextView) convertView.findViewById(R.id.master_level);
			holder.name = (TextView) convertView.findViewById(R.id.master_name);
			holder.detail = (TextView) convertView.findViewById(R.id.master_detail);
			holder.description = (TextView) convertView.findViewById(R.id.master_description);
			holder.rank = (TextView) convertView.findViewById(R.id.master_rank);

			convertView.setTag(holder);

		}

		// Hidden first because a recycled row may have been at position 0 or 3. For example,
		// position 0 gets the first label, position 3 the second, and position 1 none.
		holder.header.setVisibility(View.GONE);
		if ( position == 0 ) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("\u670d\u52a1\u4eba\u5458\u524d\u4e09\u540d");
		}
		if ( position == 3) {
			holder.header.setVisibility(View.VISIBLE);
			holder.header.setText("\u66f4\u591a\u53ef\u9009\u670d\u52a1\u4eba\u5458");
		}
		
		// The rank number, counting from 1, is set but the view stays hidden.
		holder.rank.setText((position+1)+"");
		holder.rank.setVisibility(View.GONE);

		MasterInfo master = masters.get(position);

		// The placeholder is shown at once so a recycled row does not keep the previous master's
		// logo while the new one loads.
		holder.logo.setImageBitmap(StoragePaths.readBitmap(context, R.mipmap.logo_placeholder));
		String logoUrl = "";
		if (!TextUtils.isEmpty(master.logo)) {
			logoUrl =  (master.logo.contains("http://") || master.logo.contains("https://") ? master.logo : Constant.imageHost
					+ "/" + master.logo);
		}

		ImageLoader.getInstance().displayImage(logoUrl,holder.logo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.placeholder_avatar));

		if (!TextUtils.isEmpty(master.name)) {
			holder.name.setText(master.name);
		} else {
			holder.name.setText("");
		}

		List<ImageView> stars = new ArrayList<ImageView>();
		stars.add(holder.star1);
		stars.add(holder.star2);
		stars.add(holder.star3);
		stars.add(holder.star4);
		stars.add(holder.star5);
		// A recycled row may still show the previous master's full stars, so restore the layout's image.
		for (ImageView star : stars) {
			star.setImageDrawable((Drawable) star.getTag());
		}
		// score is the number of stars filled from the left. For example, score 3 fills star1 to
		// star3 and leaves star4 and star5 at the layout image.
		for (int i = 0; i < master.score; i++) {
			stars.get(i).setImageResource(R.mipmap.star_full);
		}

		

		// The description is parsed as HTML so its markup shows as styled text. An empty value
		// clears any text left by a recycled row.
		if (!TextUtils.isEmpty(master.description)) {
			holder.description.setText(Html.fromHtml(master.description));
		} else {
			holder.description.setText("");
		}

		return convertView;
	}

}
