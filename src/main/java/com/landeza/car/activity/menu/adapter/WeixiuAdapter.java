/*
 * Feeds a pinned-header list with repair records grouped by section title. A key list, rebuilt
 * from the map by the constructor and updateData, turns a section index into a title. Headers
 * reuse an InsuranceSectionHolder and rows an InsuranceDetailHolder, each kept in the view's tag.
 * Each row shows a fixed repair label, the outDate date, the remark and the expense to one
 * decimal.
 */
package com.landeza.car.activity.menu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.GetWeixiu;
import com.landeza.car.widget.SectionedBaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeixiuAdapter extends SectionedBaseAdapter {

	private List<String> sectionKeys = new ArrayList<String>();
	private Map<String, List<GetWeixiu.Info>> sections;
	private Context context;

	public WeixiuAdapter(Context context,
			Map<String, List<GetWeixiu.Info>> sections) {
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
		// Clamps the section before the lookup: with four keys, 6 becomes 3, and the next line
		// turns -2 into 0. The position is used as given.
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
		// Matches sectionKeys' size because both come from the map handed to the last rebuild.
		return sections.size();
	}

	@Override
	public int getCountForSection(int section) {
		return sections.get(sectionKeys.get(section)).size();
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
        InsuranceSectionHolder holder;
		// A recycled header brings its holder in the tag; only the title is set, and the summary
		// view keeps its layout text.
		if (convertView != null) {
			holder = (InsuranceSectionHolder) convertView.getTag();
		} else {
			convertView = View
					.inflate(context, R.layout.section_header, null);
			holder = new InsuranceSectionHolder();
			holder.sectionTitle = (TextView) convertView
					.findViewById(R.id.list_header_title);
			holder.sectionSummary = (TextView) convertView
					.findViewById(R.id.list_header_subtitle);
			convertView.setTag(holder);
		}
		holder.sectionTitle.setText(sectionKeys.get(section));
		return convertView;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {

		InsuranceDetailHolder holder;
		if (convertView != null) {
			holder = (InsuranceDetailHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.list_item, null);
			holder = new InsuranceDetailHolder();
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.insurerName = (TextView) convertView.findViewById(R.id.route);
			holder.extra = (TextView) convertView.findViewById(R.id.result);
			holder.amount = (TextView) convertView
					.findViewById(R.id.amount);
			holder.typeLabel = (TextView) convertView.findViewById(R.id.subject);
			convertView.setTag(holder);
		}

		GetWeixiu.Info item = sections.get(sectionKeys.get(section)).get(
				position);

		// Label and colours are set on every bind, since a recycled row may have shown any record.
		holder.typeLabel.setText("维修");
		holder.typeLabel.setTextColor(context.getResources().getColor(
				R.color.maintenance_color));
		holder.amount.setTextColor(context.getResources().getColor(
				R.color.maintenance_color));

		DecimalFormat df = new DecimalFormat("#0.0");

		// outDate.time is epoch milliseconds as text, formatted year-month-day in the default time
		// zone; when it is absent, the date is blanked.
		if (item.outDate != null && !TextUtils.isEmpty(item.outDate.time)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String date = sdf.format(Long.parseLong(item.outDate.time));
			holder.date.setText("" + date);
		} else {
			holder.date.setText("");
		}
		
		// An empty remark clears the field so text from a recycled row does not remain.
		if (!TextUtils.isEmpty(item.remark)) {
			holder.insurerName.setText(item.remark);
		} else {
			holder.insurerName.setText("");
		}

		// 金额
		BigDecimal expense = new BigDecimal(item.expense);
		// The amount is converted through BigDecimal's plain string to a double and formatted with
		// "#0.0", so 99.99 shows "100.0" and 40 shows "40.0".
		Double expenseDouble = Double.parseDouble(expense.toPlainString());
		holder.amount.setText("" + df.format(expenseDouble));

		return convertView;
	}

	/**
	 * Swaps in the new map, rebuilds the keys from it, then notifies the list so counts and rows
	 * are read again.
	 */
	public void updateData(Map<String, List<GetWeixiu.Info>> sections) {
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
