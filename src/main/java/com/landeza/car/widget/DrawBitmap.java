/*
 * Paints two bitmaps side by side within the view's own bounds: the left bitmap fills everything
 * except a strip of width model at the right edge, and the right bitmap fills that strip.
 * drawBitmap stores the bitmaps and the strip width, and onDraw reads them on the next draw pass.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DrawBitmap
  extends View
{
  Bitmap leftBitmap;
  private Context mContext;
  /**
   * Width in pixels of the right-hand strip taken from rightBitmap, measured from the view's right
   * edge.
   */
  private int model;
  Bitmap rightBitmap;
  private int width, height;

  public DrawBitmap(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.mContext = context;
  }

  public DrawBitmap(Context context) {
    super(context);
  }

  /**
   * Only stores the values; they are used the next time onDraw runs.
   */
  public void drawBitmap(Bitmap left, Bitmap right, int model) {
    this.leftBitmap = left;
    this.rightBitmap = right;
    this.model = model;
  }

  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.height = getMeasuredHeight();
    this.width = getMeasuredWidth();
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    if ((this.leftBitmap != null) && (!this.leftBitmap.isRecycled())) {
      // The source and destination rectangles are the same, so pixels are copied at view
      // coordinates without scaling; for width 400 and model 100, columns 0–300 come from
      // leftBitmap.
      canvas.drawBitmap(this.leftBitmap, new Rect(0, 0, this.width - this.model, this.height), new RectF(0.0F, 0.0F, this.width - this.model, this.height), paint);
    }

    // A null or recycled bitmap is skipped, so the other half can still be drawn alone.
    if ((this.rightBitmap != null) && (!this.rightBitmap.isRecycled())) {
      // Continuing the example, columns 300–400 of rightBitmap fill the strip at the right.
      canvas.drawBitmap(this.rightBitmap, new Rect(this.width - this.model, 0, this.width, this.height), new RectF(this.width - this.model, 0.0F, this.width, this.height), paint);
    }
  }
}
