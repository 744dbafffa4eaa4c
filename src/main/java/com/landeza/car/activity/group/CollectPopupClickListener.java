/*
 * Click handler for the title bar's right image, attached by handler message 4. It logs a point,
 * then drops down an AttributePopupWindow beneath the title bar, built from the current
 * questionAttribute and wired to a CollectPopupCallback.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.util.NetUtils;

class CollectPopupClickListener implements View.OnClickListener {
    final TroubleInfoHandler owner;

    CollectPopupClickListener ( TroubleInfoHandler troubleInfoHandler ) {
        this.owner = troubleInfoHandler;
    }

    @Override
    public void onClick ( View v ) {
        NetUtils.logPoint("119-5");
        // A new popup is built on each click and kept in attributePopup.
        this.owner.activity.attributePopup = new AttributePopupWindow(this.owner.activity, this.owner.activity.questionAttribute, new CollectPopupCallback(this));
        this.owner.activity.attributePopup.showAsDropDown(this.owner.activity.titleBar, 0, 0);
    }
}
