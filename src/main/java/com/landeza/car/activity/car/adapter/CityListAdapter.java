/*
 * Lists violation-query cities in a ListView, one row per CitysEntity, drawing a checked city in
 * white text with its icon shown and every other city in blue with the icon removed. Rows are
 * recycled through a holder stored in each view's tag, and setCities swaps the whole list and
 * triggers a redraw.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.ViolationAreas;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter{
  private Context context;

  public CityListAdapter(Context context,List<ViolationAreas.CitysEntity> cities){
    this.context=context;
    this.cities=cities;
  }
  public void setCities(List<ViolationAreas.CitysEntity> cities) {
    this.cities = cities;
    notifyDataSetChanged();
  }
  /**
   * The empty list initializer runs before the constructor body, so the list passed to the
   * constructor always replaces it.
   */
  private List<ViolationAreas.CitysEntity> cities = new ArrayList<ViolationAreas.CitysEntity>();

  @Override public int getCount() {
    return cities.size();
  }

  @Override public Object getItem(int position) {
    return cities.get(position);
  }

  @Override public long getItemId(int position) {
    // Ids are just positions, so they shift whenever setCities replaces the list.
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ItemHolder holder = null;
    if (convertView == null) {
      holder = new ItemHolder(this);
      convertView = View.inflate(context, R.layout.property_item, null);
      holder.label = (TextView) convertView.findViewById(R.id.item_lable);
      holder.icon = (ImageView) convertView.findViewById(R.id.selected_icon);
      convertView.setTag(holder);
    } else {
      holder = (ItemHolder) convertView.getTag();
    }
    holder.label.setText(cities.get(position).getCity());
    // Both branches set the color and the icon visibility, because a recycled row may still carry
    // the other state.
    if (cities.get(position).isChecked()) {
      holder.label.setTextColor(context.getResources().getColor(R.color.text_color_white));
      holder.icon.setVisibility(View.VISIBLE);
    } else {
      holder.label.setTextColor(context.getResources().getColor(R.color.blue));
      holder.icon.setVisibility(View.GONE);
    }

    return convertView;
  }
}
