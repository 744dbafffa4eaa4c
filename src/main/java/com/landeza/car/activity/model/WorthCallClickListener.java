/*
 * Confirm button of the result dialog: when a phone number was found it starts a direct call to
 * that number, and in every case it dismisses the dialog.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class WorthCallClickListener implements View.OnClickListener {
    final WorthResultActivity activity;

    WorthCallClickListener(WorthResultActivity worth) {
        this.activity = worth;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.dialogTip)) {
            // ACTION_CALL dials without asking the user and needs the CALL_PHONE permission.
            Intent intent = new Intent("android.intent.action.CALL",
                    Uri.parse("tel:" + activity.dialogTip));
            activity.startActivity(intent);
        }
        activity.dialog.dismiss();
    }
}
