/*
 * Shows vouchers as a single-choice list of check boxes, with a no-voucher entry that setVouchers
 * always puts first. selectedIndex starts at 0, the no-voucher entry. Each row's
 * CouponCheckListener writes selectedIndex and triggers a redraw, in which getView checks only the
 * row at selectedIndex. getVoucher(getSelectedIndex()) gives the chosen entry. At position 0 that
 * entry's coupon has only fullName set.
 */
package com.landeza.car.activity.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.Coupon;
import com.landeza.car.entitys.Vouchers;

import java.util.ArrayList;
import java.util.List;

public class VoucherSelectAdapter extends BaseAdapter {

	private Context context;
	private List<Vouchers.CouponDraw> vouchers;

	@Override
	public Object getItem(int position) {
		return getVoucher(position);
	}

	/**
	 * Package-visible so CouponCheckListener can set it. It indexes the list that includes the
	 * leading no-voucher entry.
	 */
	int selectedIndex = 0;

	public VoucherSelectAdapter(Context context, List<Vouchers.CouponDraw> vouchers) {
		this.context = context;

		setVouchers(vouchers);
	}

	public void setVouchers(List<Vouchers.CouponDraw> vouchers) {
		// A fresh list is built on every call, so the caller's list is not changed and each caller
		// voucher moves down by one. Example: a caller list of 2 gives a count of 3, and caller
		// item 0 sits at position 1.
		this.vouchers = new ArrayList<Vouchers.CouponDraw>();
		// CouponDraw is an inner class of Vouchers, so creating one needs an enclosing Vouchers
		// instance.
		Vouchers.CouponDraw cd = new Vouchers().new CouponDraw();
		Coupon cp = new Coupon();
		cp.fullName = "不使用代金券";
		cd.coupon = cp;
		this.vouchers.add(cd);
		this.vouchers.addAll(vouchers);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vouchers.size();
	}

	public Vouchers.CouponDraw getVoucher(int position) {
		return vouchers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.vouchers_item, null);
			holder = new CouponViewHolder(this);
			holder.labelText = (TextView) convertView.findViewById(R.id.item_label_text);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_check_btn);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		// 显示代金券信息
		bindView(holder, position);

		// 复用视图时先移除旧监听，避免 setChecked 触发旧位置的选择
		holder.checkBox.setOnCheckedChangeListener(null);
		// Both states are set because a recycled box may still be checked from another position.
		if (position == selectedIndex) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		// The new listener carries this row's position and is attached only after the state above
		// is set.
		holder.checkBox.setOnCheckedChangeListener(new CouponCheckListener(this, position));
		return convertView;
	}

	private void bindView(CouponViewHolder holder, int idx) {
		Vouchers.CouponDraw cd = this.vouchers.get(idx);
		holder.labelText.setText(cd.coupon.fullName);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Redraws so the row at the new index shows checked. The index is not range-checked here.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}
}
