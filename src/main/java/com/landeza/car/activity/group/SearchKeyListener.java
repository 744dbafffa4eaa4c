/*
 * Runs a search when Enter is pressed in the search box.
 */
package com.landeza.car.activity.group;

import android.view.KeyEvent;
import android.view.View;

import com.landeza.car.util.NetUtils;

class SearchKeyListener implements View.OnKeyListener {
    final SearchActivity activity;

    SearchKeyListener ( SearchActivity searchActivity ) {
        this.activity = searchActivity;
    }

    @Override
    public boolean onKey ( View v, int keyCode, KeyEvent event ) {
        // Only ACTION_DOWN counts, so one key press, which sends both down and up, searches once.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            NetUtils.logPoint("182-2");
            // inputFocusable stays false for one second, until ReenableSearchTask restores it.
            this.activity.inputFocusable = false;
            this.activity.handleSearch(true);
            this.activity.searchEdit.postDelayed(new ReenableSearchTask(this), 1000);
        }
        // Returning false leaves the key event unconsumed for other handling.
        return false;
    }
}
