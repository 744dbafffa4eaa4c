/*
 * Draws a rotating refresh icon on a transparent SurfaceView. Creating the surface hands a
 * MyThread task to the shared ThreadPoolManager, and destroying it, or calling stopThread, asks
 * the pool to stop its current task. The task's init fills the outer rotateImg field with the icon
 * scaled to the view's size. Each doAction call then locks the canvas, paints it light gray, draws
 * that bitmap turned 12 degrees further than the last frame, and posts it.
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

public class RefreshAddCircle extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "DrawSV";
	protected SurfaceHolder holder;
	private boolean runFlag = true;
	boolean isStart = false;
	private int mWidth;
	private MyThread myThread;
	Bitmap rotateImg;

	public RefreshAddCircle(Context context) {
		super(context);
		init();
	}

	public RefreshAddCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	public RefreshAddCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	private void init() {
		holder = this.getHolder();
		holder.addCallback(this);
		// 使自定义SurfaceView变与父容器一样的背景
		holder.setFormat(PixelFormat.TRANSPARENT);

	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

	}

	public void stopThread() {
		ThreadPoolManager.getInstance().stopCurrent();
	}

	public void startThread() {
		ThreadPoolManager.getInstance().execute(new MyThread());
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {

		ThreadPoolManager.getInstance().execute(new MyThread());
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		ThreadPoolManager.getInstance().stopCurrent();

	}

	class MyThread extends LoopTask {

		Canvas canvas = null;

		@Override
		protected void doAction() {

			try {

				canvas = holder.lockCanvas(new Rect(0, 0, getWidth(),
						getHeight()));
				canvas.drawColor(Color.parseColor("#F3F3F3"));
				Paint p = new Paint();

				Matrix rotaMatrix = new Matrix();
				if (rotate >= 360) {
					rotate = 0;
				}
				// The angle starts at 0 and is raised before use, so frames show 12, 24 up to 360.
				// On the next frame 360 is reset to 0, giving 30 frames per turn. The pivot is the
				// bitmap's center, which is the view's center because of the scaling in init.
				rotaMatrix.postRotate(rotate += 12, rotateImg.getWidth() / 2,
						rotateImg.getHeight() / 2);
				rotaMatrix.postTranslate(0, 0);
				canvas.drawBitmap(rotateImg, rotaMatrix, p);

				// This pauses the task for 10 ms after each frame.
				Thread.sleep(10);
			} catch (Exception e) {
				Log.v(TAG, "DrawSurfaceView：绘制失败...");
			} finally {
				// If lockCanvas returns null, drawing throws and the error is logged, and nothing
				// is posted. The field is then cleared so a later frame cannot post this canvas
				// again.
				if (canvas != null) {
					holder.unlockCanvasAndPost(canvas); // 结束锁定画图，并提交改变。
					canvas = null;
				}
			}
		}

		@Override
		protected void init() {
			// rotating refresh image resource
			rotateImg = BitmapFactory.decodeResource(getResources(),
					R.mipmap.merchant_location_refresh_icon);
			// The target size is the view's current width and height, so this needs the view to be
			// laid out first.
			rotateImg = Bitmap.createScaledBitmap(rotateImg, getWidth(),
					getHeight(), true);
		}

		int rotate = 0;

	}

}
