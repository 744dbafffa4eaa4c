/*
 * Handles the reply to the phone-number change request. The reply is parsed as a Response. If it
 * is OK, the new phone goes into Constant.deviceId and the activity closes through
 * finishWithAccountSafe; otherwise the reply's message is shown.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;

class ChangePhoneRequestCallback implements TextSelectCallback {
    final ChangePhoneNumActivity activity;

    final String phone;

    ChangePhoneRequestCallback(ChangePhoneNumActivity p_activity, String p_phone) {
        activity = p_activity;
        phone = p_phone;
    }

    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();

        try {
            com.landeza.car.entitys.Response
                    response = App.getGson().fromJson(text, Response.class);
            if (response.isOK()) {
				// The global value is updated only after the server accepts the change.
				Constant.deviceId = phone;
                activity.finishWithAccountSafe();
            } else {
                activity.showNetErrorToast(response.getMsg());
            }
        } catch (Exception e) {
            // Any parse failure ends here, including a null Response that fails at isOK, and gets
            // the default network-error toast.
            e.printStackTrace();
            activity.showNetErrorToast();
        }
    }

    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {
        activity.closeLoadingDialog();
        activity.showNetErrorToast(errorMsg);
    }
}
