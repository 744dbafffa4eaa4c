/*
 * Shows a list of month strings in a RecyclerView, one ele_mouth_adapter row per entry, by
 * creating a holder that caches the month TextView and then binding the string at each position.
 * setMonths replaces the list and redraws every row.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.car.R;

import java.util.List;

public class MainOilMounthAdapter extends RecyclerView.Adapter {

  private final Context context;

  public MainOilMounthAdapter(Context context, List<String> months) {
    this.context = context;
    this.months = months;
  }

  private List<String> months;

  /**
   * The new list is kept by reference, so later changes to it need another notify call before they
   * appear.
   */
  public void setMonths(List<String> months){
    this.months=months;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((SimpleViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }
  public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(context).inflate(R.layout.ele_mouth_adapter, parent, false);
    return new SimpleViewHolder(v);
  }
  public void bindHolder(SimpleViewHolder holder, int position) {
    // String concatenation makes a null entry display as the text null instead of throwing.
    holder.monthText.setText(""+months.get(position));
  }

  @Override
  public int getItemCount() {
    return months.size();
  }

  public static class SimpleViewHolder extends RecyclerView.ViewHolder{

    public TextView monthText;

    public SimpleViewHolder(View itemView) {
      super(itemView);
      monthText=(TextView) itemView.findViewById(R.id.month_text);
    }
  }
}
