/*
 * Darkens everything around the rectangle given to setCenterRect and outlines that rectangle in
 * white; until a rectangle is set, the view draws nothing beyond its base.
 */
package com.landeza.car.activity.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview outside the scan frame and draws the frame's border.
 */
public class MaskView extends View {

	private Rect centerRect;
	private final Paint maskPaint = new Paint();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MaskView(Context context) {
		super(context);
		init();
	}

	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Partly transparent black, so the preview stays visible under the dimmed area.
		maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.WHITE);
		// Two density-independent pixels, e.g. 6 px at density 3.
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setCenterRect(Rect rect) {
		this.centerRect = rect;
		// postInvalidate lets the frame be set from a thread other than the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (centerRect == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		// Top and bottom bands span the full width; the side bands cover only the rectangle's
		// height, so no two bands overlap and the dimming stays even.
		canvas.drawRect(0, 0, width, centerRect.top, maskPaint);
		canvas.drawRect(0, centerRect.bottom, width, height, maskPaint);
		canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, maskPaint);
		canvas.drawRect(centerRect.right, centerRect.top, width, centerRect.bottom, maskPaint);
		canvas.drawRect(centerRect, borderPaint);
	}
}
