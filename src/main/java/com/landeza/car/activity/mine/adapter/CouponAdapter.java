/*
 * Binds a list of CouponDraw records to coupon rows, reusing each inflated row through a
 * RowViewHolder kept in the view's tag. setCoupons swaps the list and asks the ListView to redraw.
 * For each row, getView first resets the text colours and the background, then applies the styling
 * for the coupon's status. Because of that order, a recycled row does not keep the grey text or
 * background of the coupon it showed before.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.Vouchers.CouponDraw;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference and read directly by getCount and getView, so it must not be null; changes
	 * made to it elsewhere only show after notifyDataSetChanged.
	 */
	private List<CouponDraw> coupons;
	
	public CouponAdapter(Context context, List<CouponDraw> coupons) {
		this.context = context;
		this.coupons = coupons;
	}
	
	public void setCoupons(List<CouponDraw> coupons) {
		this.coupons = coupons;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return coupons.size();
	}
	
	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position is the id, so ids move whenever items are inserted or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowViewHolder viewHolder;
		if (convertView != null) {
			// A non-null convertView was inflated below, so its tag is already a RowViewHolder.
			viewHolder = (RowViewHolder) convertView.getTag();
		}
		else {
			convertView = View.inflate(context, R.layout.coupon_row, null);
			viewHolder = new RowViewHolder();
			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.coupon_layout);
			// Holder names do not follow the layout ids: titleText shows the price, amountText the
			// expiry date, timeText the shop scope, statusText the coupon name, and remarkText is
			// only recoloured.
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.price_text);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.end_date);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.month_text);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.status_text);
			viewHolder.remarkText = (TextView) convertView.findViewById(R.id.day_text);
			
			convertView.setTag(viewHolder);
		}
		// All four texts go back to black on every bind, because a recycled row may still be grey
		// from an expired coupon.
		int grayColor = context.getResources().getColor(R.color.text_gray);
		int titleColor = context.getResources().getColor(R.color.text_black);
		viewHolder.remarkText.setTextColor(titleColor);
		viewHolder.timeText.setTextColor(titleColor);
		viewHolder.amountText.setTextColor(titleColor);
		viewHolder.titleText.setTextColor(titleColor);
		CouponDraw item = coupons.get(position);
		if (item != null) {
			// time_top shows only on the first row and time_low only on the last; with a single
			// coupon both show.
			convertView.findViewById(R.id.time_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			
			convertView.findViewById(R.id.time_low).setVisibility(position == coupons.size() - 1 ? View.VISIBLE : View.GONE);
			
			if (item.coupon != null) {
				viewHolder.statusText.setText(item.coupon.name);
			} else {
				viewHolder.statusText.setText("");
			}
			
			// The default background is set first, and status "3" or "0" then replaces it; any
			// other status keeps the default.
			viewHolder.container.setBackgroundResource(R.drawable.coupon_info_bg);
			
			if ("3".equals(item.status)) {
				viewHolder.container.setBackgroundResource(R.drawable.coupon_info_bg_complete);
			}
			
			if ("0".equals(item.status)) {
				viewHolder.container.setBackgroundResource(R.drawable.coupon_info_bg_expired);
				viewHolder.remarkText.setTextColor(grayColor);
				viewHolder.timeText.setTextColor(grayColor);
				viewHolder.amountText.setTextColor(grayColor);
				viewHolder.titleText.setTextColor(grayColor);
			}
				
			// useAllArea takes precedence over a shop name; with neither, the text is cleared so a
			// recycled row's old value does not remain.
			if(item.useAllArea) {
				viewHolder.timeText.setText("全店通用");
			} else if(item.salePerson != null && item.salePerson.shop != null && !TextUtils.isEmpty(item.salePerson.shop.name)) {
				viewHolder.timeText.setText(item.salePerson.shop.name);
			} else {
				viewHolder.timeText.setText("");
			}
			if (item.expireTime != null) {
				String dateStr ="截止日期：" + CommonUtils.formatChineseDate(item.expireTime.time, 1);
				viewHolder.amountText.setText(dateStr);
			} else {
				viewHolder.amountText.setText("");
			}
			
			if(item.coupon != null && !TextUtils.isEmpty(item.coupon.price)) {
				viewHolder.titleText.setText(item.coupon.price);
			} else {
				viewHolder.titleText.setText("");
			}
			
		}
		
		return convertView;
	}
}
