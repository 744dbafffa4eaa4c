/*
 * Runnable that makes a view's height two thirds of its current width. getWidth is 0 before
 * layout, so it only gives a useful height once the view has been measured.
 */
package com.landeza.car.activity.menu;

import android.view.View;
import android.widget.RelativeLayout;

import com.landeza.car.util.Logger;

class AspectRatioRunnable implements Runnable {

    final ImageLoadListener parent;
    final View view;

    AspectRatioRunnable(ImageLoadListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        Logger.logHttp("view.getWidth() == " + view.getWidth());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Integer division, so a width of 300 gives 200 and 301 also gives 200. The cast above
        // throws if the view's parent does not use RelativeLayout params.
        params.height = view.getWidth() * 2 / 3;
        view.setLayoutParams(params);
    }
}
