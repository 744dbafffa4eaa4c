/*
 * A SurfaceView that animates a rotating icon on a transparent surface. Its surface callbacks
 * control the drawing. surfaceCreated submits a new RoundCircleTroubleDown$MyThread to the shared
 * ThreadPoolManager, and surfaceDestroyed calls stopCurrent on it. The task reaches back into this
 * view for holder, size, resources and rotateImg, which is why those members are not private.
 * startThread and stopThread repeat the same calls for callers outside the callbacks.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.landeza.car.util.ThreadPoolManager;

/**
 * 透明背景上循环旋转绘制图片的 SurfaceView
 */
public class RoundCircleTroubleDown extends SurfaceView implements SurfaceHolder.Callback {
    private RoundCircleTroubleDown$MyThread myThread;
    private static final String TAG = "DrawSV";
    private boolean runFlag = true;
    protected SurfaceHolder holder;
    /**
     * The drawing task's init sets this, and every frame draws from it.
     */
    Bitmap rotateImg;
    private int mWidth;
    boolean isStart = false;

    public RoundCircleTroubleDown(Context context) {
        super(context);
        // The other constructors leave this check to init, which guards itself.
        if (!isInEditMode()) {
            init();
        }
    }

    public RoundCircleTroubleDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundCircleTroubleDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            holder = getHolder();
            setZOrderOnTop(true);
            // The transparent format, together with the on-top z-order, lets the cleared frame
            // show the content behind the view.
            holder.setFormat(PixelFormat.TRANSLUCENT);
            holder.addCallback(this);
            holder.setFormat(PixelFormat.TRANSPARENT);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void stopThread() {
        ThreadPoolManager.getInstance().stopCurrent();
    }

    public void startThread() {
        // A new task per call, so its angle starts again at 0 and its init reloads the bitmap.
        RoundCircleTroubleDown$MyThread myThread = new RoundCircleTroubleDown$MyThread(this);
        ThreadPoolManager.getInstance().execute(myThread);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        RoundCircleTroubleDown$MyThread myThread = new RoundCircleTroubleDown$MyThread(this);
        ThreadPoolManager.getInstance().execute(myThread);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops drawing before the surface goes away, since the task locks this holder's canvas on
        // every frame.
        ThreadPoolManager.getInstance().stopCurrent();
    }
}
