/*
 * Handles a click on the release screen's talk tab action. It records a log point, casts the
 * fragment stored under TAG_TALK to TalkFragment and calls its release().
 */
package com.landeza.car.activity.model;

import android.view.View;

import com.landeza.car.activity.model.fragment.TalkFragment;
import com.landeza.car.util.NetUtils;

class TalkTabClickListener implements View.OnClickListener {
    final ReleaseActivity activity;

    TalkTabClickListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramAnonymousView)
    {
        NetUtils.logPoint("20-1");
        ((TalkFragment)activity.getFragment("TAG_TALK")).release();
    }
}
