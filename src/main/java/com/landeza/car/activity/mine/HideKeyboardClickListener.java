/*
 * Closes the name input dialog of PersonalIconActivity without saving: it records log point 143-1,
 * hides the keyboard from inputEdit, then dismisses the dialog.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class HideKeyboardClickListener implements View.OnClickListener {

    final PersonalIconActivity activity;

    HideKeyboardClickListener(PersonalIconActivity personalIconActivity) {
        this.activity = personalIconActivity;
    }

    @Override
    public void onClick(View v) {

        NetUtils.logPoint("143-1");
        DialogFactory.hideKeyboardFromView(activity, activity.inputEdit);
        activity.dialog.dismiss();
    }
}
