/*
 * Handles the check-info reply by parsing the text as a Response of CheckCarInfo and storing the
 * result on the activity. On success it posts message 10 when the result is non-null, then message
 * 1 or 2 according to the mode given at construction. A non-OK status, a parse exception or the
 * indexed error path each post message 5 and show an error toast.
 */
package com.landeza.car.activity.car;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.Response;

class CheckCarInfoRequestCallback implements TextSelectCallback {
    final CheckCarActivity activity;
    final int mode;

    CheckCarInfoRequestCallback(CheckCarActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            // A fresh TypeToken subclass carries the generic Response<CheckCarInfo> type to Gson.
            Response<CheckCarInfo> response = (Response) App.getGson().fromJson(text, new CheckCarInfoTypeToken(this).getType());
            if (response.isOK()) {
                this.activity.checkCarInfo = response.getResult();
                if (this.activity.checkCarInfo != null) {
                    this.activity.handler.sendEmptyMessage(10);
                }
                // Any mode other than 1 or 2 posts no further message.
                switch (this.mode) {
                    case 1:
                        this.activity.handler.sendEmptyMessage(1);
                        break;
                    case 2:
                        this.activity.handler.sendEmptyMessage(2);
                        break;
                }
            } else {
                Logger.logHttp("4");
                this.activity.handler.sendEmptyMessage(5);
                this.activity.showNetErrorToast(response.getMsg());
            }
        } catch (Exception e) {
            Logger.logHttp("5");
            this.activity.handler.sendEmptyMessage(5);
            this.activity.showNetErrorToast();
        } finally {
            // Because this is in finally, canLoadWeather is re-enabled after success, an error
            // status and a thrown exception alike.
            this.activity.canLoadWeather = true;
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String msg) {
        this.activity.canLoadWeather = true;
        Logger.logHttp("6");
        this.activity.handler.sendEmptyMessage(5);
        this.activity.showNetErrorToast(msg);
    }
}
