/*
 * Request callback that discards both kinds of reply. The activity reference is stored but neither
 * method reads it, so requests made with this callback leave the screen and storage unchanged.
 */
package com.landeza.car.activity;

import com.landeza.car.callback.TextSelectCallback;

/**
 * 不处理返回结果的请求回调
 */
class EmptyResponseCallback implements TextSelectCallback {
    final ChooseCityActivity activity;

    EmptyResponseCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.landeza.car.callback.TextSelectCallback#onTextSelected(java.lang.String)
     */
    @Override
    public void onTextSelected(String json) {
    }

    /* (non-Javadoc)
     * @see com.landeza.car.callback.TextSelectCallback#onIndexedTextSelected(int, java.lang.String)
     */
    @Override
    public void onIndexedTextSelected(int index, String result) {
    }
}
