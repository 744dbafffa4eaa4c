/*
 * Updates OilCurveActivity's summary texts, chart and list according to the message code sent by
 * the month and year load callbacks. Every message first resets the panes to a default layout,
 * with the month bar shown and the left pane and header hidden; each case then overrides what it
 * needs. For loaded data, it sums expenses per zero-padded day or month key and expands them into
 * a dense array for drawChart.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.entitys.MainOilListData;
import com.landeza.car.entitys.OilYearListData;
import com.landeza.car.util.MonthLengths;
import com.landeza.car.util.PriceFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class OilCurveHandler extends Handler {
	final OilCurveActivity activity;

	OilCurveHandler(OilCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.monthBar.setVisibility(View.VISIBLE);
		activity.leftPane.setVisibility(View.GONE);
		activity.headerLayout.setVisibility(View.GONE);
		switch (msg.what) {
		// 加载成功
			case 0:
				activity.valueText.setText(PriceFormatter.formatPrice(activity.mainOilData.totalExpense) + "元");
				activity.unitText.setText(PriceFormatter.formatPrice(activity.mainOilData.totalVolume) + "升");
				if (activity.monthOilList.size() > 0) {
					Map<String, Float> records = new HashMap<String, Float>();
					for (MainOilListData oilItem : activity.monthOilList) {
						// Characters 8 and 9 of refuelTime form the day key, and refuels on the
						// same day are added together.
						String day = oilItem.refuelTime.substring(8, 10);
						if (records.containsKey(day)) {
							float oldValue = records.get(day);
							records.put(day, oilItem.expense + oldValue);
						} else {
							records.put(day, oilItem.expense);
						}
					}
					Set<String> keySet = records.keySet();
					List<String> keys = new ArrayList<String>();
					for (String s : keySet) {
						keys.add(s);
					}
					// Keys are always two characters, so string sorting matches numeric order and
					// the last key is the latest day with data.
					Collections.sort(keys);
					int dayCount = Integer.parseInt(keys.get(keys.size() - 1));
					// The array only runs to that last day. Expenses of 12.5 on day 03 and 30 on
					// day 07 give dayCount 7 and prices {0,0,12.5,0,0,0,30}.
					float[] prices = new float[dayCount];
					for (int i = 1; i <= dayCount; i++) {
						// Days below 10 are looked up with a leading zero to match the padded
						// keys.
						if (i < 10) {
							if (records.containsKey("0" + i)) {
								prices[i - 1] = records.get("0" + i);
							} else {
								prices[i - 1] = 0;
							}
						} else {
							if (records.containsKey(i + "")) {
								prices[i - 1] = records.get(i + "");
							} else {
								prices[i - 1] = 0;
							}
						}
					}
					// The x axis spans the whole month's length, while prices stop at the last
					// recorded day.
					activity.drawChart(MonthLengths.daysInMonth(activity.selectedMonth, activity.monthValue), prices);
				}
				activity.yearAdapter.update(activity.monthOilList, 0, activity.yearOilList);
				break;
			// 加载成功但是没有数据
			case 1: {
				activity.headerLayout.setVisibility(View.VISIBLE);
				activity.monthBar.setVisibility(View.GONE);
				activity.leftPane.setVisibility(View.GONE);
				activity.valueText.setText("0元");
				activity.unitText.setText("0升");
				float[] prices = new float[1];
				prices[0] = 0;
				// An empty month is drawn as a single zero point over monthCount positions.
				activity.drawChart(activity.monthCount, prices);
				break;
			}
			// 加载失败
			case 2:
				activity.monthBar.setVisibility(View.GONE);
				activity.leftPane.setVisibility(View.VISIBLE);
				// msg.obj holds the month key of the failed request, so the retry listener reloads
				// exactly that month.
				String monthKey = (String) msg.obj;
				activity.rightPane.setOnClickListener(new OilCurveRetryClickListener(this,monthKey));
				float[] prices2 = new float[1];
				prices2[0] = 0;
				activity.drawChart(activity.monthCount, prices2);
				break;
			// 以年为单位加载完成
			case 3:
				activity.valueText.setText(PriceFormatter.formatPrice(activity.oilYearData.totalExpense) + "元");
				activity.unitText.setText(PriceFormatter.formatPrice(activity.oilYearData.totalVolume) + "升");
				if (activity.yearOilList.size() > 0) {
					Map<String, Float> records = new HashMap<String, Float>();
					for (OilYearListData oilItem : activity.yearOilList) {
						// Here characters 5 and 6 of month are the key. The same summing and
						// densifying runs over the months and is drawn on a fixed 12-slot axis.
						String day = oilItem.month.substring(5, 7);
						if (records.containsKey(day)) {
							float oldValue = records.get(day);
							records.put(day, oilItem.totalExpense + oldValue);
						} else {
							records.put(day, oilItem.totalExpense);
						}
					}
					Set<String> keySet = records.keySet();
					List<String> keys = new ArrayList<String>();
					for (String s : keySet) {
						keys.add(s);
					}
					Collections.sort(keys);
					int dayCount = Integer.parseInt(keys.get(keys.size() - 1));
					float[] prices = new float[dayCount];
					for (int i = 1; i <= dayCount; i++) {
						if (i < 10) {
							if (records.containsKey("0" + i)) {
								prices[i - 1] = records.get("0" + i);
							} else {
								prices[i - 1] = 0;
							}
						} else {
							if (records.containsKey(i + "")) {
								prices[i - 1] = records.get(i + "");
							} else {
								prices[i - 1] = 0;
							}
						}
					}
					activity.drawChart(12, prices);
				}
				activity.yearAdapter.update(activity.monthOilList, 1, activity.yearOilList);
				break;
			case 4:
				activity.monthBar.setVisibility(View.GONE);
				activity.leftPane.setVisibility(View.VISIBLE);
				String yearKey = (String) msg.obj;
				// A failed year load installs the year retry; unlike the month failure, the chart
				// is not redrawn.
				activity.rightPane.setOnClickListener(new OilCurveRetryYearClickListener(this,yearKey));
				break;
		}
	}
}
