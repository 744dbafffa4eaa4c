/*
 * Double-tap handler installed on a page once that page is selected. A confirmed single tap
 * dismisses the preview dialog, which it reaches through the page-change listener's owner. A
 * double tap raises zoom from below medium to medium, from medium to maximum, and from maximum
 * back to minimum, at the tap point.
 */
package com.landeza.car.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.landeza.car.util.Logger;
import com.landeza.car.widget.pic.PhotoViewAttacher;

class PreviewPageDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    final PreviewPageChangeListener owner;
    final PhotoViewAttacher attacher;

    PreviewPageDoubleTapListener(PreviewPageChangeListener previewPageChangeListener, PhotoViewAttacher attacher) {
        this.owner = previewPageChangeListener;
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (owner.owner.dialog != null) owner.owner.dialog.dismiss();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // With no attacher the double tap returns false and is left unhandled.
        if (attacher == null)
            return false;
        // An ArrayIndexOutOfBoundsException while zooming is ignored, and the event still counts
        // as consumed.
        try {
            float scale = attacher.getScale();
            float x = e.getX();
            float y = e.getY();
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
