/*
 * Text-select callback bound to a SubscribeRepairActivity whose plain and indexed selection
 * methods both have empty bodies, so any reply passed to it is dropped.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.TextSelectCallback;

class SubscribeRepairEmptyCallback
    implements TextSelectCallback
{

    final SubscribeRepairActivity activity;

    SubscribeRepairEmptyCallback(SubscribeRepairActivity subscribemaintainactivity)
    {
        activity = subscribemaintainactivity;
    }

    @Override
    public void onIndexedTextSelected(int i, String s)
    {
    }

    @Override
    public void onTextSelected(String s)
    {
    }
}
