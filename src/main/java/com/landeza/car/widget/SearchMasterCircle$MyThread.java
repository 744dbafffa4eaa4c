/*
 * Draws frames for a SearchMasterCircle view. Each doAction call locks the full view area and
 * fills it with the opaque colour #F3F3F3. It then draws the view's rotateImg turned about its
 * centre by an angle that advances 12 degrees per call, waits 10 ms, and posts the canvas in
 * finally. init loads the loading icon, scales it to the view's size, and stores it in the view's
 * rotateImg field, which doAction reads.
 */
package com.landeza.car.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.landeza.car.R;
import com.landeza.car.util.LoopTask;

class SearchMasterCircle$MyThread extends LoopTask {
    final SearchMasterCircle view;
    Canvas canvas = null;
    int rotate = 0;

    SearchMasterCircle$MyThread(SearchMasterCircle searchmastercircle)
    {
        super();
        this.view = searchmastercircle;
    }

    @Override
    protected void doAction()
    {
        try
        {
            canvas = view.holder.lockCanvas(new Rect(0, 0, view.getWidth(), view.getHeight()));
            // The opaque fill covers the previous frame completely, so no clear mode is needed.
            canvas.drawColor(Color.parseColor("#F3F3F3"));
            Paint p = new Paint();
            Matrix mMatrix = new Matrix();
            // Angles run 12, 24, ... 360, which is 30 frames per turn. Once the angle reaches 360,
            // the next call resets it to 0 and draws 12.
            if(rotate >= 360)
                rotate = 0;
            rotate = rotate + 12;
            mMatrix.postRotate(rotate, view.rotateImg.getWidth() / 2, view.rotateImg.getHeight() / 2);
            mMatrix.postTranslate(0.0F, 0.0F);
            canvas.drawBitmap(view.rotateImg, mMatrix, p);
            Thread.sleep(10L);
        }
        catch(Exception e)
        {
            Log.v("DrawSV", "DrawSurfaceView\uFF1A\u7ED8\u5236\u5931\u8D25...");
        }
        finally
        {
            // The canvas is posted only if the lock succeeded. Clearing the field then stops a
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
        view.rotateImg = BitmapFactory.decodeResource(view.getResources(), R.mipmap.location_loading_icon);
        // Needs the view to have a non-zero width and height when init runs.
        view.rotateImg = Bitmap.createScaledBitmap(view.rotateImg, view.getWidth(), view.getHeight(), true);
    }
}
