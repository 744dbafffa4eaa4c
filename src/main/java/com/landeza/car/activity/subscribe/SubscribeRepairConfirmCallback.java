/*
 * Confirm and cancel callback bound to a SubscribeRepairActivity; both onConfirm and onCancel have
 * empty bodies, and the stored activity is not read.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.ConfirmCancelCallback;

class SubscribeRepairConfirmCallback
    implements ConfirmCancelCallback
{

    final SubscribeRepairActivity activity;

    SubscribeRepairConfirmCallback(SubscribeRepairActivity subscribemaintainactivity)
    {
        activity = subscribemaintainactivity;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onConfirm()
    {
    }
}
