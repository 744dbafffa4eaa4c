/*
 * A SurfaceView that shows a spinning loading icon on a light grey background. Creating the
 * surface submits a new SearchMasterCircle$MyThread to the shared ThreadPoolManager, and
 * destroying it calls stopCurrent there. The task draws through the protected holder and keeps the
 * scaled bitmap in rotateImg, so it shares both fields with this view. startThread and stopThread
 * expose the same start and stop for callers.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.landeza.car.util.ThreadPoolManager;

public class SearchMasterCircle extends SurfaceView implements SurfaceHolder.Callback {
    private SearchMasterCircle$MyThread myThread;
    private static final String TAG = "DrawSV";
    private boolean runFlag = true;
    protected SurfaceHolder holder;
    Bitmap rotateImg;
    private int mWidth;
    boolean isStart = false;

    public SearchMasterCircle(Context context) {
        super(context);
        init();
    }

    public SearchMasterCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchMasterCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs in edit mode as well, since there is no isInEditMode guard here or in the
        // constructors.
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void stopThread() {
        ThreadPoolManager.getInstance().stopCurrent();
    }

    public void startThread() {
        // Each call makes a new task, so the rotation restarts at 0 and the bitmap is decoded
        // again.
        SearchMasterCircle$MyThread myThread = new SearchMasterCircle$MyThread(this);
        ThreadPoolManager.getInstance().execute(myThread);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SearchMasterCircle$MyThread myThread = new SearchMasterCircle$MyThread(this);
        ThreadPoolManager.getInstance().execute(myThread);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the frame loop before the surface it locks is released.
        ThreadPoolManager.getInstance().stopCurrent();
    }
}
