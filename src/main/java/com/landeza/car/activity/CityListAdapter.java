/*
 * Backs a city ListView from a list the caller supplies, using each city's sortLetters as its
 * section key. A row shows the letter header only when it is the first row whose letter matches;
 * any other row shows a divider instead. A section is the character code of the letter. getView
 * recomputes the section for each row and then scans the list from the start, so each bind costs
 * O(n).
 */
package com.landeza.car.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.CityData;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Holds the caller's list by reference, not a copy, so getView reads the caller's later edits
     * to that list.
     */
    private List<CityData> cities = null;
    private Context context;

    public CityListAdapter(Context context, List<CityData> list) {
        this.context = context;
        this.cities = list;
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder;
        final CityData city = cities.get(position);
        // A recycled row reuses the holder stored in its tag, which skips the findViewById
        // lookups.
        if (convertView == null) {
            viewHolder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_cities, null);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.worker_name);
            viewHolder.letterView = (TextView) convertView
                    .findViewById(R.id.catalog);
            viewHolder.dividerView = convertView
                    .findViewById(R.id.divider_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        int section = getSectionForPosition(position);

        // Example: rows "A", "A", "B" give sections 65, 65 and 66. Rows 0 and 2 are the first rows
        // for their codes, so they show headers, and row 1 shows a divider.
        if (position == getPositionForSection(section)) {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            viewHolder.letterView.setText(city.sortLetters);
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
            viewHolder.letterView.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(this.cities.get(position).name);

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // sortLetters must be non-empty, because charAt(0) throws on an empty string.
        return cities.get(position).sortLetters.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // Returned when no city's first letter matches the section.
        return -1;
    }
}
