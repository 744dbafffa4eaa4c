/*
 * Feeds a pinned-header list with toll records grouped by section title. A key list, built from
 * the map in its iteration order, turns a section index into a title. The constructor and
 * updateData rebuild that list from the map. Headers show the title; rows show a fixed label, the
 * start-destination route, the date and the expense to one decimal.
 */
package com.landeza.car.activity.menu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.GetGuolu;
import com.landeza.car.widget.SectionedBaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TollAdapter extends SectionedBaseAdapter {

	private List<String> sectionKeys = new ArrayList<String>();
	private Map<String, List<GetGuolu.Info>> sections;
	private Context context;

	public TollAdapter(Context context,
			Map<String, List<GetGuolu.Info>> sections) {
		this.sections = sections;
		this.context = context;
		Iterator<String> iterator = sections.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			sectionKeys.add(key);
		}
	}

	@Override
	public Object getItem(int section, int position) {
		// Clamps the section before the lookup: with five keys, 9 becomes 4, and the next line
		// turns -1 into 0. The position is not checked.
		section = (section > sectionKeys.size()) ? sectionKeys.size() - 1
				: section;
		section = (section < 0) ? 0 : section;
		return sections.get(sectionKeys.get(section)).get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		return position;
	}

	@Override
	public int getSectionCount() {
		// The map's size agrees with sectionKeys because both reflect the map at the last rebuild.
		return sections.size();
	}

	@Override
	public int getCountForSection(int section) {
		return sections.get(sectionKeys.get(section)).size();
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		TollHeaderHolder holder;
		if (convertView != null) {
			// Reuses the holder from a recycled header's tag; only a new header is inflated and
			// has its views found.
			holder = (TollHeaderHolder) convertView.getTag();
		} else {
			convertView = View
					.inflate(context, R.layout.section_header, null);
			holder = new TollHeaderHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.list_header_title);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.list_header_subtitle);
			convertView.setTag(holder);
		}
		holder.titleText.setText(sectionKeys.get(section));
		return convertView;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {

		TollViewHolder holder;
		if (convertView != null) {
			holder = (TollViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.list_item, null);
			holder = new TollViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.date);
			holder.routeText = (TextView) convertView.findViewById(R.id.route);
			holder.extraText = (TextView) convertView.findViewById(R.id.result);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.amount);
			holder.typeText = (TextView) convertView.findViewById(R.id.subject);
			convertView.setTag(holder);
		}

		GetGuolu.Info item = sections.get(sectionKeys.get(section)).get(
				position);

		// Label and colours are reapplied on each bind because the row may be recycled from any
		// earlier record.
		holder.typeText.setText("过路");
		holder.typeText.setTextColor(context.getResources().getColor(
				R.color.toll_color));
		holder.amountText.setTextColor(context.getResources().getColor(
				R.color.toll_color));

		DecimalFormat df = new DecimalFormat("#0.0");
		// Start and destination are joined by a hyphen, so "A" and "B" give "A-B". String
		// concatenation prints a null value as "null".
		holder.routeText.setText(item.start
				+ "-" + item.destination);

		if (item.created != null && !TextUtils.isEmpty(item.created.time)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// created.time is epoch milliseconds as text, shown as year-month-day in the default
			// time zone; when it is missing, the else branch blanks the date.
			String date = sdf.format(Long.parseLong(item.created.time));
			holder.dateText.setText("" + date);
		} else {
			holder.dateText.setText("");
		}

		// 金额
		if (!TextUtils.isEmpty("" + item.expense)) {
			// The expense goes through BigDecimal's plain string to a double, and "#0.0" keeps one
			// decimal: 12.34 shows "12.3" and 3 shows "3.0".
			BigDecimal expense = new BigDecimal(item.expense);
			Double expenseDouble = Double.parseDouble(expense.toPlainString());
			holder.amountText.setText("" + df.format(expenseDouble));
		}

		return convertView;
	}

	/**
	 * Replaces the map and rebuilds the key list in its iteration order before notifying, so the
	 * redraw sees the new sections.
	 */
	public void updateData(Map<String, List<GetGuolu.Info>> sections) {
		this.sections = sections;
		sectionKeys.clear();
		Iterator<String> iterator = sections.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			sectionKeys.add(key);
		}
		notifyDataSetChanged();
	}
}
