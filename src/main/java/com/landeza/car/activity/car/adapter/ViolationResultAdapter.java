/*
 * Shows traffic violation results in a ListView, one ele_violation_item row per ViolationResult.
 * getView inflates or recycles a row and caches its five text views in a
 * ViolationResultViewHolder; bindResult then writes time, area, the act with its code, the fine
 * and points, and a status badge whose label and text colors follow the handled code. setResults
 * replaces the list and redraws.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.ViolationResult;

import java.util.ArrayList;
import java.util.List;

public class ViolationResultAdapter extends BaseAdapter {
  private Context context;
  /**
   * The empty initializer is always overwritten by the constructor, and setResults may replace
   * that list later.
   */
  private List<ViolationResult> results = new ArrayList<ViolationResult>();

  public ViolationResultAdapter(List<ViolationResult> results, Context context) {
    this.results = results;
    this.context = context;
  }

  public void setResults(List<ViolationResult> results) {
    this.results = results;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    return results.size();
  }

  @Override public Object getItem(int position) {
    return results.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {

    ViolationResultViewHolder holder = null;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.ele_violation_item, null);
      holder = new ViolationResultViewHolder(this);
      holder.actText = (TextView) convertView.findViewById(R.id.tv_act);
      holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
      holder.areaText = (TextView) convertView.findViewById(R.id.tv_area);
      holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
      holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
      convertView.setTag(holder);
    } else {
      holder = (ViolationResultViewHolder) convertView.getTag();
    }
    bindResult(holder, results.get(position));

    return convertView;
  }

  /**
   * Time, area and act are cleared when they are empty. The fine line is always set.
   */
  private void bindResult(ViolationResultViewHolder holder, ViolationResult item) {
    if (!TextUtils.isEmpty(item.getFineTime())) {
      holder.timeText.setText(item.getFineTime());
    } else {
      holder.timeText.setText("");
    }
    if (!TextUtils.isEmpty(item.getArea())) {
      holder.areaText.setText(item.getArea());
    } else {
      holder.areaText.setText("");
    }
    // The code is appended only when an act is present, e.g. act "X" with code 1234 gives "X
    // (1234)".
    if (!TextUtils.isEmpty(item.getAct())) {
      holder.actText.setText(item.getAct() + " (" + item.getCode() + ")");
    } else {
      holder.actText.setText("");
    }
    // Example: money 200 and fen 3 show "罚款200    扣3分", a fine of 200 and 3 points deducted; null
    // values would print as null.
    holder.moneyText.setText("罚款" + item.getMoney() + "    扣" + item.getFen() + "分");
    // Every branch sets the badge, its label and all four text colors, so a recycled row never
    // keeps another result's styling; code 2 means processed and dims every line to
    // text_color_weight.
    if (item.getHandled() == 2) {
      holder.statusText.setBackgroundResource(R.drawable.ele_violation_processed);
      holder.statusText.setText("已处理");
      holder.actText.setTextColor(context.getResources().getColor(R.color.text_color_weight));
      holder.timeText.setTextColor(context.getResources().getColor(R.color.text_color_weight));
      holder.areaText.setTextColor(context.getResources().getColor(R.color.text_color_weight));
      holder.moneyText.setTextColor(context.getResources().getColor(R.color.text_color_weight));
    } else if (item.getHandled() == 1) {
      holder.statusText.setBackgroundResource(R.drawable.ele_violation_unprocessed);
      holder.statusText.setText("未处理");
      holder.actText.setTextColor(context.getResources().getColor(R.color.blue));
      holder.timeText.setTextColor(context.getResources().getColor(R.color.text_color_light));
      holder.areaText.setTextColor(context.getResources().getColor(R.color.text_color_white));
      holder.moneyText.setTextColor(context.getResources().getColor(R.color.text_color_red));
    } else {
      holder.statusText.setBackgroundResource(R.drawable.ele_violation_unprocessed);
      holder.statusText.setText("未知");
      holder.actText.setTextColor(context.getResources().getColor(R.color.blue));
      holder.timeText.setTextColor(context.getResources().getColor(R.color.text_color_light));
      holder.areaText.setTextColor(context.getResources().getColor(R.color.text_color_white));
      holder.moneyText.setTextColor(context.getResources().getColor(R.color.text_color_red));
    }
  }
}
