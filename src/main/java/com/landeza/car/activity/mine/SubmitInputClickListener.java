/*
 * Saves the text typed into PersonalActivity's input dialog through updateMember or updateMileage,
 * chosen by the edit type given at construction, then closes the dialog.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SubmitInputClickListener implements View.OnClickListener {

    final PersonalActivity activity;
    final String editType;

    SubmitInputClickListener(PersonalActivity personalActivity, String string) {
        this.activity = personalActivity;
        this.editType = string;
    }

    @Override
    public void onClick(View v) {
        // Input is trimmed, so "  12 " is sent as "12", and whitespace alone counts as empty,
        // which keeps the dialog open with a prompt.
        String input = activity.inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(activity.mContext, "请输入录入信息",
                    Toast.LENGTH_SHORT).show();
        } else {
            // a non-empty edit type updates the nickname, otherwise the mileage
            if (!TextUtils.isEmpty(editType)) {
                activity.updateMember(input, "", "");
            } else {
                activity.updateMileage(input);
            }
            activity.dialog.dismiss();
        }
    }
}
