/*
 * Starts a fresh search whenever the text in the search box actually changes. The text from before
 * the edit is kept in cityName and compared with the new text.
 */
package com.landeza.car.activity.model;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchAddPopup activity;

    SearchTextWatcher(SearchAddPopup activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.keyword = s.toString();
        if (!TextUtils.isEmpty(activity.keyword)) {
            // Equal text means the edit changed nothing, so no new search starts; for example,
            // replacing "a" with "a".
            if (!activity.keyword.equals(activity.cityName)) {
                // A new keyword restarts paging and drops the old results before
                // loadCityThenSearch runs.
                activity.pageIndex = 0;
                activity.poiItems.clear();
                activity.loadCityThenSearch();
            }
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            // Empty text sends message 2, which clears the results and hides the lists.
            activity.handler.sendEmptyMessage(2);
            activity.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the text as it was before the edit, for the comparison in afterTextChanged.
        activity.cityName = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
