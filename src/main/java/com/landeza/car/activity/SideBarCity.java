/*
 * Draws the letters A to Z in a vertical strip, each in an equal slice of the view's height, and
 * turns touches on the strip into letter selections. dispatchTouchEvent maps the touch y position
 * to a slice, stores it in selectedIndex and redraws, calls the StringCallback and shows the
 * letter in the optional TextView. Lifting the finger clears the highlight and hides that
 * TextView. onDraw reads selectedIndex to give the chosen letter a black bold style.
 */
package com.landeza.car.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.DensityUtil;

public class SideBarCity extends View {


    /**
     * Public and static, so changing it changes the letters and slice count of every instance.
     */
    public static String[] LETTERS = {"A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};/* 声母表 */
    private StringCallback listener;
    private TextView textView;
    /**
     * -1 means no letter is highlighted.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private Context context;
    public SideBarCity(Context context) {
        super(context);
        this.context = context;
    }

    public SideBarCity(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SideBarCity(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = this.getHeight();
        int width = this.getWidth();
        // Integer division: a height of 530 gives slices of 20 px, leaving 10 px unused at the
        // bottom.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Colour, size and antialiasing are set again on every pass because the paint is reset
            // after each letter, which also stops the bold of the selected letter spilling into
            // the letters after it.
            paint.setColor(context.getResources().getColor(R.color.wjt_text_gray2));
            paint.setAntiAlias(true);
            paint.setTextSize(DensityUtil.spToPx(context, 12));
            if (i == selectedIndex) {
                paint.setColor(context.getResources().getColor(R.color.base_black));
                paint.setFakeBoldText(true);
            }
            // Centres each letter by subtracting half its measured width from the middle of the
            // view.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // Puts the text baseline at the middle of the slice: with 20 px slices, letter B (i =
            // 1) is drawn at y = 30.
            float yPos = singleHeight * i + singleHeight / 2;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        final StringCallback lis = listener;
        // Scales the touch position to a slice: y = 45 on a 520 px view gives 45 / 520 × 26 =
        // 2.25, so index 2, letter C. The cast truncates toward zero, so a y slightly above the
        // top such as -10 still yields 0, while y at or past the bottom yields 26 or more and is
        // ignored below.
        final int newIndex = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The callback fires only when the finger enters a different slice, not on every
                // move within one letter.
                if (oldIndex != newIndex) {
                    if (newIndex >= 0 && newIndex < LETTERS.length) {
                        if (lis != null) {
                            lis.onSelected(LETTERS[newIndex]);
                        }
                        if (textView != null) {
                            textView.setText(LETTERS[newIndex]);
                            textView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = newIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true for every event keeps the whole gesture, including the final ACTION_UP,
        // coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            StringCallback onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }
}
