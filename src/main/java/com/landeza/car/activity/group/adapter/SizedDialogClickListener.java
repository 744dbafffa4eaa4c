/*
 * On click, shows an image preview dialog with the stored title and width over the adapter's
 * context, then stretches the dialog window to the full display width.
 */
package com.landeza.car.activity.group.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.landeza.car.activity.ImagePreviewDialog;

class SizedDialogClickListener implements View.OnClickListener {
    final EvaluationAdapter adapter;
    final String title;
    final int width;

    SizedDialogClickListener(final EvaluationAdapter adapter,
            final String title, final int width) {
        this.adapter = adapter;
        this.title = title;
        this.width = width;
    }

    @Override
    public final void onClick(final View v) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog();
        // The adapter's context is cast to Activity, so this listener works only when the adapter
        // was built with an Activity.
        Dialog dialog = imagePreviewDialog.showDialog((Activity) adapter.context, title,
                width);
        dialog.show();
        Display display = ((Activity) adapter.context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Only the width is overridden. The height stays as the dialog set it.
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
    }
}
