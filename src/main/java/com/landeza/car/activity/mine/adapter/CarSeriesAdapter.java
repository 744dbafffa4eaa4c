/*
 * Supplies a sectioned list of car series: each top-level CarSeries is a section header, and its
 * children are the rows beneath it. Headers and rows inflate the same layout and hide whichever
 * text view they do not use. Every call inflates a fresh view instead of reusing convertView. The
 * showExtra flag, fixed at construction, reveals an extra image on item rows.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.CarSeries;
import com.landeza.car.widget.SectionedBaseAdapter;

import java.util.List;

public class CarSeriesAdapter extends SectionedBaseAdapter {
    private Context context;
    /**
     * Stays false with the two-argument constructor, leaving the extra image as the layout defines
     * it.
     */
    private boolean showExtra = false;
    private List<CarSeries> seriesList;

    public CarSeriesAdapter(Context context, List<CarSeries> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
    }

    public CarSeriesAdapter(Context context, List<CarSeries> seriesList, boolean showExtra) {
        this.context = context;
        this.seriesList = seriesList;
        this.showExtra = showExtra;
    }

    public void setSeriesList(List<CarSeries> seriesList) {
        this.seriesList = seriesList;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int section, int position) {
        // Section indexes the outer list and position indexes that series' children; both must be
        // in range and children non-null.
        return seriesList.get(section).children.get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Ids repeat across sections, since only the position within the section is used.
        return position;
    }

    @Override
    public int getSectionCount() {
        return seriesList.size();
    }

    @Override
    public int getCountForSection(int section) {
        return seriesList.get(section).children.size();
    }

    @Override
    public View getItemView(int section, int position, View convertView,
                            ViewGroup parent) {
        View view = View.inflate(context, R.layout.list_car_series, null);
        TextView headerText = (TextView) view.findViewById(R.id.text_car_series_classify);
        TextView itemText = (TextView) view.findViewById(R.id.text_car_series_name);
        headerText.setVisibility(View.GONE);
        if (showExtra) {
            view.findViewById(R.id.image_car_series_extra).setVisibility(View.VISIBLE);
        }

        // A null child or an empty name keeps the layout's default text.
        CarSeries carSeries = seriesList.get(section).children.get(position);
        if (carSeries != null && !TextUtils.isEmpty(carSeries.name)) {
            itemText.setText(carSeries.name);
        }

        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView,
                                     ViewGroup parent) {
        View view = View.inflate(context, R.layout.list_car_series, null);
        TextView headerText = (TextView) view.findViewById(R.id.text_car_series_classify);
        TextView itemText = (TextView) view.findViewById(R.id.text_car_series_name);
        itemText.setVisibility(View.GONE);

        CarSeries series = seriesList.get(section);
        if (series != null && !TextUtils.isEmpty(series.name)) {
            headerText.setText(series.name);
        }

        return view;
    }
}
