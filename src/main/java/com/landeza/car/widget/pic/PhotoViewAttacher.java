/*
 * Zooms and pans an ImageView's drawable by keeping two matrices: a base matrix that fits the
 * drawable centred in the padded view, and a support matrix holding the user's scale and
 * translation. Touches feed a ScaleGestureDetector for pinch, a GestureDetector for taps, and a
 * one-finger drag. Each change goes through checkAndDisplayMatrix, which keeps the picture against
 * the view's edges and hands base followed by support to setImageMatrix. Image and layout changes
 * call update, which resets both matrices. getScale reads the support matrix alone, so 1.0 means
 * the fitted size.
 */
package com.landeza.car.widget.pic;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView zoom and pan: the picture is fitted into the view (base matrix) and then
 * scaled and moved by pinch, drag and the double-tap listener (support matrix). A single tap
 * clicks the view unless a double-tap listener handles it.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	/**
	 * Limits are relative to the fitted size; setMinimumScale only ever raises mid and max so that
	 * min <= mid <= max holds.
	 */
	private static final float DEFAULT_MIN_SCALE = 1.0f;
	private static final float DEFAULT_MID_SCALE = 1.75f;
	private static final float DEFAULT_MAX_SCALE = 3.0f;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	/**
	 * Post-concatenated after baseMatrix, so its scale and translation act in view coordinates.
	 */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Scratch array for getScale, reused on every call.
	 */
	private final float[] matrixValues = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private float minScale = DEFAULT_MIN_SCALE;
	private float midScale = DEFAULT_MID_SCALE;
	private float maxScale = DEFAULT_MAX_SCALE;
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * Once a move passes the slop this stays true until the next ACTION_DOWN, so later small moves
	 * still pan.
	 */
	private boolean dragging;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				float scale = getScale();
				// A step is allowed only if it can move toward the range: at max only shrinking,
				// at min only growing. Example: min 1, max 3, scale 2.5, factor 1.5 gives 3.75,
				// clamped to 3, so the post-scale is 3 / 2.5 = 1.2.
				if ((scale < maxScale || factor < 1f) && (scale > minScale || factor > 1f)) {
					float target = Math.max(minScale, Math.min(maxScale, scale * factor));
					suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
					checkAndDisplayMatrix();
				}
				return true;
			}
		});
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener());
		// Installs the default tap handling, so single taps click the view from the start.
		setOnDoubleTapListener(null);
	}

	/** A null listener restores the default: double tap steps the zoom, single tap clicks the view. */
	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		if (listener != null) {
			gestureDetector.setOnDoubleTapListener(listener);
			return;
		}
		gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				imageView.performClick();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Cycles min, mid, max, then back to min. With the defaults, 1 goes to 1.75, 1.75
				// goes to 3, and 3 returns to 1.
				float scale = getScale();
				if (scale < midScale) {
					setScale(midScale, e.getX(), e.getY(), true);
				} else if (scale < maxScale) {
					setScale(maxScale, e.getX(), e.getY(), true);
				} else {
					setScale(minScale, e.getX(), e.getY(), true);
				}
				return true;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}
		});
	}

	public float getMinimumScale() {
		return minScale;
	}

	public float getMediumScale() {
		return midScale;
	}

	public float getMaximumScale() {
		return maxScale;
	}

	/**
	 * The current zoom is not re-clamped here; the new minimum applies from the next scale change.
	 */
	public void setMinimumScale(float minimumScale) {
		this.minScale = minimumScale;
		if (midScale < minScale) {
			midScale = minScale;
		}
		if (maxScale < midScale) {
			maxScale = midScale;
		}
	}

	public float getScale() {
		suppMatrix.getValues(matrixValues);
		// The length of the first column of the matrix, so translation doesn't affect it and a
		// rotation would not change the reading.
		return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
				+ matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
	}

	/** Scales to scale around (focalX, focalY); the change is applied at once. */
	public void setScale(float scale, float focalX, float focalY, boolean animate) {
		// Dividing the target by the current scale turns an absolute scale into the relative step
		// postScale needs. For example, current 1.75 and target 3 posts 3 / 1.75.
		scale = Math.max(minScale, Math.min(maxScale, scale));
		float current = getScale();
		suppMatrix.postScale(scale / current, scale / current, focalX, focalY);
		checkAndDisplayMatrix();
	}

	/** Fits the drawable into the view again and drops the zoom. */
	public void update() {
		updateBaseMatrix(imageView.getDrawable());
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		// Only a real change of bounds refits, because update also throws away the user's zoom.
		if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so the view's own touch handling runs.
		if (imageView.getDrawable() == null) {
			return false;
		}
		// Both detectors see each event before the drag code, so isInProgress below already
		// reflects this event.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = event.getX();
			lastTouchY = event.getY();
			dragging = false;
			if (v.getParent() != null) {
				// When zoomed in, the parent is told not to intercept, so the drag pans the
				// picture. At the minimum scale the parent may still take the gesture.
				v.getParent().requestDisallowInterceptTouchEvent(getScale() > minScale);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				float dx = event.getX() - lastTouchX;
				float dy = event.getY() - lastTouchY;
				// A drag starts once |dx| + |dy| exceeds 8 px. For example, dx 5 and dy 4 give 9,
				// which starts it.
				if (dragging || Math.abs(dx) + Math.abs(dy) > 8) {
					dragging = true;
					suppMatrix.postTranslate(dx, dy);
					checkAndDisplayMatrix();
				}
			}
			// Updated on every move, including during a pinch, so a drag that follows doesn't
			// jump.
			lastTouchX = event.getX();
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Continues from a finger that stays down: index 1 if pointer 0 lifted, otherwise
			// index 0, so the next move isn't measured from the lifted finger.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastTouchX = event.getX(remaining);
			lastTouchY = event.getY(remaining);
			break;
		default:
			break;
		}
		return true;
	}

	private void updateBaseMatrix(Drawable drawable) {
		// Both matrices are reset before the checks, so the zoom is dropped even when fitting is
		// skipped.
		baseMatrix.reset();
		suppMatrix.reset();
		if (drawable != null) {
			float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
			float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
			int drawableWidth = drawable.getIntrinsicWidth();
			int drawableHeight = drawable.getIntrinsicHeight();
			// A view not yet laid out, or a drawable with no intrinsic size (reported as -1),
			// leaves the base matrix as identity.
			if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
				RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
				RectF dst = new RectF(0, 0, viewWidth, viewHeight);
				// CENTER scales uniformly to fit inside and centres. A 2000x1000 drawable in a
				// 1000x1000 area scales by 0.5 and moves down 250.
				baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
			}
		}
		checkAndDisplayMatrix();
	}

	/** Keeps the picture from leaving the view, then shows the combined matrix. */
	private void checkAndDisplayMatrix() {
		Drawable drawable = imageView.getDrawable();
		if (drawable != null) {
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
			// Maps the drawable's bounds through base then support to find where the picture lands
			// in the view.
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float viewWidth = imageView.getWidth();
			float viewHeight = imageView.getHeight();
			float dx = 0, dy = 0;
			// An axis no larger than the view is centred; a larger one is pushed so no gap shows
			// at either edge. For a view 1000 wide and a picture 800 wide at left 50, dx = 100 -
			// 50 = 50.
			if (rect.width() <= viewWidth) {
				dx = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < viewWidth) {
				dx = viewWidth - rect.right;
			}
			if (rect.height() <= viewHeight) {
				dy = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < viewHeight) {
				dy = viewHeight - rect.bottom;
			}
			// The correction goes into the support matrix, so the next gesture starts from the
			// corrected position.
			suppMatrix.postTranslate(dx, dy);
		}
		// Recomputed after the correction; it also runs with no drawable, so the view always gets
		// a matrix.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}
}
