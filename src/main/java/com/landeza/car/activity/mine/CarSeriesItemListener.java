package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarSeries;
import com.landeza.car.widget.PinnedHeaderListView;

/**
 * Item listener used by the StartStopCallback constructor.
 */
class CarSeriesItemListener extends PinnedHeaderListView.OnItemClickListener {
    final CarSeriesPopupWindow owner;

    CarSeriesItemListener(CarSeriesPopupWindow p_owner) {
        owner = p_owner;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has been clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need to access
     * the data associated with the selected item.
     *
     * @param adapterView The AdapterView where the click happened.
     * @param view        The view within the AdapterView that was clicked (this will be a view provided by the adapter)
     * @param position    The position of the view in the adapter.
     * @param id          The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
        // Lookup is by section plus position within that section, not by the flat list position.
        CarSeries cs = (CarSeries) owner.adapter.getItem(section, position);
        if (cs != null) {
            // A null item is skipped. Otherwise the series goes out with a null second argument
            // and the popup stays open.
            owner.selectCallback.onSeriesBrandSelected(cs, null);
        }
    }

    @Override
    public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

    }
}
