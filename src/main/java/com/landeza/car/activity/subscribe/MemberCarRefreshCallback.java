/*
 * Text-select callback that, on a plain selection, sends the app's refresh broadcasts through the
 * activity's context and then reloads the activity's memberCar from MemberCarHelper's default car;
 * the indexed variant does nothing.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.MemberCarHelper;

class MemberCarRefreshCallback
    implements TextSelectCallback
{

    final SubscribeRepairOrMaintenanceActivity activity;

    MemberCarRefreshCallback(SubscribeRepairOrMaintenanceActivity subscribeRepairOrMaintenanceActivity)
    {
        activity = subscribeRepairOrMaintenanceActivity;
    }

    @Override
    public void onIndexedTextSelected(int i, String s)
    {
    }

    @Override
    public void onTextSelected(String s)
    {
        CommonUtils.sendRefreshBroadcasts(activity.mContext);
        // Read after the broadcasts are sent, so memberCar holds whatever default car
        // MemberCarHelper reports at that moment.
        activity.memberCar = MemberCarHelper.getDefaultMemberCar();
    }
}
