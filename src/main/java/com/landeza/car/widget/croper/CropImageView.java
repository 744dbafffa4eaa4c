/*
 * Tracks where the bitmap lands in the view (imageBounds, matching FIT_CENTER) and keeps a crop
 * window inside it. resetCropWindow rebuilds both whenever the bitmap, the view size or the aspect
 * settings change, so such a change discards any drag. Touch moves only shift the window, clamped
 * to the picture. getCroppedImage maps the window back to bitmap pixels through the same scale.
 * Without a bitmap or a laid-out size, both rectangles are empty.
 */
package com.landeza.car.widget.croper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted in the view with a crop window over it. The window keeps the aspect
 * ratio when it is fixed, is as large as the picture allows, and is moved by dragging;
 * getCroppedImage cuts the bitmap under it.
 */
public class CropImageView extends ImageView {

	private Bitmap bitmap;
	private int aspectRatioX = 1;
	private int aspectRatioY = 1;
	private boolean fixedAspectRatio;
	private final RectF cropWindow = new RectF();
	private final RectF imageBounds = new RectF();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dimPaint = new Paint();
	/**
	 * The previous touch point in view pixels, used for the next move's delta.
	 */
	private float lastX;
	private float lastY;

	public CropImageView(Context context) {
		super(context);
		init();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setScaleType(ScaleType.FIT_CENTER);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		dimPaint.setColor(Color.argb(0x88, 0, 0, 0));
	}

	public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
		// Non-positive values are ignored, but the window is still rebuilt.
		if (aspectRatioX > 0 && aspectRatioY > 0) {
			this.aspectRatioX = aspectRatioX;
			this.aspectRatioY = aspectRatioY;
		}
		resetCropWindow();
	}

	public void setFixedAspectRatio(boolean fixedAspectRatio) {
		this.fixedAspectRatio = fixedAspectRatio;
		resetCropWindow();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		this.bitmap = bm;
		super.setImageBitmap(bm);
		resetCropWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetCropWindow();
	}

	private boolean updateImageBounds() {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			imageBounds.setEmpty();
			return false;
		}
		// Example: a 1000x800 view with a 2000x1000 bitmap gives scale min(0.5, 0.8) = 0.5, so the
		// image is 1000x500 placed at left 0, top 150.
		float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		float width = bitmap.getWidth() * scale;
		float height = bitmap.getHeight() * scale;
		float left = (getWidth() - width) / 2;
		float top = (getHeight() - height) / 2;
		imageBounds.set(left, top, left + width, top + height);
		return true;
	}

	private void resetCropWindow() {
		if (!updateImageBounds()) {
			cropWindow.setEmpty();
			invalidate();
			return;
		}
		float width = imageBounds.width();
		float height = imageBounds.height();
		// Without a fixed ratio the window covers the whole picture and cannot be dragged.
		if (fixedAspectRatio) {
			float ratio = (float) aspectRatioX / aspectRatioY;
			// Continuing the example with a 1:1 ratio: 1000 / 500 = 2 > 1, so the width becomes
			// 500 and the window runs from 250,150 to 750,650.
			if (width / height > ratio) {
				width = height * ratio;
			} else {
				height = width / ratio;
			}
		}
		float left = imageBounds.centerX() - width / 2;
		float top = imageBounds.centerY() - height / 2;
		cropWindow.set(left, top, left + width, top + height);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cropWindow.isEmpty()) {
			return;
		}
		// Four bands dim everything outside the window: above it, below it, then left and right
		// between its top and bottom.
		canvas.drawRect(0, 0, getWidth(), cropWindow.top, dimPaint);
		canvas.drawRect(0, cropWindow.bottom, getWidth(), getHeight(), dimPaint);
		canvas.drawRect(0, cropWindow.top, cropWindow.left, cropWindow.bottom, dimPaint);
		canvas.drawRect(cropWindow.right, cropWindow.top, getWidth(), cropWindow.bottom, dimPaint);
		canvas.drawRect(cropWindow, borderPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - lastX;
			float dy = event.getY() - lastY;
			// The move is clamped so that no edge leaves the picture: with the window at left 250
			// and a drag of -300, dx = max(0 - 250, min(1000 - 750, -300)) = -250.
			dx = Math.max(imageBounds.left - cropWindow.left, Math.min(imageBounds.right - cropWindow.right, dx));
			dy = Math.max(imageBounds.top - cropWindow.top, Math.min(imageBounds.bottom - cropWindow.bottom, dy));
			cropWindow.offset(dx, dy);
			lastX = event.getX();
			lastY = event.getY();
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/** The part of the bitmap under the crop window (the whole bitmap before layout). */
	public Bitmap getCroppedImage() {
		if (bitmap == null) {
			return null;
		}
		if (cropWindow.isEmpty() || imageBounds.isEmpty()) {
			return bitmap;
		}
		// This is bitmap pixels per view pixel, 2000 / 1000 = 2 in the example, so the window
		// 250,150 to 750,650 maps to 500,0 to 1500,1000.
		float scale = bitmap.getWidth() / imageBounds.width();
		Matrix toBitmap = new Matrix();
		toBitmap.setTranslate(-imageBounds.left, -imageBounds.top);
		toBitmap.postScale(scale, scale);
		RectF rect = new RectF(cropWindow);
		toBitmap.mapRect(rect);
		// Rounding can push past the bitmap, so the origin and the size are clamped to it.
		int x = Math.max(0, Math.round(rect.left));
		int y = Math.max(0, Math.round(rect.top));
		int width = Math.min(bitmap.getWidth() - x, Math.round(rect.width()));
		int height = Math.min(bitmap.getHeight() - y, Math.round(rect.height()));
		// A window too small to cover a pixel returns the whole bitmap.
		if (width <= 0 || height <= 0) {
			return bitmap;
		}
		return Bitmap.createBitmap(bitmap, x, y, width, height);
	}
}
