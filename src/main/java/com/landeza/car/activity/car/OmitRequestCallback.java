/*
 * Handles the omit reply for the check screen by parsing a Response of Omit and storing the result
 * on the activity. On success it posts message 1 or 2 by mode; on a non-OK status or a parse
 * exception it posts message 5 and shows an error toast. Both this method and the indexed error
 * path set canLoadCheckInfo back to true.
 */
package com.landeza.car.activity.car;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.Omit;
import com.landeza.car.entitys.Response;

class OmitRequestCallback implements TextSelectCallback {
    final CheckCarActivity activity;
    final int mode;

    OmitRequestCallback(CheckCarActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTextSelected(String text) {
        // In mode 2 the loading dialog is closed before parsing, so it is dismissed whether or not
        // this reply parses.
        if (this.mode == 2) {
            this.activity.closeLoadingDialog();
        }
        try {
            Response<Omit> response = (Response) App.getGson().fromJson(text, new OmitResponseTypeToken(this).getType());
            if (response.isOK()) {
                this.activity.omit = response.getResult();
                switch (this.mode) {
                    case 1:
                        this.activity.handler.sendEmptyMessage(1);
                        break;
                    case 2:
                        this.activity.handler.sendEmptyMessage(2);
                        break;
                }
            } else {
                Logger.logHttp("1");
                this.activity.handler.sendEmptyMessage(5);
                this.activity.showNetErrorToast(response.getMsg());
            }
        } catch (Exception e) {
            Logger.logHttp("2");
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(5);
            this.activity.showNetErrorToast();
        } finally {
            // The finally block clears the guard even when parsing throws.
            this.activity.canLoadCheckInfo = true;
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String msg) {
        this.activity.canLoadCheckInfo = true;
        Logger.logHttp("3");
        this.activity.handler.sendEmptyMessage(5);
        this.activity.showNetErrorToast(msg);
    }
}
