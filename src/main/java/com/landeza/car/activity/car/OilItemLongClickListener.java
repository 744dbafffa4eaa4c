/*
 * A long press on a fuel record shows a confirm dialog with a fixed prompt and stores it in
 * loadingDialog; DeleteConfirmCallback carries the pressed position.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.DialogFactory;

class OilItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    OilItemLongClickListener(MianOilActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        activity.loadingDialog = DialogFactory.createConfirmDialog("\u786E\u8BA4\u5220\u9664\u52A0\u6CB9\u8BB0\u5F55\uFF1F", activity, new DeleteConfirmCallback(this, position));
        activity.loadingDialog.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    final MianOilActivity activity;
}
