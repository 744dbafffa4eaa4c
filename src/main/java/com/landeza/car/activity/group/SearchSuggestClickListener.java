/*
 * Tapping a search history item logs a point, fills the search box with that entry and runs a new
 * search.
 */
package com.landeza.car.activity.group;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;

class SearchSuggestClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchSuggestClickListener ( SearchActivity searchActivity ) {
        this.activity = searchActivity;
    }

    @Override
    public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
        NetUtils.logPoint("182-3");
        // searchWatcher is detached while the text is set, so this programmatic change does not
        // reach it, then reattached before the search starts.
        this.activity.searchEdit.removeTextChangedListener(this.activity.searchWatcher);
        this.activity.searchEdit.setText(this.activity.historyList.get(position));
        // The clear button shows for the filled text.
        this.activity.clearButton.setVisibility(View.VISIBLE);
        this.activity.searchEdit.addTextChangedListener(this.activity.searchWatcher);
        this.activity.handleSearch(true);
    }
}
