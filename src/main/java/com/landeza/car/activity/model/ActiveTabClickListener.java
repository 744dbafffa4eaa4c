/*
 * Handles a click on the release screen's active tab action. It records a log point, looks up the
 * fragment stored under TAG_ACTIVE, casts it to ActiveFragment and calls its release().
 */
package com.landeza.car.activity.model;

import android.view.View;

import com.landeza.car.activity.model.fragment.ActiveFragment;
import com.landeza.car.util.NetUtils;

class ActiveTabClickListener implements View.OnClickListener {
    final ReleaseActivity activity;

    ActiveTabClickListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramAnonymousView)
    {

      NetUtils.logPoint("20-1");
      ((ActiveFragment)activity.getFragment("TAG_ACTIVE")).release();
    }
}
