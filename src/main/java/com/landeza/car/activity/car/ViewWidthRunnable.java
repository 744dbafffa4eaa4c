/*
 * Sets a view's height to two thirds of its width as read when the runnable runs, so a view not
 * yet laid out has width 0 and gets height 0.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.RelativeLayout;

import com.landeza.car.util.Logger;

class ViewWidthRunnable implements Runnable {
    final ViewSizeAdjuster adjuster;
    final View view;

    ViewWidthRunnable(ViewSizeAdjuster adjuster, View view) {
        this.adjuster = adjuster;
        this.view = view;
    }

    @Override
    public void run() {
        Logger.logHttp("view.getWidth() == " + view.getWidth());
        // The cast requires the view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Integer math: a width of 1080 gives 720, and a width of 100 gives 66.
        params.height = view.getWidth() * 2 / 3;
        view.setLayoutParams(params);
    }
}
