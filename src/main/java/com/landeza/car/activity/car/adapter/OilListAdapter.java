/*
 * Fills the main-page fuel list from one of two sources chosen by mode: 0 shows individual refuel
 * records from oilList, and any other value shows monthly totals from yearList. Count, item lookup
 * and binding all branch on the same mode, so update replaces both lists and the mode together
 * before redrawing. Each row shows a date, an amount with a yuan sign and a volume in liters, both
 * numbers formatted through PriceFormatter.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.MainOilListData;
import com.landeza.car.entitys.OilYearListData;
import com.landeza.car.util.PriceFormatter;

import java.util.List;

public class OilListAdapter extends BaseAdapter {

  private Context context;
  private List<MainOilListData> oilList;
  private int mode;//0为一条月记录列表 1为月统计列表
  private List<OilYearListData> yearList;

  public OilListAdapter(Context context, List<MainOilListData> oilList, int mode,
      List<OilYearListData> yearList) {

    this.context = context;
    this.oilList = oilList;
    this.mode = mode;
    this.yearList = yearList;
  }

  public void update(List<MainOilListData> oilList, int mode, List<OilYearListData> yearList) {
    this.oilList = oilList;
    this.mode = mode;
    this.yearList = yearList;
    notifyDataSetChanged();
  }

  @Override public int getCount() {
    // Only the list for the current mode is read, so the other may be null.
    return mode == 0 ? oilList.size() : yearList.size();
  }

  @Override public Object getItem(int position) {
    return mode == 0 ? oilList.get(position) : yearList.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    OilListViewHolder oilListViewHolder;
    if (convertView != null) {
      oilListViewHolder = (OilListViewHolder) convertView.getTag();
    } else {
      convertView = View.inflate(context, R.layout.item_main_page_oil_list, null);
      oilListViewHolder = new OilListViewHolder();
      oilListViewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
      oilListViewHolder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
      oilListViewHolder.volumeText = (TextView) convertView.findViewById(R.id.tv_volume);
      convertView.setTag(oilListViewHolder);
    }

    if (mode == 0) {
      MainOilListData item = oilList.get(position);
      if (item != null) {
        if (!TextUtils.isEmpty(item.refuelTime)) {
          // Example: a refuelTime shaped "yyyy-MM-dd HH:mm:ss" (19 chars) is cut to "MM-dd HH:mm"
          // by dropping the year and the seconds, then becomes "MM月dd日 HH:mm"; strings of 8 chars
          // or fewer are shown as they are.
          if (item.refuelTime.length() > 8) {
            oilListViewHolder.dateText.setText(item.refuelTime.substring(5,
                item.refuelTime.length() - 3).replaceAll("-", "月").replaceAll(" ", "日 "));
          } else {
            oilListViewHolder.dateText.setText(item.refuelTime);
          }
        }
        // The volume is wrapped in parentheses with the liter unit after formatting.
        oilListViewHolder.amountText.setText("￥" + PriceFormatter.formatPrice(item.expense));
        oilListViewHolder.volumeText.setText("(" + PriceFormatter.formatPrice(item.volume) + "升)");
      }
    } else {
      OilYearListData item = yearList.get(position);
      oilListViewHolder.amountText.setText("￥" + PriceFormatter.formatPrice(item.totalExpense));
      if (!TextUtils.isEmpty(item.month)) {
        // Expects at least 7 chars shaped "yyyy-MM": "yyyy-MM" becomes "yyyy年MM月"; an empty month
        // leaves dateText unchanged.
        String month =
            item.month.substring(0, 4) + "年" + item.month.substring(5, 7) + "月";
        oilListViewHolder.dateText.setText(month);
      }
      oilListViewHolder.volumeText.setText(
          "(" + PriceFormatter.formatPrice(item.totalVolume) + "升)");
    }
    return convertView;
  }

}
