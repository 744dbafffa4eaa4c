/*
 * Lists violation-query provinces in a ListView from ViolationAreas entries, drawing checked
 * provinces in white text on item_bg_color and the rest in blue on item_child_bg_color. Each row's
 * text view and background frame are cached in a ProvinceViewHolder stored as the view's tag, and
 * setProvinces swaps the whole list and triggers a redraw.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.ViolationAreas;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
  private Context context;

  public ProvinceAdapter(Context context, List<ViolationAreas> provinces) {
    this.context = context;
    this.provinces = provinces;
  }

  public void setProvinces(List<ViolationAreas> provinces) {
    this.provinces = provinces;
    notifyDataSetChanged();
  }

  /**
   * Declared after the constructor but initialized before its body runs, so a constructor argument
   * always replaces this empty list.
   */
  private List<ViolationAreas> provinces = new ArrayList<ViolationAreas>();

  @Override public int getCount() {
    return provinces.size();
  }

  @Override public Object getItem(int position) {
    return provinces.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ProvinceViewHolder holder = null;
    if (convertView == null) {
      // The holder keeps a reference to this adapter.
      holder = new ProvinceViewHolder(this);
      convertView = View.inflate(context, R.layout.item_province, null);
      holder.nameText = (TextView) convertView.findViewById(R.id.item_lable);
      holder.backgroundLayout = (FrameLayout) convertView.findViewById(R.id.item_bg);
      convertView.setTag(holder);
    } else {
      holder = (ProvinceViewHolder) convertView.getTag();
    }
    holder.nameText.setText(provinces.get(position).getProvince());
    // Both branches set the text color and the background, so a recycled row never keeps the
    // previous province's highlight.
    if (provinces.get(position).isChecked()) {
      holder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_white));
      holder.backgroundLayout.setBackgroundColor(
          context.getResources().getColor(R.color.item_bg_color));
    } else {
      holder.nameText.setTextColor(context.getResources().getColor(R.color.blue));
      holder.backgroundLayout.setBackgroundColor(
          context.getResources().getColor(R.color.item_child_bg_color));
    }

    return convertView;
  }
}
