/*
 * A footer for a cube-views PtrFrameLayout, made of a text label and a wheel image, which the
 * layout drives through the PtrUIHandler callbacks. While the user drags, the wheel turns with the
 * pull distance, and the label switches between the pull prompt and the release prompt as the
 * offset crosses the refresh threshold. When a refresh begins, an endless rotation spins the wheel
 * until reset or completion cancels it. One animator is built in the constructor and shared by
 * every callback.
 */
package com.landeza.car.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

public class PullToRefreshFooter extends FrameLayout implements PtrUIHandler {
    private TextView tvText;
    private ImageView ivWheel;
    private LayoutInflater inflater;
    private ViewGroup footView;
    ObjectAnimator animator;
    public PullToRefreshFooter(Context context) {
        this(context,null);
    }

    public PullToRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater=LayoutInflater.from(context);
        // Because the layout is attached to this view, inflate returns this FrameLayout itself, so
        // the lookups below search the footer's own children.
        footView= (ViewGroup) inflater.inflate(R.layout.pull_refresh_footer,this,true);
        tvText= (TextView) footView.findViewById(R.id.pull_refresh_footer_text);
        ivWheel = (ImageView) footView.findViewById(R.id.pull_refresh_footer_wheel);
        initAnim();
    }

    private void initAnim() {
        // The wheel makes one full turn every 500 ms, repeating forever at a linear pace so the
        // spin never slows between cycles.
        animator=ObjectAnimator.ofFloat(ivWheel,"rotation",0,360);
        animator.setDuration(500);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        tvText.setText("上拉加载");
        animator.cancel();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvText.setText("上拉加载");
        animator.cancel();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvText.setText("正在努力加载");
        // Starting from 0 degrees overrides the angle left over from the drag.
        animator.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        animator.cancel();
        tvText.setText("加载完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh(); //开始刷新距离
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // Each pixel of pull adds 3.6 degrees, so a 100 px pull turns the wheel once.
        ivWheel.setRotation(currentPos*3.6F);
        // status 2: prepare state
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            //未达到刷新拉动距离
            if (isUnderTouch && status == 2) {
                // This runs only when the drag crosses back below the threshold while still held
                // in prepare state, for example from 120 to 95 with a threshold of 100.
                animator.cancel();
                tvText.setText("上拉加载");
            }
        }else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            //已达到刷新拉动距离
            if (isUnderTouch && status == 2) {
                animator.cancel();
                // This needs the previous position at or below the threshold and the current one
                // strictly above it.
                tvText.setText("松开立即加载");
            }
        }
    }
}
