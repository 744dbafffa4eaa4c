/*
 * Keeps an ImageView's zoom helper in step with the picture: every way of setting an image hands
 * the new drawable to the helper, which refits it and drops any zoom. The minimum scale and the
 * double-tap listener are passed through to that same helper.
 */
package com.landeza.car.widget.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.ImageView;

/**
 * ImageView with pinch, drag and double-tap zoom, done by its PhotoViewAttacher.
 */
public class PhotoView extends ImageView {

	private PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The helper sets this view's scale type and its touch and layout listeners here, so a
		// later setOnTouchListener on this view replaces the zoom handling.
		attacher = new PhotoViewAttacher(this);
	}

	public PhotoViewAttacher getIPhotoViewImplementation() {
		return attacher;
	}

	public void setMinimumScale(float minimumScale) {
		attacher.setMinimumScale(minimumScale);
	}

	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		attacher.setOnDoubleTapListener(listener);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The ImageView constructor can set an image from XML before attacher is assigned, so
		// these overrides must tolerate a null helper.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (attacher != null) {
			attacher.update();
		}
	}
}
