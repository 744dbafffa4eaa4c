/*
 * Set by setupPager on each page's PhotoView; a click dismisses the owning preview dialog if one
 * exists.
 */
package com.landeza.car.activity;

import android.view.View;

class PreviewCloseClickListener implements View.OnClickListener {
    final ImagePreviewDialog owner;

    PreviewCloseClickListener(ImagePreviewDialog imagePreviewDialog) {
        this.owner = imagePreviewDialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) owner.dialog.dismiss();
    }
}
