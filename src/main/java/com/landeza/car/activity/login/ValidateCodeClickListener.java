/*
 * Click listener tied to a ValidateCodeActivity; its onClick takes no action for any view.
 */
package com.landeza.car.activity.login;

import android.view.View;

class ValidateCodeClickListener implements View.OnClickListener {
    final ValidateCodeActivity activity;
    ValidateCodeClickListener(ValidateCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    }
}
