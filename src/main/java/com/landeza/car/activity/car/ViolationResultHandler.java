/*
 * Applies load results to the violation result screen on the handler's thread. Code 0 filters the
 * loaded list and either shows it or shows the empty layout, code 1 tells the user there are no
 * more pages, and code 3 shows the empty layout. Any other code, including 2, is ignored.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class ViolationResultHandler extends Handler {

    final ViolationResultActivity activity;

    ViolationResultHandler(ViolationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                // The filtered list replaces resultList, so entries dropped by the filter are gone
                // for later messages too.
                activity.resultList = activity.filterResultList(activity.resultList);
                if (activity.resultList.size() == 0) {
                    // An empty filtered list shows the empty layout, as code 3 does.
                    activity.refreshView.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.refreshView.setVisibility(View.VISIBLE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.GONE);
                    // Only the non-empty branch hands the list to the adapter, so on an empty
                    // result the adapter keeps whatever it showed before.
                    activity.adapter.setResults(activity.resultList);
                }
                break;
            }

            case 1: {
                Toast.makeText(activity.mContext, "这已是最后一页了", Toast.LENGTH_SHORT)
                        .show();
                break;
            }

            case 3: {
                activity.refreshView.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                break;
            }

        }
    }
}
