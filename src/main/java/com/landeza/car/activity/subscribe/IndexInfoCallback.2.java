package com.landeza.car.activity.subscribe;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;

class IndexInfoCallback
    implements TextSelectCallback
{

    final SubscribeRepairOrMaintenanceActivity activity;

    IndexInfoCallback(SubscribeRepairOrMaintenanceActivity subscribeRepairOrMaintenanceActivity)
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
        // Every exception is caught, so a bad payload or a failed save is only logged.
        try
        {
            Response<IndexInfo> response = (Response) App.getGson().a(s, new IndexInfoResponseTypeToken2(this).b());
            // Only an OK response replaces indexInfo; otherwise the old value stays.
            if(response.isOK())
            {
                activity.indexInfo = (IndexInfo)response.getResult();
                // Saved under the current car's id, so memberCar must be set. A null here lands in
                // the catch after indexInfo has been replaced.
                CommonUtils.saveToPrefs(activity.memberCar.getCarId(), activity.indexInfo, "IndexInfo");
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
