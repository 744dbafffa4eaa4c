/*
 * Routes DialogStyle1 clicks by view id: btn_left goes to onLeftChoice and btn_right goes to
 * onRightChoice. A false result dismisses the dialog, while true skips the dismiss. Clicks from
 * any other id do nothing.
 */
package com.landeza.car.util;

import android.view.View;

import com.landeza.car.R;
import com.landeza.car.widget.DialogStyle1;

final class Style1ClickListener implements View.OnClickListener {
    final DialogChoiceCallback callback;
    final DialogStyle1 dialog;

    Style1ClickListener(DialogChoiceCallback callback, DialogStyle1 dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                if (!callback.onLeftChoice()) {
                    dialog.dismiss();
                }
                break;
            case R.id.btn_right:
                boolean result;
                result = callback.onRightChoice();
                if (!result) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
