/*
 * Feeds a sectioned list of maintenance records: each map key becomes a section header, and its
 * list becomes that section's rows. The keys are copied into sectionKeys in the map's iteration
 * order, at construction and by updateData, and every section index is resolved through that list.
 * A row shows mileage, the out date, the parts name or a fallback line, the expense, and a source
 * tag that appears only for one data type. Views are inflated once and reused through a holder
 * stored in the tag.
 */
package com.landeza.car.activity.menu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.GetBaoyang;
import com.landeza.car.widget.SectionedBaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaintenanceAdapter extends SectionedBaseAdapter {

	/**
	 * Maps each section key to its rows; sectionKeys fixes which key is section i.
	 */
	private Map<String, List<GetBaoyang.Info>> itemsBySection;
	private List<String> sectionKeys = new ArrayList<String>();
	private Context context;

	public MaintenanceAdapter(Context context,
			Map<String, List<GetBaoyang.Info>> itemsBySection) {
		this.itemsBySection = itemsBySection;
		this.context = context;

		// Section order follows the map's iteration order at this moment; only updateData
		// refreshes it.
		for (String key : itemsBySection.keySet()) {
			sectionKeys.add(key);
		}
	}

	@Override
	public Object getItem(int section, int position) {
		int sectionIndex = section;

		// A section past the key count maps to the last key and a negative one to 0; position is
		// not clamped.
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
		// Agrees with sectionKeys.size() while the map's keys are unchanged since they were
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
		MaintenanceHeaderHolder holder = null;
		if (convertView != null) {
			// Recycled headers reuse the holder from the tag, so id lookups run only on inflation.
			holder = (MaintenanceHeaderHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.context,
					R.layout.listview_header_item, null);
			holder = new MaintenanceHeaderHolder();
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

		MaintenanceItemHolder holder = null;
		if (convertView != null) {
			holder = (MaintenanceItemHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.context,
					R.layout.fragment_record_item, null);
			holder = new MaintenanceItemHolder();
			holder.date = (TextView) convertView.findViewById(R.id.fragment_record_item_date);
			// Field names here differ from the layout ids: the address slot is the source tag, the
			// extra slot the parts name, and the type-label slot is kept as extra.
			holder.sourceTag = (TextView) convertView.findViewById(R.id.fragment_record_item_address);
			holder.partsName = (TextView) convertView.findViewById(R.id.fragment_record_item_extra);
			holder.amount = (TextView) convertView.findViewById(R.id.fragment_record_item_amount);	
			holder.mileage = (TextView) convertView.findViewById(R.id.fragment_record_item_mileage);
			holder.extra = (TextView) convertView.findViewById(R.id.fragment_record_type_label);
			convertView.setTag(holder);
		}

		// When the key maps to null, the row is returned unchanged, so a recycled view keeps the
		// previous record's text.
		if (itemsBySection.get(sectionKeys.get(section)) != null) {
			GetBaoyang.Info info = itemsBySection.get(sectionKeys.get(section))
					.get(position);

			DecimalFormat costFormat = new DecimalFormat("#0.0");

			// Example: mileage 15000 is shown as "15000km", with no number formatting.
			holder.mileage.setText(info.mileage+"km");

			// 日期(outDate)
			if (info.outDate != null && !TextUtils.isEmpty(info.outDate.time)) {
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
				// outDate.time is epoch milliseconds as a string, formatted in the default time
				// zone; non-numeric text throws NumberFormatException.
				String dateText = fmt.format(Long.parseLong(info.outDate.time));
				holder.date.setText(dateText + "");
			} else {
				holder.date.setText("");
			}
			// carPartsName
			if (!TextUtils.isEmpty(info.carPartsName)) {
				holder.partsName.setText(info.carPartsName);
				// Color is set in both branches, so a recycled row that showed the fallback does
				// not keep the fallback color.
				holder.partsName.setTextColor(context.getResources().getColor(R.color.default_text_color));
			}else {
				holder.partsName.setText("无任何配件信息");
				holder.partsName.setTextColor(context.getResources().getColor(R.color.logout_label_color));
			}
			// expense
			if (!TextUtils.isEmpty(info.expense + "")) {

				// Example: expense 200 becomes "200", then 200.0, shown as "200.0"; the amount is
				// written only here, so when the check fails a recycled row keeps its previous
				// amount.
				BigDecimal decimal = new BigDecimal(info.expense);
				String expense = decimal.toPlainString();

				Double tmp = Double.parseDouble(expense);
				holder.amount.setText("" + costFormat.format(tmp));
			}

			// Hiding first means a recycled row loses an earlier tag unless this record's dataType
			// reads "1".
			holder.sourceTag.setVisibility(View.GONE);
			if ("1".equals(info.dataType + "")) {
				holder.sourceTag.setText("来自4s店");
				holder.sourceTag.setVisibility(View.VISIBLE);
			}

		}

		return convertView;
	}

	public void updateData(Map<String, List<GetBaoyang.Info>> itemsBySection) {
		sectionKeys.clear();
		// Keys are cleared and refilled from the new map before notifyDataSetChanged, so the
		// refetch resolves sections against the new map.
		this.itemsBySection = itemsBySection;
		for (String key : itemsBySection.keySet()) {
			sectionKeys.add(key);
		}
		this.notifyDataSetChanged();
	}
}
