/*
 * Tapping a search hint logs a point, copies that hint's tags into the search box and starts a new
 * search with handleSearch(true); position indexes hints directly.
 */
package com.landeza.car.activity.group;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;

class HintClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HintClickListener ( SearchActivity searchActivity ) {
        this.activity = searchActivity;
    }

    @Override
    public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
        NetUtils.logPoint("182-7");
        this.activity.searchEdit.setText(this.activity.hints.get(position).getTags());
        this.activity.handleSearch(true);
    }
}
