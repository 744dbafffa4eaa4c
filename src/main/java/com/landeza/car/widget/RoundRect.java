/*
 * Fills its whole area with white, then paints a filled rounded rectangle over the full bounds.
 * The colour is given as a string and the corner radius in pixels. Either setter stores the values
 * and calls invalidate, so onDraw repaints with them.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角矩形
 */
public class RoundRect extends View {
    private Canvas mCanvas;
    //圆角半径
    private int radius;
    /**
     * Must hold a string Color.parseColor accepts, such as "#FF8800", before the first draw,
     * because onDraw parses it every time.
     */
    private String color;

    public RoundRect(Context context) {
        super(context);
    }

    public RoundRect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        Paint p = new Paint();
        p.setColor(Color.parseColor(color));
        canvas.drawColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.right = getWidth();
        rect.bottom = getHeight();
        // With radius 0, which holds until setBGColorRadius is called, the corners are square.
        canvas.drawRoundRect(rect, radius, radius, p);
    }
    public void setBgColor(String picBgColor){
        this.color = picBgColor;
        //强制刷新
        invalidate();
    }
    public void setBGColorRadius(String picBgColor,int radius){
        this.color = picBgColor;
        this.radius = radius;
        //强制刷新
        invalidate();
    }



}
