/*
 * Opens a full-width preview dialog of the store's images when a slide of the cycling image pager
 * is tapped, starting at the tapped image.
 */
package com.landeza.car.activity.store;

import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.landeza.car.activity.ImagePreviewDialog;
import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.CycleViewPager;

final class ImagePreviewListener implements CycleViewPager.ImageCycleViewListener {
    final TestStoreDetailActivity activity;

    ImagePreviewListener(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onImageClick(String str, int i, View view) {
        NetUtils.logPoint("165-2");
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog();
        // The pager position is lowered by one before use as the dialog's start index, e.g.
        // position 1 opens image 0.
        Dialog showDialog = imagePreviewDialog.showDialog(this.activity, this.activity.storeIndex.getImages(), i - 1);
        showDialog.show();
        // After showing, the dialog window's width is set to the display width in pixels.
        Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = showDialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        showDialog.getWindow().setAttributes(attributes);
    }
}
