/*
 * Draws one frame per doAction call onto the SurfaceHolder of a RoundCircleTrouble view. Each
 * frame locks the whole view rectangle, clears it to transparent, and draws the view's shared
 * rotateImg bitmap turned about its centre by an angle that grows 5 degrees per call. init decodes
 * and scales that bitmap into the view's field, and doAction reads it from there, so it needs init
 * to have run first.
 */
package com.landeza.car.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;

import com.landeza.car.R;
import com.landeza.car.util.LoopTask;

/**
 * 线程绘制
 */
class RoundCircleTrouble$MyThread extends LoopTask {
    final RoundCircleTrouble view;
    Canvas canvas = null;
    /**
     * Angle in degrees. It resets to 0 only once it reaches 360, so frames use 5, 10, ... 360 and
     * then 5 again.
     */
    int rotate = 0;

    RoundCircleTrouble$MyThread(RoundCircleTrouble roundcircletrouble)
    {
        super();
        this.view = roundcircletrouble;
    }

    @Override
    protected void doAction()
    {
        try
        {
            canvas = view.holder.lockCanvas(new Rect(0, 0, view.getWidth(), view.getHeight()));
            canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
            Paint p = new Paint();
            Matrix mMatrix = new Matrix();
            if(rotate >= 360)
                rotate = 0;
            rotate = rotate + 5;
            mMatrix.postRotate(rotate, view.rotateImg.getWidth() / 2, view.rotateImg.getHeight() / 2);
            mMatrix.postTranslate(0.0F, 0.0F);
            canvas.drawBitmap(view.rotateImg, mMatrix, p);
            // The sleep happens while the canvas is still locked, so it delays the post in finally
            // and sets the frame pace.
            Thread.sleep(10L);
        }
        catch(Exception e)
        {
            Log.v("DrawSV", "DrawSurfaceView\uFF1A\u7ED8\u5236\u5931\u8D25...");
        }
        finally
        {
            // A canvas is posted only if lockCanvas returned one. Clearing the field stops a later
            // failed frame from posting this canvas again.
            if(canvas != null)
            {
                view.holder.unlockCanvasAndPost(canvas);
                canvas = null;
            }
        }
    }

    @Override
    protected void init()
    {
        view.rotateImg = BitmapFactory.decodeResource(view.getResources(), R.mipmap.fresh_icon);
        // Scaling to the view's current size needs a width and height above zero, or
        // createScaledBitmap throws.
        view.rotateImg = Bitmap.createScaledBitmap(view.rotateImg, view.getWidth(), view.getHeight(), true);
    }
}
