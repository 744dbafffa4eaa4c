/*
 * A SurfaceView for the scan screen that keeps its ScanActivity and passes the surface lifecycle
 * of its holder to a ScanPreviewCallback2.
 */
package com.landeza.car.activity.scan;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class ScanPreview extends SurfaceView
{
    private SurfaceHolder holder = null;
    final ScanActivity mc;

    public ScanPreview(ScanActivity activity, Context context)
    {
        super(context);
        this.mc = activity;
        this.holder = getHolder();
        this.holder.addCallback(new ScanPreviewCallback2(this,mc));
    }
}
