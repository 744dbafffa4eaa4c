/*
 * Refreshes three badge views on the activity when message 0 arrives, each from its own count on
 * activity.personalCenter. A badge whose click flag (receiveClicked, payClicked or
 * evaluateClicked) is already set is left as it is. That way a badge the user has opened is not
 * shown again by a later refresh. Other message codes are ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ActiveHandler extends Handler {

    final ActiveActivity activity;

    ActiveHandler(ActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // A count above zero shows the badge. Zero or less hides it with GONE, so it takes
                // no layout space.
                if (!activity.receiveClicked) {
                    if (activity.personalCenter.count1 > 0) {
                        activity.receiveBadge.setVisibility(View.VISIBLE);
                    } else {
                        activity.receiveBadge.setVisibility(View.GONE);
                    }
                }
                if (!activity.payClicked) {
                    if (activity.personalCenter.count2 > 0) {
                        activity.payBadge.setVisibility(View.VISIBLE);
                    } else {
                        activity.payBadge.setVisibility(View.GONE);
                    }
                }
                if (!activity.evaluateClicked) {
                    if (activity.personalCenter.count3 > 0) {
                        activity.evaluateBadge.setVisibility(View.VISIBLE);
                    } else {
                        activity.evaluateBadge.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

}
