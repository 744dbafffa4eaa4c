/*
 * Empties the search field of the search popup when the clear button is clicked.
 */
package com.landeza.car.activity.model;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchAddPopup activity;

    ClearSearchClickListener(SearchAddPopup activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
