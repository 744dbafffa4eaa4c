/*
 * Feeds a sectioned list of fuel-consumption records: each key of a map becomes a section header,
 * and the list stored under that key becomes the rows of that section. The keys are copied into
 * sectionKeys in the map's iteration order, both at construction and in updateData. Every section
 * index is turned into a key through that list, so the list and the map must always be replaced
 * together. Rows reuse a recycled view through a holder kept in its tag. On each bind they are
 * filled with mileage, litres per hundred kilometres, date and expense, each parsed from strings.
 */
package com.landeza.car.activity.menu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.GetYouHao;
import com.landeza.car.widget.SectionedBaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FuelAdapter extends SectionedBaseAdapter {

	/**
	 * Maps each section key to its rows; lookups go by key, so sectionKeys alone decides section
	 * order.
	 */
	private Map<String, List<GetYouHao.Info>> itemsBySection;
	/**
	 * Index i of this list is section i for every method below.
	 */
	private List<String> sectionKeys = new ArrayList<String>();
	private Context context;

	public FuelAdapter(Context context,
			Map<String, List<GetYouHao.Info>> itemsBySection) {

		this.itemsBySection = itemsBySection;
		this.context = context;

		// Section order is fixed here from the map's key iteration order; only updateData
		// refreshes it.
		for (String key : itemsBySection.keySet()) {
			sectionKeys.add(key);
		}
	}

	@Override
	public Object getItem(int section, int position) {
		int sectionIndex = section;

		// A section past the key count is pulled back to the last key and a negative one to 0;
		// position is not clamped and must lie within that section's list.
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
		// Ids are positions inside a section, so rows in different sections share ids.
		return position;
	}

	@Override
	public int getSectionCount() {
		// Counts the map entries, which matches sectionKeys.size() while the map's keys are
		// unchanged since they were copied.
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
		FuelHeaderHolder holder = null;
		// A recycled header already carries its holder in the tag, so the id lookups run only for
		// newly inflated views.
		if (convertView != null) {
			holder = (FuelHeaderHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.context,
					R.layout.listview_header_item, null);
			holder = new FuelHeaderHolder();
			holder.sectionTitle = (TextView) convertView
					.findViewById(R.id.lb_section_title);

			holder.sectionSummary = (TextView) convertView
					.findViewById(R.id.lb_section_summary);

			convertView.setTag(holder);
		}
		// The header shows the raw map key; sectionSummary is looked up but not filled.
		holder.sectionTitle.setText(sectionKeys.get(section));
		return convertView;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		FuelItemHolder holder = null;
		// Same view-holder reuse as the header: inflate and look up once, then read the holder
		// back from the tag.
		if (convertView != null) {
			holder = (FuelItemHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.context,
					R.layout.fragment_record_item, null);
			holder = new FuelItemHolder();
			holder.date = (TextView) convertView
					.findViewById(R.id.fragment_record_item_date);
			// The layout's address slot carries the mileage line in this adapter.
			holder.mileageText = (TextView) convertView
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
		GetYouHao.Info info = itemsBySection.get(key).get(
				position);
		
		// Label and amount colors are set on every bind, so a recycled row takes its styling from
		// the current bind.
		holder.typeLabel.setText("油耗");
		holder.typeLabel.setTextColor(context.getResources().getColor(R.color.oil_color));
		holder.amount.setTextColor(context.getResources().getColor(R.color.oil_color));
		// 油耗费用格式化
		DecimalFormat costFormat = new DecimalFormat("#0.0");
		
		// An empty or missing mpg shows mileage only; otherwise it must be a numeric string or
		// binding throws.
		String mileageLine = info.mileage+"公里";
		if (!TextUtils.isEmpty(info.mpg)) {
			double mpg100 = Double.parseDouble(info.mpg);
			// Example: mileage 320 and mpg "6.78" give "320公里", a full-width space, then
			// "6.8升/百公里", because "#0.0" keeps exactly one decimal.
			mileageLine += "　"+costFormat.format(mpg100)+"升/百公里";
		}
		
		holder.mileageText.setText(mileageLine);

		// 日期
		if (info.created != null && !TextUtils.isEmpty(info.created.time)) {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			// created.time is read as epoch milliseconds and formatted in the device's default
			// time zone; a non-numeric string throws NumberFormatException.
			String dateText = fmt.format(Long.parseLong(info.created.time));

			holder.date.setText(dateText + "");
		} else {
			// Clearing keeps a recycled row from showing the previous record's date.
			holder.date.setText("");
		}
		// 费用
		if (!TextUtils.isEmpty(info.expense)) {

			// Example: expense "1.5E+2" becomes plain "150", then 150.0, shown as "150.0"; a
			// non-numeric string throws NumberFormatException.
			BigDecimal decimal = new BigDecimal(info.expense);
			String expense = decimal.toPlainString();
			
			Double tmp = Double.parseDouble(expense);

			holder.amount.setText("" + costFormat.format(tmp));
		} else {
			// Clearing keeps a recycled row from showing the previous record's amount.
			holder.amount.setText("");
		}

		return convertView;
	}
	
	public void updateData(Map<String, List<GetYouHao.Info>> itemsBySection) {
		// Map and keys are both swapped before notifyDataSetChanged, so the list's refetch sees
		// counts and keys that match.
		this.itemsBySection = itemsBySection;
		// Without clearing, old keys would stay ahead of the new ones and section indexes would
		// point at keys the new map lacks.
		sectionKeys.clear();
		for (String key : itemsBySection.keySet()) {
			sectionKeys.add(key);
		}
		this.notifyDataSetChanged();
	}
}
