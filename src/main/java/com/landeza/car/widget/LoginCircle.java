/*
 * Draws a loading image spinning over a solid fill on a transparent SurfaceView. Creating the
 * surface submits a MyThread task to the shared ThreadPoolManager, and destroying it calls
 * stopCurrent; startThread and stopThread do the same on demand. Each doAction step locks the
 * canvas, paints one frame at the next angle and posts it. The task's init scales the image to the
 * view size.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.landeza.car.R;
import com.landeza.car.util.LoopTask;
import com.landeza.car.util.ThreadPoolManager;

public class LoginCircle extends SurfaceView implements SurfaceHolder.Callback {
    protected SurfaceHolder holder;
    private boolean runFlag = true;
    private static final String TAG = "DrawSV";
    private int mWidth;
    private MyThread myThread;
    Bitmap rotateImg;

    boolean isStart = false;

    public LoginCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoginCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginCircle(Context context) {
        super(context);
        init();
    }



    private void init(){
        holder = this.getHolder();//定义一个SurfaceHolder对象
        holder.addCallback(this);

        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each created surface gets a new task, so rotate restarts from 0.
        ThreadPoolManager.getInstance().execute(new MyThread());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ThreadPoolManager.getInstance().stopCurrent();
    }

    public void stopThread() {
        ThreadPoolManager.getInstance().stopCurrent();
    }
    
    public void startThread(){
        ThreadPoolManager.getInstance().execute(new MyThread());
    }

    // Draws the rotating loading image onto the surface on each loop step
    class MyThread extends LoopTask {
        Canvas canvas = null;
        int rotate = 0;

        @Override
        protected void doAction() {
            try {

                // If locking fails, canvas is null, so the draw throws, the catch logs it and
                // finally skips the unlock.
                canvas = holder.lockCanvas(new Rect(0, 0, getWidth(),
                        getHeight()));// 关键:获取画布
                // Filling the whole canvas each frame covers the previous frame's image before the
                // new angle is drawn.
                canvas.drawColor(Color.parseColor("#0DADFB"));

                Paint paint = new Paint();// 创建画笔
                Matrix matrix = new Matrix();

                // The angle runs 12, 24 ... 360, then resets to 0 and becomes 12, so a full turn
                // takes 30 frames.
                if (rotate >= 360) {
                    rotate = 0;
                }
                rotate += 12;
                // Rotates around the image center, which is also the view center because init
                // scaled the image to the view size.
                matrix.postRotate(rotate, rotateImg.getWidth() / 2,
                        rotateImg.getHeight() / 2);
                matrix.postTranslate(0, 0);
                canvas.drawBitmap(rotateImg, matrix, paint);
                // The sleep happens while the canvas is still locked, so the 10 ms pause plus the
                // draw time sets the frame rate.
                Thread.sleep(10);
            } catch (Exception e) {
                Log.v(TAG, "DrawSurfaceView：绘制失败...");
            } finally {
                // Only a canvas that was obtained is unlocked and posted; resetting it to null
                // stops the next step from unlocking it twice.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);// 解锁画布，提交画好的图像
                    canvas = null;
                }
            }
        }

        @Override
        protected void init() {
            rotateImg = BitmapFactory.decodeResource(getResources(),
                    R.drawable.img_loading);

            // Stretches the image to the view's width and height so the drawn bitmap covers the
            // surface.
            rotateImg = Bitmap.createScaledBitmap(rotateImg, getWidth(),
                    getHeight(), true);
        }
    }
}
