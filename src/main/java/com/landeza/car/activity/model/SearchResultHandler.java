/*
 * Applies search state to the popup's views on the handler thread. Message 0 shows the accumulated
 * results, 1 shows a not-found hint, and 2 clears everything when the search box is empty.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SearchResultHandler extends Handler {
    final SearchAddPopup activity;

    SearchResultHandler(SearchAddPopup activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.refreshView.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                // The whole accumulated list is passed each time, with no selected item.
                activity.resultAdapter.setItemsAndSelected(activity.poiItems, null);
                break;
            case 1:
                String keyword = activity.searchEdit.getText().toString().trim();
                // Reads the box's text when the message runs, so the hint names whatever is typed
                // at that moment.
                activity.hintView.setText("无法找到\"" + keyword + "\"");
                activity.loadingCircle.setVisibility(View.GONE);
                activity.refreshView.setVisibility(View.VISIBLE);
                break;
            case 2:
                // SearchTextWatcher sends this when the box becomes empty. The list is cleared and
                // the adapter reset, so old results are not shown.
                activity.poiItems.clear();
                activity.resultAdapter.setItemsAndSelected(activity.poiItems, null);
                activity.refreshView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.loadingCircle.setVisibility(View.GONE);
                break;
                
            default:
                
                break;
        }
    }
}
