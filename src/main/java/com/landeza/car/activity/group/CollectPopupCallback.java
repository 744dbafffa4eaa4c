/*
 * Callback for the attribute popup on a TroubleInfoActivity. select() picks the collector cancel
 * path when the question is already collected (isCollect == 1) and the add path otherwise, then
 * sends that request. cancel() shows a loading dialog and runs CollectSuccessTask a second later.
 */
package com.landeza.car.activity.group;

import android.text.TextUtils;

import com.landeza.car.callback.ItemCountCallback;

class CollectPopupCallback implements ItemCountCallback {
    final CollectPopupClickListener owner;

    CollectPopupCallback ( CollectPopupClickListener listener ) {
        this.owner = listener;
    }

    @Override
    public void select ( int count ) {
        if (this.owner.owner.activity.questionAttribute.isCollect == 1) {
            this.owner.owner.activity.inputText = "/newapi/collector/cancel";
        } else {
            this.owner.owner.activity.inputText = "/newapi/collector/add";
        }
        if (!TextUtils.isEmpty(this.owner.owner.activity.inputText)) {
            this.owner.owner.activity.sendRequest(this.owner.owner.activity.inputText);
        }
    }

    @Override
    public void cancel() {
        this.owner.owner.activity.showLoadingDialog("");
        this.owner.owner.activity.titleBar.postDelayed(new CollectSuccessTask(this), 1000);
    }
}
