/*
 * Lets a LinearLayout slide open and shut by animating its layout-params height between 0 and a
 * stored full height. The first positive measure fills that stored height, unless
 * setViewHeight(int) has already set one. expand, collapse and toggleExpand set the state flag
 * first, and animateToggle then reads the flag to choose the direction. initExpand sets the
 * starting state, and a collapsed start is reached through a very short collapse run.
 */
package com.landeza.car.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * [用于展开或收缩的LinearLayout]
 */
public class ExpandLinearLayout extends LinearLayout {
    private long animationDuration;
    //控件是否展开状态
    private boolean isExpand;

    private int viewHeight;

    View layoutView;

    public ExpandLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a non-positive value is replaced, so a height given to setViewHeight(int) or taken
        // from an earlier measure is kept even after the animation has shrunk the view.
        if (viewHeight <= 0) {
            viewHeight = getMeasuredHeight();
        }
    }

    private void initView() {
        layoutView = this;
        isExpand = false;
        animationDuration = 300L;
    }

    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            // With 10 ms, animateToggle waits 5 ms and then runs for 5 ms, from viewHeight down to
            // 0.
            animateToggle(10);
        }
    }

    /**
     * 设置动画时长
     */
    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * 设置控件的高
     */
    public static void setViewHeight(View v, int h) {
        // v must already have layout params, or this line throws.
        v.getLayoutParams().height = h;
        v.requestLayout();
    }

    /**
     * 设置展开后的高度; an expanded view takes it at once.
     */
    public void setViewHeight(int height) {
        viewHeight = height;
        if (isExpand) {
            setViewHeight(layoutView, height);
        }
    }

    /**
     * 根据时长，对控件进行动画展开或收缩
     */
    private void animateToggle(long duration) {
        float startValue;
        float endValue;
        ValueAnimator va;
        if (isExpand) {
            startValue = 0.0f;
            endValue = viewHeight;
            va = ValueAnimator.ofFloat(startValue, endValue);
        } else {
            startValue = viewHeight;
            endValue = 0.0f;
            va = ValueAnimator.ofFloat(startValue, endValue);
        }

        // The duration is split in half: one half is a start delay and the other is the run, so
        // 300 ms gives 150 ms of waiting and then 150 ms of linear change.
        va.setDuration(duration / 2);
        va.setStartDelay(duration / 2);
        va.setInterpolator(new LinearInterpolator());

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The float is truncated, so 99.7 sets a height of 99, and each frame requests a
                // new layout.
                setViewHeight(layoutView, (int) value);
            }
        });
        va.start();
    }

    /**
     * 控件收缩
     */
    public void collapse() {
        isExpand = false;
        animateToggle(animationDuration);
    }

    /**
     * 控件展开
     */
    public void expand() {
        isExpand = true;
        animateToggle(animationDuration);
    }

    /**
     * 当前控件状态展开时，控件收缩；反之展开
     */
    public void toggleExpand() {
        if (isExpand) {
            collapse();
        } else {
            expand();
        }
    }
}
