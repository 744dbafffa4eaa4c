/*
 * Key listener that treats Enter as a submit: on the key-down of Enter it hides the keyboard and
 * simulates a click on the submit button.
 */
package com.landeza.car.activity.mine;

import android.view.KeyEvent;
import android.view.View;

import com.landeza.car.util.DialogFactory;

class KeyEnterListener implements View.OnKeyListener {

    final NewAddCarCompleteActivity activity;

    KeyEnterListener(NewAddCarCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    DialogFactory.hideKeyboard(activity);
                    activity.submitButton.performClick();
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view still processes Enter,
        // including its key-up.
        return false;
    }
}
