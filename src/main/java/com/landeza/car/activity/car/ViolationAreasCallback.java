/*
 * Parses the areas reply for ViolationAddCityActivity and reports the outcome through the
 * activity's handler. An OK Response stores its result in areaList and sends message 0. A non-OK
 * reply, a parse failure or a transport error sends message 1 and leaves areaList unchanged.
 */
package com.landeza.car.activity.car;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;
import com.landeza.car.entitys.ViolationAreas;

import java.util.List;

class ViolationAreasCallback implements TextSelectCallback {

    final ViolationAddCityActivity activity;

    ViolationAreasCallback(ViolationAddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String rs) {
        try {
            Response<List<ViolationAreas>> response = App.getGson().fromJson(rs, new AreasResponseTypeToken(this).getType());
            if (response.isOK()) {
                // areaList is set before the message is sent, so it is ready when message 0 is
                // handled.
                activity.areaList = response.getResult();
                activity.handler.sendEmptyMessage(0);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String rs) {
        activity.handler.sendEmptyMessage(1);
    }
}
