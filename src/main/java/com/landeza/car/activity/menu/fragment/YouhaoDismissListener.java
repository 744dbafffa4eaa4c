/*
 * Closes the fuel form's picker dialog on click, leaving dateText as it was.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;

class YouhaoDismissListener implements View.OnClickListener {
    final YouhaoFragment fragment;

    YouhaoDismissListener(YouhaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
