/*
 * Feeds a sectioned list of traffic-violation records: each map key becomes a section header, and
 * its list becomes the rows of that section. sectionKeys holds the map's keys in iteration order,
 * set at construction and by updateData, and every section index is resolved through it. Rows use
 * their own layout and holder. On each bind they fill a status line built from a resource template
 * with the date and a handled or unhandled word, then address, description, code, fine and points,
 * and they hide the action button.
 */
package com.landeza.car.activity.menu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.GetWeizhang;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.widget.SectionedBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViolationAdapter extends SectionedBaseAdapter {

	/**
	 * Maps each section key to its rows; sectionKeys supplies positional order.
	 */
	private Map<String, List<GetWeizhang.Info>> itemsBySection;
	private List<String> sectionKeys = new ArrayList<String>();
	private Context context;

	public ViolationAdapter(Context context,
			Map<String, List<GetWeizhang.Info>> itemsBySection) {

		this.itemsBySection = itemsBySection;
		this.context = context;

		// Section order comes from the map's iteration order here and changes only through
		// updateData.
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

		List<GetWeizhang.Info> info = itemsBySection.get(key);

		return info.get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		// Ids are positions within a section, so rows in different sections share ids.
		return position;
	}

	@Override
	public int getSectionCount() {

		// Matches sectionKeys.size() while the map's keys are unchanged since they were copied.
		return itemsBySection.size();
	}

	@Override
	public int getCountForSection(int section) {

		String key = sectionKeys.get(section);

		List<GetWeizhang.Info> result = itemsBySection.get(key);

		return result.size();
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {

		ViolationHeaderHolder holder = null;
		// Recycled headers reuse the holder from the tag; id lookups run only on inflation.
		if (convertView != null) {
			holder = (ViolationHeaderHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.context,
					R.layout.listview_header_item, null);

			holder = new ViolationHeaderHolder();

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

		ViolationItemHolder holder = null;

		// A recycled row reads its holder from the tag; a new one is inflated from the violation
		// layout and its views are looked up once.
		if (convertView != null) {
			holder = (ViolationItemHolder) convertView.getTag();
		} else {

			holder = new ViolationItemHolder();
			convertView = View.inflate(this.context,
					R.layout.fragment_violation_item, null);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.fragment_violation_item_status);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.fragment_violation_item_do_something_botton);
			holder.address = (TextView) convertView
					.findViewById(R.id.fragment_violation_item_address);
			holder.description = (TextView) convertView
					.findViewById(R.id.fragment_violation_item_description);
			holder.code = (TextView) convertView
					.findViewById(R.id.fragment_violation_item_code);
			holder.expense = (TextView) convertView
					.findViewById(R.id.fragment_violation_item_expense);
			holder.score = (TextView) convertView
					.findViewById(R.id.fragment_violation_item_score);
			convertView.setTag(holder);
		}

		String key = sectionKeys.get(section);
		List<GetWeizhang.Info> list = itemsBySection.get(key);
		GetWeizhang.Info info = list.get(position);

		// The status template is read from resources on every bind and passed to SpanUtils
		// together with the date and status word.
		String templet = this.context.getResources().getString(
				R.string.default_violation_status);
		new com.loopj.android.http.RequestParams();

		// For a null record nothing is written, so a recycled view keeps the previous record's
		// content.
		if (info != null) {

			// 添加created date(时间)
			if (info.created != null && !TextUtils.isEmpty(info.created.time)) {

				int color1 = this.context.getResources().getColor(
						R.color.tab_text_default);
				// The second highlight color comes from a fixed hex string, while the first comes
				// from a color resource.
				int color2 = Color.parseColor("#F1C40F");
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
				String dateText = fmt.format(Long
						.parseLong(info.created.time));

				// Only status 2 gives "已处理"; every other value, including 0, gives "未处理".
				if (info.status == 2) {
					holder.statusText.setText(SpanUtils.highlightTwoColors(
							templet, color1, color2, dateText, "已处理"));
				} else {
					holder.statusText.setText(SpanUtils.highlightTwoColors(
							templet, color1, color2, dateText, "未处理"));
				}
			} else {
				// Without a created time the whole status line is cleared, whatever the status is.
				holder.statusText.setText("");
			}

			// 添加地点
			if (info.address != null && !TextUtils.isEmpty(info.address.address)) {
				holder.address.setText(info.address.address);
			} else {
				// Clearing covers both a null address object and empty text, so recycled rows show
				// no stale address.
				holder.address.setText("");
			}
			// 添加描述
			if (!TextUtils.isEmpty(info.description)) {
				holder.description.setText(info.description);
			} else {
				holder.description.setText("");
			}
			// 添加违章代码
			if (!TextUtils.isEmpty(info.code)) {

				// The code is written only when present; an empty code leaves a recycled row's
				// previous code in place.
				holder.code.setText(info.code);
			}
			// 添加费用
			holder.expense.setText(info.expense + "元");

			// 添加罚分
			holder.score.setText(info.score + "分");

			// 隐藏操作按钮
			holder.actionButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	public void updateData(Map<String, List<GetWeizhang.Info>> itemsBySection) {
		this.itemsBySection = itemsBySection;
		sectionKeys.clear();
		for (String key : itemsBySection.keySet()) {
			sectionKeys.add(key);
		}
		// The map and the keys are both replaced before notifyDataSetChanged, so the list
		// refetches consistent section data.
		this.notifyDataSetChanged();
	}
}
