/*
 * Updates the evaluate screen from the data callback's codes on the handler's thread. Code 0 shows
 * the parsed maintenances, or the empty view when there are none. Code 1 shows the retry layout
 * only when no rows are held.
 */
package com.landeza.car.activity.mine.fragment;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.landeza.car.R;

class EvaluateHandler extends Handler {
    final EvaluateFragment fragment;

    EvaluateHandler(EvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both overlays are hidden first, so only the branch below decides which one shows.
        this.fragment.retryLayout.setVisibility(View.GONE);
        this.fragment.rootView.findViewById(R.id.view_empty).setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                try {
                    // Blocks the handler's thread for half a second before filling the adapter. An
                    // interrupt is only printed, and the update still happens.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The adapter gets the list object held at this moment.
                this.fragment.adapter.setMaintenances(this.fragment.maintenances);
                // An empty result swaps the list for the empty view.
                this.fragment.refreshView.setVisibility(View.VISIBLE);
                if (this.fragment.maintenances.size() <= 0) {
                    this.fragment.refreshView.setVisibility(View.GONE);
                    this.fragment.rootView.findViewById(R.id.view_empty).setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // When rows are already held, a failure leaves them on screen. maintenances must
                // be non-null here because it is dereferenced.
                if (this.fragment.maintenances.size() <= 0) {
                    this.fragment.retryLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
