/*
 * Opens a preview dialog when a thumbnail in an evaluation row is tapped. The dialog gets the
 * evaluation's whole image string and the tapped thumbnail's index, and is then stretched to the
 * display's full width.
 */
package com.landeza.car.activity.store.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.landeza.car.activity.ImagePreviewDialog;

class ImagePreviewClickListener implements View.OnClickListener {
    final StoreEvaluationAdapter adapter;
    final String images;
    final int position;

    ImagePreviewClickListener(StoreEvaluationAdapter adapter, String images, int position) {
        this.adapter = adapter;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        Dialog dialog = (new ImagePreviewDialog()).showDialog(
                (Activity) adapter.context, images, position);
        dialog.show();

        // After the dialog is shown, its window attributes are read, given the display width and
        // reapplied, which widens the dialog.
        Display display = ((Activity) adapter.context).getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();

        dialog.getWindow().setAttributes(lp);
    }
}
