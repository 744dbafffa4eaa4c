/*
 * Switches the pay fragment between its list, the empty-state layout and emptyView after a load.
 * Every message first hides both placeholders; code 0 then shows the list, or the empty-state
 * layout in its place when there are no records, and code 1 shows emptyView only while the list is
 * still empty.
 */
package com.landeza.car.activity.mine.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.R;

class PayFragmentHandler extends Handler {
    final PayFragment owner;

    PayFragmentHandler(PayFragment orderFragment) {
        owner=orderFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.emptyView.setVisibility(View.GONE);
        owner.rootView.findViewById(R.id.state_empty_layout).setVisibility(View.GONE);

        switch (msg.what) {

            case 0:
                owner.refreshView.setVisibility(View.VISIBLE);
                if (owner.maintenances.size() <= 0) {
                    owner.rootView.findViewById(R.id.state_empty_layout).setVisibility(View.VISIBLE);
                    owner.refreshView.setVisibility(View.GONE);
                }

                owner.adapter.setMaintenances(owner.maintenances);
                break;
            case 1:
                if (owner.maintenances.size() <= 0) {
                    owner.emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
