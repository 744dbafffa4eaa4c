/*
 * Handles a click on the release screen's ticket tab action. It records a log point, casts the
 * fragment stored under TAG_TICKET to TicketFragment and calls its release().
 */
package com.landeza.car.activity.model;

import android.view.View;

import com.landeza.car.activity.model.fragment.TicketFragment;
import com.landeza.car.util.NetUtils;

class TicketTabClickListener implements View.OnClickListener {
    final ReleaseActivity activity;

    TicketTabClickListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramAnonymousView)
    {
        NetUtils.logPoint("20-1");
        ((TicketFragment)activity.getFragment("TAG_TICKET")).release();
    }
}
