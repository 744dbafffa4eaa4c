/*
 * Closes the fragment's date dialog on click without reading the picker, so dateText is left
 * untouched.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;

class WeizhangDismissListener implements View.OnClickListener {
    final WeizhangFragment fragment;

    WeizhangDismissListener(WeizhangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dialog.dismiss();
    }
}
