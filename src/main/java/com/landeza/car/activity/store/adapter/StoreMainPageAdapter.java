/*
 * Feeds a ListView of StoreMainPage cards. Each card shows two logos, a name, a description, a
 * score, answer and adopt counts, a distance, and one tag per activity kind found in the shop's
 * activity list. Tapping the left logo fires a ChatClickListener with the card's id. Its reply
 * callback writes masterIndex or userIndex back onto this adapter and uses context to open a
 * homepage. setPages replaces the list and, on a load onto an empty list, decides whether the
 * first card shows the apply button.
 */
package com.landeza.car.activity.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.entitys.UserIndex;

import java.util.List;

public class StoreMainPageAdapter extends BaseAdapter {

	/**
	 * Package-visible so HomepageResponseCallback can start activities from this context.
	 */
	Context context;

	private List<StoreMainPage> pages;

	/**
	 * Starts at 0. Any nonzero value hides the order area and the shop name on every bound row.
	 */
	private int mode = 0;
	/**
	 * Becomes true only when the list held before setPages was null or empty and the new list has
	 * exactly 20 items. Nothing in this class sets it back to false.
	 */
	private boolean hasMore = false;

	/**
	 * Written by HomepageResponseCallback after a homepage reply, then put into the started
	 * activity's extras.
	 */
	MasterIndex masterIndex;
	UserIndex userIndex;

	public StoreMainPageAdapter(Context context, List<StoreMainPage> pages) {
		this.context = context;
		this.pages = pages;
	}

	public void setPages(List<StoreMainPage> list) {
		// Example: a first load of 20 items sets hasMore. A first load of 19 items, or a load of
		// 20 onto a non-empty list, leaves it unchanged.
		if (pages == null || pages.size() <= 0) {
			if (list.size() == 20)
				hasMore = true;
		}
		pages = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object getItem(int position) {
		return pages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreMainPageViewHolder holder = null;
		if (convertView != null) {
			holder = (StoreMainPageViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.sa_store_main_page_item, null);
			holder = new StoreMainPageViewHolder();
			holder.logoImage = (ImageView) convertView.findViewById(R.id.store_card_image_left_logo);
			holder.titleLogoImage = (ImageView) convertView.findViewById(R.id.store_card_image_right_logo);
			holder.nameText = (TextView) convertView.findViewById(R.id.store_card_right_name);
			holder.scoreText = (TextView) convertView.findViewById(R.id.store_card_right_oil_score);
			holder.answerCountText = (TextView) convertView.findViewById(R.id.store_card_right_answers_count);
			holder.adoptCountText = (TextView) convertView.findViewById(R.id.store_card_right_adopt_count);
			holder.distanceText = (TextView) convertView.findViewById(R.id.store_card_item_distance);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.store_card_oil_words);
			holder.shopNameText = (TextView) convertView.findViewById(R.id.store_card_oil_store);
			holder.reviewTag = (TextView) convertView.findViewById(R.id.store_card_active_grade);
			holder.firstOrderTag = (TextView) convertView.findViewById(R.id.store_card_active_newcome);
			holder.reduceTag = (TextView) convertView.findViewById(R.id.store_card_active_reduce);
			holder.discountTag = (TextView) convertView.findViewById(R.id.store_card_active_discount);
			holder.couponTag = (TextView) convertView.findViewById(R.id.store_card_active_fullreduce);
			holder.newTag = (TextView) convertView.findViewById(R.id.store_card_active_vouchers);
			holder.lastMarkText = (TextView) convertView.findViewById(R.id.store_card_mark);
			holder.orderShowLayout = (LinearLayout) convertView.findViewById(R.id.store_order_show);
			convertView.setTag(holder);
		}

		// This branch only hides these views. With mode 0 they keep their layout default.
		if (mode != 0) {
			holder.orderShowLayout.setVisibility(View.GONE);
			holder.shopNameText.setVisibility(View.GONE);
		}
		// Visibility is set in both branches because a recycled row that was once at position 0
		// would otherwise keep the button.
		if (position == 0 && hasMore) {
			convertView.findViewById(R.id.apply_button_container).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.apply_button_container).setVisibility(View.GONE);
		}
		StoreMainPage child = this.pages.get(position);
		// All six tags are hidden before the activity loop, so a recycled row shows only the tags
		// of its own activities.
		holder.reduceTag.setVisibility(View.GONE);
		holder.discountTag.setVisibility(View.GONE);
		holder.firstOrderTag.setVisibility(View.GONE);
		holder.newTag.setVisibility(View.GONE);
		holder.reviewTag.setVisibility(View.GONE);
		holder.couponTag.setVisibility(View.GONE);
		// The card id becomes the target of the homepage request made when the left logo is
		// tapped.
		final String masterId = child != null ? child.id : null;

		// Everything below reads fields of child. A null entry gets only the resets above.
		if (child != null) {

			// 加载图片
			if (child.shop != null && "3".equals(child.shop.type)) {
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(child.titleLogo),
						holder.titleLogoImage, ImageLoaderHelper.buildRoundedDisplayOptions(R.drawable.sa_store_default_right_image, 12));
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(child.logo), holder.logoImage,
						ImageLoaderHelper.buildRoundedDisplayOptions(R.drawable.sa_store_default_left_image, 12));
			} else {
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(child.titleLogo),
						holder.titleLogoImage, ImageLoaderHelper.buildRoundedDisplayOptions(R.drawable.sa_store_default_right_image, 12));
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(child.logo), holder.logoImage,
						ImageLoaderHelper.buildRoundedDisplayOptions(R.drawable.sa_store_default_left_image, 12));
			}

			// 加载名称
			holder.nameText.setText(child.name);
			// 加载座右铭
			holder.descriptionText.setText(child.description);
			// 打开主页
			holder.logoImage.setOnClickListener(new ChatClickListener(this, masterId));

			// 加载活动
			if (child.shop != null) {
				holder.shopNameText.setText(child.shop.name);
				if (child.shop.activity != null && child.shop.activity.size() > 0) {
					// Each activity type is checked against all six characters, so one entry can
					// turn on several tags. Example: a type reading 新人首单减 shows newTag,
					// firstOrderTag and reduceTag.
					for (StoreMainPage.Actives at : child.shop.activity) {
						if (at.type.contains("减")) {
							holder.reduceTag.setVisibility(View.VISIBLE);
						}
						if (at.type.contains("折")) {
							holder.discountTag.setVisibility(View.VISIBLE);
						}
						if (at.type.contains("首")) {
							holder.firstOrderTag.setVisibility(View.VISIBLE);
						}
						if (at.type.contains("新")) {
							holder.newTag.setVisibility(View.VISIBLE);
						}
						if (at.type.contains("评")) {
							holder.reviewTag.setVisibility(View.VISIBLE);
						}
						if (at.type.contains("券")) {
							holder.couponTag.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			// The mark is hidden first, so a recycled row shows it only when this child's isLast
			// is 1.
			holder.lastMarkText.setVisibility(View.GONE);
			if (child.isLast == 1) {
				holder.lastMarkText.setVisibility(View.VISIBLE);
			}

			// 加载信息
			holder.scoreText.setText(child.score + "分");
			holder.answerCountText.setText("回答数：" + child.answerNum);
			// SpanUtils.highlightColorById gets the template with %1$s, the bg_tb_blue color and
			// the count. Its result replaces the plain text set on the line before.
			holder.answerCountText.setText(SpanUtils.highlightColorById("回答数：%1$s", context.getResources().getColor(R.color.bg_tb_blue), child.answerNum));
			holder.adoptCountText.setText("被采纳：" + child.adoptNum);
			holder.adoptCountText.setText(SpanUtils.highlightColorById("被采纳：%1$s", context.getResources().getColor(R.color.bg_tb_blue), child.adoptNum));
			// A card without a shop shows an empty distance.
			holder.distanceText.setText(child.shop != null ? child.shop.distance : "");
		}
		return convertView;
	}
}
