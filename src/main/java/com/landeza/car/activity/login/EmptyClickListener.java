package com.landeza.car.activity.login;

import android.view.View;

/**
 * Click listener tied to a ValidateForgotCodeActivity whose onClick does nothing, so clicks on its
 * views have no effect.
 */
class EmptyClickListener implements View.OnClickListener {
    final ValidateForgotCodeActivity activity;

    EmptyClickListener(ValidateForgotCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
