/*
 * Delayed task posted by CollectPopupCallback.cancel(): it closes the loading dialog and toasts
 * 举报成功，我们将在24小时内处理！ through the application context.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

class CollectSuccessTask implements Runnable {
    final CollectPopupCallback owner;

    CollectSuccessTask ( CollectPopupCallback callback ) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.owner.owner.activity.closeLoadingDialog();
        Toast.makeText(this.owner.owner.owner.activity.getApplicationContext(), "举报成功，我们将在24小时内处理！", Toast.LENGTH_SHORT).show();
    }
}
