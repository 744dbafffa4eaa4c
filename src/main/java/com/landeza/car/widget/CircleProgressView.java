/*
 * Draws an optional bitmap and, over it, a white clockwise arc from the top whose sweep is the
 * stored share of a full circle. The setters only store values and do not invalidate, so changes
 * show on the next draw.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress of the car check: an arc for progress out of 1000, over the state bitmap
 * the car tab hands in.
 */
public class CircleProgressView extends View {

	private static final int MAX_PROGRESS = 1000;

	private int progress;
	private Bitmap bitmap;
	private Paint bitmapPaint;
	private int bitmapLeft;
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arcBounds = new RectF();

	public CircleProgressView(Context context) {
		super(context);
		init();
	}

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setColor(Color.WHITE);
		arcPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	public void setProgressValue(int progress) {
		// Clamped to 0..1000, so out-of-range values never sweep backwards or past a full turn.
		this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
	}

	/** Only stores the bitmap; it appears on the next draw, at x = left. */
	public void drawBitmap(Bitmap bitmap, Paint paint, int left) {
		this.bitmap = bitmap;
		this.bitmapPaint = paint;
		this.bitmapLeft = left;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A recycled bitmap is skipped, since drawing it would throw.
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, bitmapLeft, 0, bitmapPaint);
		}
		float inset = arcPaint.getStrokeWidth();
		// Inset by the stroke width so the stroke is not clipped at the view's edges.
		arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// Sweep example: progress 250 gives 360 * 250 / 1000 = 90 degrees, from 12 o'clock to 3
		// o'clock.
		canvas.drawArc(arcBounds, -90, 360f * progress / MAX_PROGRESS, false, arcPaint);
	}
}
