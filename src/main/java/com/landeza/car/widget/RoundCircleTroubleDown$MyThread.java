/*
 * Renders frames for a RoundCircleTroubleDown view. Each doAction call locks the full view area,
 * clears it to transparent, and draws the view's rotateImg rotated about its centre by an angle
 * that advances 5 degrees per call. It then posts the canvas. init decodes the icon and scales it
 * to the view's size, storing it in the view, where doAction reads it.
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

class RoundCircleTroubleDown$MyThread extends LoopTask {
    final RoundCircleTroubleDown view;
    Canvas canvas = null;
    int rotate = 0;

    RoundCircleTroubleDown$MyThread(RoundCircleTroubleDown roundcircletroubledown)
    {
        super();
        this.view = roundcircletroubledown;
    }

    @Override
    protected void doAction()
    {
        // The field is reset at the start of each frame, so a failed lock cannot leave the
        // previous frame's canvas to be posted again.
        canvas = null;
        try
        {
            canvas = view.holder.lockCanvas(new Rect(0, 0, view.getWidth(), view.getHeight()));
            canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
            Paint p = new Paint();
            Matrix mMatrix = new Matrix();
            // An exact test works because 5 divides 360: the angle runs 5, 10, ... 360, then
            // resets to 0 and becomes 5.
            if(rotate == 360)
                rotate = 0;
            rotate = rotate + 5;
            mMatrix.postRotate(rotate, view.rotateImg.getWidth() / 2, view.rotateImg.getHeight() / 2);
            mMatrix.postTranslate(0.0F, 0.0F);
            canvas.drawBitmap(view.rotateImg, mMatrix, p);
            // The sleep runs before the finally block, so the lock is held for 10 ms per frame,
            // which paces the animation.
            Thread.sleep(10L);
        }
        catch(Exception e)
        {
            Log.v("DrawSV", "DrawSurfaceView\uFF1A\u7ED8\u5236\u5931\u8D25...");
        }
        finally
        {
            if(canvas != null)
                view.holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    protected void init()
    {
        view.rotateImg = BitmapFactory.decodeResource(view.getResources(), R.mipmap.fresh_icon);
        // createScaledBitmap needs the view to have a non-zero width and height at this point.
        view.rotateImg = Bitmap.createScaledBitmap(view.rotateImg, view.getWidth(), view.getHeight(), true);
    }
}
