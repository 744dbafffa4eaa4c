/*
 * Collects messages for CheckCarActivity: two load-completion messages share retryCount to decide
 * when to refresh the check data, and message 5 shows the network-error layout while hiding the
 * scroll view.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CheckCarHandler extends Handler {
    final CheckCarActivity activity;

    CheckCarHandler(CheckCarActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
            case 2:
                // Messages 1 and 2 each count one finished load. Whichever arrives second
                // completes loading from its own source. For example, 1 then 2 calls
                // refreshCheckDataWithOmit.
                activity.retryCount = 1 + activity.retryCount;
                // The refresh runs only when the count is exactly 2; a third completion (count 3)
                // refreshes nothing unless retryCount is reset.
                if (activity.retryCount == 2) {
                    if (message.what == 1)
                        activity.refreshCheckData();
                    else
                        activity.refreshCheckDataWithOmit();
                }
                return;
            default:
                return;
            case 5:
                activity.showNetErrorLayout();
                activity.scrollView.setVisibility(View.GONE);
                return;
        }
    }
}
