/*
 * Lists refuel records, one MainOilListData per row, with an OilRecordViewHolder cached in each
 * row's tag so recycled views skip the view lookups. Each row shows the refuel time reformatted,
 * the expense with a yuan sign, the station name and the volume in litres. Both amounts go through
 * PriceFormatter.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.PriceFormatter;
import com.landeza.car.entitys.MainOilListData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class OilRecordAdapter extends BaseAdapter {
	private List<MainOilListData> records;
	private Context context;

	public OilRecordAdapter(Context context, List<MainOilListData> records) {
		this.context = context;
		this.records = records;
	}

	public void setRecords(List<MainOilListData> records) {
		// Replaces the list reference and redraws; records must stay non-null because getCount
		// reads its size.
		this.records = records;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OilRecordViewHolder holder;
		// Reuses the holder stored by setTag, so recycled rows skip the findViewById lookups.
		if (convertView != null) {
			holder = (OilRecordViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.adapter_car_oil, null);
			holder = new OilRecordViewHolder();
			holder.timeView = (TextView) convertView
					.findViewById(R.id.oil_time);
			holder.expenseView = (TextView) convertView
					.findViewById(R.id.oil_expense);
			holder.stationView = (TextView) convertView
					.findViewById(R.id.oil_station);
			holder.volumeView = (TextView) convertView.findViewById(R.id.oil_volume);
			convertView.setTag(holder);
		}
		MainOilListData data = records.get(position);
		// A null record sets nothing, so the row's views keep what they last showed.
		if (data != null) {
			// Converts refuelTime from yyyy-MM-dd HH:mm:ss to month, day, hour and minute. If
			// parsing fails, the time view shows the unparsed refuelTime string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日 HH:mm");
			try {
				holder.timeView.setText(sdf2.format(sdf.parse(data.refuelTime)));
			} catch (ParseException e) {
				e.printStackTrace();
				holder.timeView.setText(data.refuelTime);
			}
            // Prefixes the formatted expense with the full-width yuan sign.
            holder.expenseView.setText("￥" + PriceFormatter.formatPrice(data.expense));
			if (TextUtils.isEmpty(data.station)) {
				// An empty or null station removes the line; the else branch makes it visible
				// again, which matters for recycled rows.
				holder.stationView.setVisibility(View.GONE);
			} else {
                // Station names joined by "@" are shown space-separated: "A@B" becomes "A B " with
                // a trailing space. Without "@", the string is shown unchanged.
                if (data.station.contains("@")) {
                    String[] stations = data.station.split("@");
                    StringBuffer buffer = new StringBuffer();
                    for (String s : stations) {
                        buffer.append(s);
                        buffer.append(" ");
                    }
                    holder.stationView.setText(buffer.toString());
                } else {
                    holder.stationView.setText(data.station);
                }
				holder.stationView.setVisibility(View.VISIBLE);
			}
			// Volume goes through the same PriceFormatter as the expense, followed by the litre
			// character.
			holder.volumeView.setText(PriceFormatter.formatPrice(data.volume) + "升");
		}
		return convertView;
	}
}
