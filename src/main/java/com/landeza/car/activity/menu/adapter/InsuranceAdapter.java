/*
 * Feeds a sectioned list of insurance records: each map key becomes a section header, and the list
 * under it becomes that section's rows. Section order is the map's key iteration order, copied
 * into sectionKeys at construction and again by updateData. Every index-based method resolves a
 * section through that list. Rows reuse recycled views through a holder in the view's tag and show
 * the insurer name, date and expense.
 */
package com.landeza.car.activity.menu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.GetBaoxian;
import com.landeza.car.widget.SectionedBaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InsuranceAdapter extends SectionedBaseAdapter {

	/**
	 * Maps each section key to its rows; sectionKeys supplies the positional order.
	 */
	private Map<String, List<GetBaoxian.Info>> itemsBySection;
	private List<String> sectionKeys = new ArrayList<String>();
	private Context context;

	public InsuranceAdapter(Context context, Map<String, List<GetBaoxian.Info>> itemsBySection) {
		this.itemsBySection = itemsBySection;
		this.context = context;
		// Section order is fixed here from the map's iteration order until updateData runs.
		for (String key : itemsBySection.keySet()) {
			sectionKeys.add(key);
		}
	}

	@Override
	public Object getItem(int section, int position) {
		int sectionIndex = section;

		// A section past the key count goes to the last key and a negative one to 0; position must
		// still be within that section's list.
		if (section > sectionKeys.size()) {
			sectionIndex = sectionKeys.size() - 1;
		}
		if (sectionIndex < 0) {
			sectionIndex = 0;
		}
		
		String key = sectionKeys.get(sectionIndex);
		return itemsBySection.get(key).get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		// Ids are positions within a section, so rows in different sections share ids.
		return position;
	}

	@Override
	public int getSectionCount() {
		// Matches sectionKeys.size() only while the map's keys are unchanged since they were
		// copied.
		return itemsBySection.size();
	}

	@Override
	public int getCountForSection(int section) {
		String key = sectionKeys.get(section);
		return itemsBySection.get(key).size();
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		InsuranceHeaderHolder holder = null;
		// Recycled headers reuse the holder from the tag; only new inflations do the id lookups.
		if (convertView != null) {
			holder = (InsuranceHeaderHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.context,
					R.layout.listview_header_item, null);
			holder = new InsuranceHeaderHolder();
			holder.sectionTitle = (TextView) convertView
					.findViewById(R.id.lb_section_title);

			holder.sectionSummary = (TextView) convertView
					.findViewById(R.id.lb_section_summary);

			convertView.setTag(holder);
		}
		// Shows the raw map key; sectionSummary is not filled.
		holder.sectionTitle.setText(sectionKeys.get(section));
		return convertView;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		InsuranceItemHolder holder = null;
		if (convertView != null) {
			holder = (InsuranceItemHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.context,
					R.layout.fragment_record_item, null);
			holder = new InsuranceItemHolder();
			holder.date = (TextView) convertView
					.findViewById(R.id.fragment_record_item_date);
			// The layout's address slot carries the insurer name in this adapter.
			holder.insurerName = (TextView) convertView
					.findViewById(R.id.fragment_record_item_address);
			holder.extra = (TextView) convertView
					.findViewById(R.id.fragment_record_item_extra);
			holder.amount = (TextView) convertView
					.findViewById(R.id.fragment_record_item_amount);
			holder.typeLabel = (TextView) convertView
					.findViewById(R.id.fragment_record_type_label);
			convertView.setTag(holder);
		}

		String key = sectionKeys.get(section);
		GetBaoxian.Info info = itemsBySection.get(key).get(
				position);
				
				holder.typeLabel.setText("保险");
				// The label and amount colors come from a fixed hex string and are reapplied on
				// every bind.
				holder.typeLabel.setTextColor(Color.parseColor("#F39C11"));
				holder.amount.setTextColor(Color.parseColor("#F39C11"));
				DecimalFormat costFormat = new DecimalFormat("#0.0");
						
		// 保险名称
		if (info.insurer != null && !TextUtils.isEmpty(info.insurer.name)) {
			holder.insurerName.setText(info.insurer.name);
		} else {
			// Clearing keeps a recycled row from keeping the previous insurer name, also when
			// insurer itself is null.
			holder.insurerName.setText("");
		}
		// 日期
		if (info.created != null && !TextUtils.isEmpty(info.created.time)) {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			// created.time is epoch milliseconds as a string, formatted in the default time zone;
			// non-numeric text throws NumberFormatException.
			String dateText = fmt.format(Long.parseLong(info.created.time));

			holder.date.setText(dateText + "");
		} else {
			holder.date.setText("");
		}
		//金额
		if (!TextUtils.isEmpty(info.expense)) {

			// Example: "99.95" stays "99.95" and is shown as "100.0", since "#0.0" keeps one
			// decimal; "1.5E+2" becomes "150.0".
			BigDecimal decimal = new BigDecimal(info.expense);
			String expense = decimal.toPlainString();
			
			Double tmp = Double.parseDouble(expense);

			holder.amount.setText("" + costFormat.format(tmp));
		} else {
			// Clearing keeps a recycled row from showing the previous amount.
			holder.amount.setText("");
		}

		return convertView;
	}
	
	public void updateData(Map<String, List<GetBaoxian.Info>> itemsBySection) {
		// The map and the keys are both replaced before notifyDataSetChanged, so the list
		// refetches consistent counts and keys.
		this.itemsBySection = itemsBySection;
		sectionKeys.clear();
		for (String key : itemsBySection.keySet()) {
			sectionKeys.add(key);
		}
		this.notifyDataSetChanged();
	}
}
