/*
 * Saves the name typed in PersonalIconActivity's input dialog. Empty or whitespace-only text shows
 * a prompt and leaves the dialog open. Otherwise updateMember gets the trimmed name as its first
 * argument, log point 143-2 is recorded, the keyboard is hidden and the dialog closes.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class SubmitTextClickListener implements View.OnClickListener {

    final PersonalIconActivity activity;

    SubmitTextClickListener(PersonalIconActivity personalIconActivity) {
        this.activity = personalIconActivity;
    }

    @Override
    public void onClick(View v) {
        String nameStr = activity.inputEdit.getText().toString().trim();

        if (TextUtils.isEmpty(nameStr)) {
            Toast.makeText(activity.mContext, "请输入录入信息",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.updateMember(nameStr, "", "");
            NetUtils.logPoint("143-2");
            DialogFactory.hideKeyboardFromView(activity, activity.inputEdit);
            activity.dialog.dismiss();
        }
    }
}
