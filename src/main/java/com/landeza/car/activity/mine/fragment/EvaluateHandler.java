package com.landeza.car.activity.mine.fragment;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.R;

/**
 * Message 0 shows the loaded records or the empty view; message 1 shows the error view only when
 * nothing is listed.
 */
class EvaluateHandler extends Handler {
    final EvaluateFragment fragment;

    EvaluateHandler(EvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both overlays are hidden first, so only the branch below decides which one shows. 8 is
        // View.GONE.
        this.fragment.retryLayout.setVisibility(8);
        this.fragment.rootView.findViewById(R.id.view_empty).setVisibility(8);
        switch (msg.what) {
            case 0:
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.fragment.adapter.setMaintenances(this.fragment.maintenances);
                // 0 is View.VISIBLE; an empty result swaps the list for the empty view.
                this.fragment.refreshView.setVisibility(0);
                if (this.fragment.maintenances.size() <= 0) {
                    this.fragment.refreshView.setVisibility(8);
                    this.fragment.rootView.findViewById(R.id.view_empty).setVisibility(0);
                }
                break;
            case 1:
                if (this.fragment.maintenances.size() <= 0) {
                    this.fragment.retryLayout.setVisibility(0);
                }
                break;
            default:
                break;
        }
    }
}
