/*
 * Zoom gestures for ShowQuestionPicDialog pages: a double tap steps the scale up to medium, then
 * maximum, then back to minimum, around the tap point.
 */
package com.landeza.car.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.landeza.car.util.Logger;
import com.landeza.car.widget.pic.PhotoViewAttacher;

class QuestionPicDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    final ShowQuestionPicDialog dialog;
    final PhotoViewAttacher attacher;

    QuestionPicDoubleTapListener(ShowQuestionPicDialog dialog, PhotoViewAttacher attacher) {
        this.dialog = dialog;
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Single taps are consumed with no action, so unlike in the preview dialogs, a tap closes
        // nothing.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Without an attacher, the double tap returns false and is left unhandled.
        if (attacher == null)
            return false;
        // A zoom failure that throws ArrayIndexOutOfBoundsException is ignored; the double tap
        // still returns true.
        try {
            float scale = attacher.getScale();
            float x = e.getX();
            float y = e.getY();
            // Example with medium 2 and maximum 3: scale 1.5 goes to 2, and scale 2 goes to 3.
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
