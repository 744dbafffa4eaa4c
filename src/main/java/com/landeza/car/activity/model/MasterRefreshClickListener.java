/*
 * Reloads MasterActivity's master list on click, keeping the current pageNumber.
 */
package com.landeza.car.activity.model;

import android.view.View;

class MasterRefreshClickListener implements View.OnClickListener
{
    MasterRefreshClickListener(MasterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.loadMasters();
    }

    final MasterActivity activity;
}
