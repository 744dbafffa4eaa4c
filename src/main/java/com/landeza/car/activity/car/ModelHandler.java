/*
 * Applies the model-list loading state on the UI thread. What 1 shows the loading view and hides
 * the list. What 0 hides the loading view, shows the list and binds activity.brands to the
 * adapter. ModelListCallback sends 0 after a parse and 1 on failure.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ModelHandler extends Handler {
    final SelectCarModelActivity activity;

    ModelHandler(SelectCarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                activity.loadingView3.setVisibility(View.VISIBLE);
                activity.modelList.setVisibility(View.GONE);
                break;
            case 0:
                // 加载车辆型号
                activity.loadingView3.setVisibility(View.GONE);
                activity.modelList.setVisibility(View.VISIBLE);
                activity.adapter.setData(activity.brands);
                break;
        }

    }
}
