/*
 * Dismisses the owning preview dialog when the pager itself is clicked; does nothing if no dialog
 * exists yet.
 */
package com.landeza.car.activity;

import android.view.View;

class PreviewBackClickListener implements View.OnClickListener {
    final ImagePreviewDialog owner;

    PreviewBackClickListener(ImagePreviewDialog imagePreviewDialog) {
        this.owner = imagePreviewDialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) owner.dialog.dismiss();
    }
}
