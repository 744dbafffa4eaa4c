/*
 * Broadcast receiver telling PersonalActivity how a profile edit ended. On success it reloads and
 * refreshes member info and shows a success toast; otherwise it shows a failure toast, and a null
 * intent is ignored.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

class ModifyResultReceiver extends BroadcastReceiver {

    final PersonalActivity activity;

    ModifyResultReceiver(PersonalActivity personalActivity) {
        this.activity = personalActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // an empty "success" extra means the modification went through
            String message = intent.getStringExtra("success");
            // A broadcast with no success extra at all also counts as success, since
            // getStringExtra then returns null and isEmpty treats null as empty.
            if (TextUtils.isEmpty(message)) {
                activity.loadMemberInfo();
                activity.refreshInfo();
                Toast.makeText(activity.mContext, "修改成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.mContext, "修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
