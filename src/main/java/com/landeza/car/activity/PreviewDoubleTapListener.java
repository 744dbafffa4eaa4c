/*
 * Handles gestures on each preview page as first built. A confirmed single tap closes the dialog.
 * A double tap steps the zoom up to medium, then maximum, then back to minimum, centred on the
 * tap.
 */
package com.landeza.car.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.landeza.car.util.Logger;
import com.landeza.car.widget.pic.PhotoViewAttacher;

class PreviewDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    final ImagePreviewDialog owner;
    final PhotoViewAttacher attacher;

    PreviewDoubleTapListener(ImagePreviewDialog imagePreviewDialog, PhotoViewAttacher attacher) {
        this.owner = imagePreviewDialog;
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (owner.dialog != null) owner.dialog.dismiss();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returning false when there is no attacher leaves the double tap unhandled.
        if (attacher == null)
            return false;
        // An ArrayIndexOutOfBoundsException from the zoom is swallowed, and the tap is still
        // reported as handled.
        try {
            float scale = attacher.getScale();
            float x = e.getX();
            float y = e.getY();
            // With scales 1, 2 and 3, a view at 1 goes to 2, a view at 2.5 goes to 3, and a view
            // at 3 returns to 1.
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e1) {

        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Logger.logHttp("onDoubleTapEvent");
        return false;
    }
}
