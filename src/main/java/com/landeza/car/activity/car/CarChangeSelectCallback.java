/*
 * Carries the member car refresh started by CarChangeReceiver2 back to the screen by posting
 * message 8, which makes ViolationStateHandler reread the car list.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;

class CarChangeSelectCallback implements TextSelectCallback {
    final CarChangeReceiver2 owner;

    CarChangeSelectCallback(CarChangeReceiver2 owner){
        this.owner = owner;
    }

    @Override
    public void onTextSelected(String text) {
        owner.activity.handler.sendEmptyMessage(8);
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {

    }
}
