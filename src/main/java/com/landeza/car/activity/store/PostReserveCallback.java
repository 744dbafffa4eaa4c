package com.landeza.car.activity.store;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

/**
 * When the member car refresh succeeds, other screens are told to refresh; a failure is ignored.
 */
class PostReserveCallback implements TextSelectCallback {
    final ReserveResultHandler handler;

    PostReserveCallback(ReserveResultHandler this$1) {
        handler = this$1;
    }

    @Override
    public void onIndexedTextSelected(int arg0, String arg1) {
    }

    @Override
    public void onTextSelected(String arg0) {
        CommonUtils.sendRefreshBroadcasts(handler.activity);
    }
}
