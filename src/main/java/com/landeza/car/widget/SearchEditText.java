/*
 * An EditText that, while it is empty, draws a search icon and a fixed placeholder line over its
 * normal rendering. InitResource reads sizes and colour from the SearchEditText styleable
 * attributes, and InitPaint builds the paint from them, so the constructor must call them in that
 * order. The icon drawable is loaded when the view is attached and released when it is detached,
 * and DrawSearchIcon draws it only while it is non-null.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.landeza.car.R;

/**
 * 搜索框
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitResource(context, attrs);
        InitPaint();
    }

    float searchSize = 0.0f;

    float textSize = 0.0f;
    float dx = 0.0f;
    int textColor = 0xFF000000;

    private void InitResource(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchEditText);
        float DPI = context.getResources().getDisplayMetrics().density;

        // 属性下标：0 图标大小，1 文字颜色，2 文字大小，3 图标左边距
        dx = a.getDimension(3, 5);
        // The default is 18 dp plus 0.5 px, so at density 2 it gives 36.5 px. The dx default of 5
        // is raw pixels, because getDimension returns the default unchanged.
        searchSize = a.getDimension(0, 18 * DPI + 0.5f);
        textColor = a.getColor(1, 0xFF848484);
        textSize = a.getDimension(2, 14 * DPI + 0.5f);
        a.recycle();
    }

    Paint paint;

    private void InitPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        DrawSearchIcon(canvas);
    }

    private void DrawSearchIcon(Canvas canvas) {

        String text = getText().toString();
        int length = text.length();
        if (length == 0) {
            float text_leading = getFontLeading(paint);
            // This offset centres the icon vertically: a height of 100 and a searchSize of 36 give
            // 32.
            float top = (getHeight() - searchSize) / 2;
            canvas.save();
            canvas.translate(getScrollX() + dx, getScrollY() + top);
            if (mDrawable != null)
                mDrawable.draw(canvas);
            FontMetrics fm = paint.getFontMetrics();

            float X = getScrollX() + searchSize + 8;
            // This baseline centres one line of text. For a height of 100, a line height of 20 and
            // fm.bottom of 4, it is 100 - 40 - 4 = 56. Subtracting top in drawText cancels the
            // vertical translate applied above.
            float Y = getScrollY() + getHeight() - (getHeight() - text_leading)/2 - fm.bottom;
            canvas.drawText("搜索你想知道的问题",X,Y - top, paint);

            canvas.restore();
        }
    }


    Drawable mDrawable;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mDrawable == null) {
            try {
                mDrawable = getContext().getResources().getDrawable(R.mipmap.search_input_icon);
                // Any failure while loading is swallowed, which leaves mDrawable null, so only the
                // text is drawn.
                mDrawable.setBounds(0, 0, (int) searchSize, (int) searchSize);

            } catch (Exception localException) {
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDrawable != null) {
            // Clearing the callback and the field lets a later attach load the icon again.
            mDrawable.setCallback(null);
            mDrawable = null;
        }
        super.onDetachedFromWindow();
    }


    public float getFontLeading(Paint paint) {
        FontMetrics fm = paint.getFontMetrics();
        // fm.top is negative, so this is the full line height rather than the font's extra
        // leading.
        return fm.bottom - fm.top;
    }
}
