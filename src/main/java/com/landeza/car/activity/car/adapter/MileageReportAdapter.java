/*
 * Fills a ListView with a mileage-based maintenance report. Each row is a list of
 * MileageReportInfoData entries drawn into one shared row layout, whose views are cached in a
 * ContainerViewHolder. getView first hides the optional sections, then switches on each entry's
 * type to re-show and fill the ones it uses. Types 1 and 2 are official or expert advice, 3 and 4
 * are the user's record or a prediction, 5 is a current-mileage marker, 6 shows only the action
 * button, and 7 is the purchase-date banner. Clicks go to small listener classes that read this
 * adapter's context, memberCar and listener fields.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.RecordUtils;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.MileageReportInfoData;
import com.landeza.car.callback.MileageReportCallback;

import java.util.List;

public class MileageReportAdapter extends BaseAdapter {
	/**
	 * One entry per list row; every entry of the inner list is drawn, in order, into that same row
	 * by getView.
	 */
	private List<List<MileageReportInfoData>> items;
	Context context;
	/**
	 * Car whose brand logo shows on type 1 entries and which RecordMaintainceClickListener passes
	 * on; when null, only the logo is skipped.
	 */
	MemberCar memberCar;
	/**
	 * Package-visible so the click listener classes can reach it; they report a clicked item, or
	 * null after opening the record screen.
	 */
	MileageReportCallback listener;

	public MileageReportAdapter(Context context,
			List<List<MileageReportInfoData>> items, MileageReportCallback listener, MemberCar car) {
		this.items = items;
		this.context = context;
		this.listener = listener;
		this.memberCar = car;
	}

	/**
	 * Keeps the given list reference itself, and notifyDataSetChanged makes the ListView call
	 * getView again for the visible rows.
	 */
	public void setItems(List<List<MileageReportInfoData>> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The items list must be non-null, since every list method here dereferences it.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContainerViewHolder holder;
		// A recycled row carries the holder stored by setTag below, so the findViewById lookups
		// run only once per inflated row.
		if (convertView != null) {
			holder = (ContainerViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.adapter_mileage_report, null);
			holder = new ContainerViewHolder();
			// 设置小图标,标题,副标题
			holder.iconView = (ImageView) convertView.findViewById(R.id.mileage_icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.mileage_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.mileage_subtitle);

			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.mileage_detail_layout);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.mileage_arrow);
			holder.valueText = (TextView) convertView.findViewById(R.id.mileage_date);

			holder.unitText = (TextView) convertView.findViewById(R.id.mileage_unit_text);
			holder.labelText = (TextView) convertView.findViewById(R.id.mileage_label_text);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.mileage_status_icon);

			holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.mileage_footer_linear_layout);
			holder.footerIcon = (ImageView) convertView.findViewById(R.id.mileage_footer_icon);
			holder.footerText = (TextView) convertView.findViewById(R.id.mileage_footer_text);
			// 标记项布局
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
			holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
			holder.oilLayout = (LinearLayout) convertView.findViewById(R.id.layout_oil);
			holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.layout_oil_price);
			holder.volumeLayout = (LinearLayout) convertView.findViewById(R.id.layout_oil_volume);
			holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.layout_oil_detail_left);
			holder.actionButton = (Button) convertView.findViewById(R.id.status_button);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.layout_oil_detail_right);

			holder.bannerLayout = (RelativeLayout) convertView.findViewById(R.id.buy_car_day_layout);
			holder.bannerText = (TextView) convertView.findViewById(R.id.buy_car_day_text);
			holder.divider = convertView.findViewById(R.id.divider_view);

			convertView.setTag(holder);
		}
		// Hides every optional section up front because a recycled row still shows whatever its
		// previous position turned on. priceLayout and volumeLayout go INVISIBLE rather than GONE,
		// so they keep their space in the layout.
		holder.oilLayout.setVisibility(View.GONE);
		holder.contentLayout.setVisibility(View.GONE);
		holder.rightLayout.setVisibility(View.GONE);
		holder.bannerLayout.setVisibility(View.GONE);
		holder.divider.setVisibility(View.GONE);
		holder.priceLayout.setVisibility(View.INVISIBLE);
		holder.volumeLayout.setVisibility(View.INVISIBLE);

		List<MileageReportInfoData> pages = items.get(position);
		// Entries write into shared views one after another, so a later entry can override an
		// earlier one; a type 7 entry, for example, hides oilLayout even if an earlier type 1
		// entry showed it. Null entries and types outside 1 to 7 draw nothing.
		for (MileageReportInfoData data : pages) {
			if (data != null) {
				switch (data.type) {
				case 1: // 官方建议
				case 2: // 专家建议
					holder.oilLayout.setVisibility(View.VISIBLE);
					holder.priceLayout.setVisibility(View.VISIBLE);
					holder.iconView.setImageResource(R.drawable.report_plus_icon);
					if (data.type == 1) {
						holder.valueText.setText("官方建议");
						if (memberCar != null) {
							ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(memberCar.getBrandLogo()), holder.arrowIcon, ImageLoaderHelper.getRoundedDisplayOptions(R.drawable.default_72));
						}
					} else {
						holder.valueText.setText("专家建议");
						holder.arrowIcon.setImageResource(R.drawable.jrs_more);
					}
					// A range shows both ends, so min 5000 and max 7500 give "5000km-7500km";
					// equal values give just "7500km".
					if (data.minMileage != data.maxMileage) {
						holder.titleText.setText(data.minMileage + "km-" + data.maxMileage + "km");
					} else {
						holder.titleText.setText(data.maxMileage + "km");
					}
					if (data.days > 0) {
						holder.subtitleText.setVisibility(View.VISIBLE);
						// With days 180, isForce 0 gives the wording counted from the last
						// maintenance, "或距上次保养180天"; any other isForce gives "或180天".
						if (data.isForce == 0) {
							holder.subtitleText.setText("或距上次保养" + data.days + "天");
						} else {
							holder.subtitleText.setText("或" + data.days + "天");
						}
					} else {
						holder.subtitleText.setVisibility(View.GONE);
					}
					// Clears part views left from an earlier binding, then adds one inflated
					// adapter_part_primary view per part name.
					holder.detailLayout.removeAllViews();
					if (data.parts != null && data.parts.size() > 0) {
						for (KeyValue value : data.parts) {
							View partView = View.inflate(context, R.layout.adapter_part_primary, null);
							TextView nameView = (TextView) partView.findViewById(R.id.key_value_name_text);
							nameView.setText(value.name);
							holder.detailLayout.addView(partView);
						}
					}
					// A new listener per binding ties the click to this entry rather than to
					// whatever the recycled row showed before.
					holder.priceLayout.setOnClickListener(new MileageItemClickListener(this, data));
					break;
				case 3: // 我的记录
				case 4: // 小白预测
					holder.oilLayout.setVisibility(View.VISIBLE);
					holder.volumeLayout.setVisibility(View.VISIBLE);
					// Unlike types 1 and 2, a zero minMileage also falls back to the single value:
					// min 0 and max 6000 give "6000km".
					if (data.minMileage != data.maxMileage && data.minMileage > 0) {
						holder.unitText.setText(data.minMileage + "km-" + data.maxMileage + "km");
					} else {
						holder.unitText.setText(data.maxMileage + "km");
					}
					holder.labelText.setText(data.maintenanceTime);
					// Type 3 uses the user's logo when App.userInfo has one, and the default image
					// otherwise. Type 4 uses fixed colours and icons, and also reveals rightLayout
					// with a button that opens the record screen.
					if (data.type == 3) {
						// 保养记录
						holder.leftLayout.setBackgroundResource(R.drawable.no_0cd2dfrel_rectangle);
						holder.statusIcon.setBackgroundColor(Color.parseColor("#60CCD5"));
						holder.footerText.setText("我的记录");
						if (App.userInfo != null && !TextUtils.isEmpty(App.userInfo.logo)) {
							ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(App.userInfo.logo), holder.footerIcon, ImageLoaderHelper.getRoundedDisplayOptions(R.drawable.default_72));
						} else {
							holder.footerIcon.setImageResource(R.drawable.default_72);
						}
						holder.iconView.setImageResource(R.drawable.report_record_icon);
					} else {
						holder.leftLayout.setBackgroundResource(R.drawable.no_3c9ffbrel_rectangle);
						holder.statusIcon.setBackgroundColor(Color.parseColor("#0DADFB"));
						holder.footerText.setText("小白预测");
						holder.footerIcon.setImageResource(R.drawable.default_72);
						holder.iconView.setImageResource(R.drawable.report_forcast_icon);

						holder.rightLayout.setVisibility(View.VISIBLE);
						holder.actionButton.setOnClickListener(new RecordMaintainceClickListener(this));
					}
					holder.footerLayout.removeAllViews();
					if (data.parts != null && data.parts.size() > 0) {
						// Only type 4 is capped: with 5 or more parts it shows the first 4 plus
						// the divider. Exactly 4 parts, or any count for type 3, are all shown
						// with no divider.
						if (data.type == 4 && data.parts.size() > 4) {
							holder.divider.setVisibility(View.VISIBLE);
							// 预测只显示前4个
							for (int i = 0; i < 4; i++) {
								KeyValue value = data.parts.get(i);
								View partView = View.inflate(context, R.layout.adapter_part_primary, null);
								TextView nameView = (TextView) partView.findViewById(R.id.key_value_name_text);
								nameView.setText(value.name);
								holder.footerLayout.addView(partView);
							}
						} else {
							for (KeyValue value : data.parts) {
								View partView = View.inflate(context, R.layout.adapter_part_primary, null);
								TextView nameView = (TextView) partView.findViewById(R.id.key_value_name_text);
								nameView.setText(value.name);
								holder.footerLayout.addView(partView);
							}
						}
					} else {
						// Null or empty parts produce one grey placeholder line reading "未保养任何配件"
						// (no parts maintained). The colour is set on a freshly inflated view, so
						// it does not carry over to later bindings.
						View partView = View.inflate(context, R.layout.adapter_part_primary, null);
						TextView nameView = (TextView) partView.findViewById(R.id.key_value_name_text);
						nameView.setText("未保养任何配件");
						nameView.setTextColor(context.getResources().getColor(R.color.gray_9d));
						holder.footerLayout.addView(partView);
					}
					holder.volumeLayout.setOnClickListener(new MileageItemDetailClickListener(this,data));
					break;
				case 5: // 现在的里程标记
					holder.contentLayout.setVisibility(View.VISIBLE);
					// Shows maxMileage reduced by 5, so 12005 appears as "当前里程: 12000km".
					holder.contentText.setText("当前里程: " + (data.maxMileage - 5) + "km");
					// Stores this row's position in the static RecordUtils.counter, shared state
					// that the most recently bound marker row overwrites.
					RecordUtils.counter = position;
					break;
				// Type 6 shows the oil block with its action button but removes volumeLayout
				// entirely; the item click listeners also ignore type 6 entries.
				case 6:
					holder.oilLayout.setVisibility(View.VISIBLE);
					holder.rightLayout.setVisibility(View.VISIBLE);
					holder.volumeLayout.setVisibility(View.GONE);
					holder.actionButton.setOnClickListener(new MaintenanceRecordClickListener(this));
					break;
				case 7: // 购车日期
					holder.oilLayout.setVisibility(View.GONE);
					holder.rightLayout.setVisibility(View.GONE);
					holder.bannerLayout.setVisibility(View.VISIBLE);
					// Reads the default car from MemberCarHelper rather than the adapter's
					// memberCar; when that car is null, the banner text is not set for this
					// binding.
					MemberCar car = MemberCarHelper.getDefaultMemberCar();
					if (car != null) {
						holder.bannerText.setText("购车日期:" + car.getBuyTime());
					}
					break;
				}
			}
		}
		return convertView;
	}
}
