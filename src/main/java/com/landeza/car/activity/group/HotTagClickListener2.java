/*
 * Tapping a hot tag puts that tag's content into the search box and runs a new search with
 * handleSearch(true). Unlike the hint list, no log point is recorded.
 */
package com.landeza.car.activity.group;

import android.view.View;
import android.widget.AdapterView;

class HotTagClickListener2 implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HotTagClickListener2 ( SearchActivity searchActivity ) {
        this.activity = searchActivity;
    }

    @Override
    public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
        this.activity.searchEdit.setText(this.activity.hotTags.get(position).getContent());
        this.activity.handleSearch(true);
    }
}
