/*
 * Header view for a pull-to-refresh frame that reacts to the frame's UI callbacks. While the user
 * drags, it scales the wheel image with the pull distance and changes the prompt text when the
 * refresh threshold is crossed. While refreshing, it hides the wheel and plays a frame-by-frame
 * image sequence. One looping animator drives both a slide of the text and the frame index, so
 * starting or cancelling it in the lifecycle callbacks starts or stops the sequence.
 */
package com.landeza.car.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {
    /**
     * 下拉刷新View
     */
    private ViewGroup headView;
    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    private TextView tvText;

    private ImageView ivWheel;

    /**
     * Icon shown in the wheel. onUIPositionChange reapplies it on every move, so an icon set
     * through setHeaderIcon stays while the user drags.
     */
    private int headerIconRes = R.drawable.ptr_wheel_icon;

    ObjectAnimator animator;

    /**
     * header width
     */
    int mTopViewWidth;
    /**
     * Shows the frame sequence; it is visible only between onUIRefreshBegin and the next complete,
     * reset or prepare callback.
     */
    ImageView pull_to_refresh_bg_image;

    /**
     * Both shorter constructors chain here, so every instance inflates its layout and builds the
     * animator exactly once.
     */
    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PullToRefreshHeader(Context context) {
        this(context, null);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root, so headView is this view itself and
        // the lookups below search the newly inflated children.
        this.headView = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, this, true);
        pull_to_refresh_bg_image = (ImageView) headView.findViewById(R.id.pull_to_refresh_bg_image);
        tvText = (TextView) headView.findViewById(R.id.tv_text);
        ivWheel = (ImageView) headView.findViewById(R.id.ivWheel);
        // Must run after tvText is found, because the animator targets that view.
        initAnim();
    }

    /**
     * 设置头部的顶部图片
     */
    public void setHeaderIcon(int iconRes) {
        // The icon is stored as well as applied because onUIPositionChange resets the wheel image
        // from this field on every move.
        headerIconRes = iconRes;
        ivWheel.setImageResource(iconRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Records the width offered by the parent's measure spec, whatever size super settled on.
        mTopViewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    private void initAnim() {
        // The value runs linearly from 0 to 47 over 2000 ms, one unit per entry in brid_List. For
        // example, at 1000 ms the value is 23.5, which truncates to index 23 and shows
        // ptr_frame_24.
        animator = ObjectAnimator.ofFloat(tvText, "translationX", 0, 47);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // the animated value doubles as the frame index into brid_List
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = ((Float) animation.getAnimatedValue()).floatValue();
                int index = (int) fraction;
                // The cast truncates toward zero, so only the final value 47.0 gives an index
                // equal to the length and is skipped; the last frame shown is index 46.
                if (index < brid_List.length) {
                    if (index >= 0) {
                        pull_to_refresh_bg_image.setImageResource(brid_List[(int) fraction]);
                    }
                }
            }
        });
    }

    /**
     * Frame drawables in play order, indexed by the truncated animator value.
     */
    public int[] brid_List = new int[]{R.drawable.ptr_frame_01, R.drawable.ptr_frame_02, R.drawable.ptr_frame_03, R.drawable.ptr_frame_04, R.drawable.ptr_frame_05, R.drawable.ptr_frame_06,
            R.drawable.ptr_frame_07, R.drawable.ptr_frame_08, R.drawable.ptr_frame_09, R.drawable.ptr_frame_10, R.drawable.ptr_frame_11, R.drawable.ptr_frame_12, R.drawable.ptr_frame_13, R.drawable.ptr_frame_14,
            R.drawable.ptr_frame_15, R.drawable.ptr_frame_16, R.drawable.ptr_frame_17, R.drawable.ptr_frame_18, R.drawable.ptr_frame_19, R.drawable.ptr_frame_20, R.drawable.ptr_frame_21, R.drawable.ptr_frame_22,
            R.drawable.ptr_frame_23, R.drawable.ptr_frame_24, R.drawable.ptr_frame_25, R.drawable.ptr_frame_26, R.drawable.ptr_frame_27, R.drawable.ptr_frame_28, R.drawable.ptr_frame_29, R.drawable.ptr_frame_30,
            R.drawable.ptr_frame_31, R.drawable.ptr_frame_32, R.drawable.ptr_frame_33, R.drawable.ptr_frame_34, R.drawable.ptr_frame_35, R.drawable.ptr_frame_36, R.drawable.ptr_frame_37, R.drawable.ptr_frame_38,
            R.drawable.ptr_frame_39, R.drawable.ptr_frame_40, R.drawable.ptr_frame_41, R.drawable.ptr_frame_42, R.drawable.ptr_frame_43, R.drawable.ptr_frame_44, R.drawable.ptr_frame_45, R.drawable.ptr_frame_46,
            R.drawable.ptr_frame_47};

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Returns the header to its idle look: animation stopped, frame image hidden, wheel shown.
        tvText.setText("下拉刷新");
        animator.cancel();
        pull_to_refresh_bg_image.setVisibility(View.INVISIBLE);
        ivWheel.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新准备中
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvText.setText("下拉刷新");
        animator.cancel();
        pull_to_refresh_bg_image.setVisibility(View.INVISIBLE);
        ivWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvText.setText("正在努力加载");
        // Starting the animator is what begins the frame swaps in the background image; the wheel
        // is hidden so only the frames show.
        animator.start();
        ivWheel.setVisibility(View.INVISIBLE);
        pull_to_refresh_bg_image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Cancelled first so that no further update swaps the frame image after it is hidden.
        animator.cancel();
        tvText.setText("刷新完成");
        pull_to_refresh_bg_image.setBackgroundColor(getResources().getColor(R.color.bg_light_gray));
        ivWheel.setVisibility(View.VISIBLE);
        pull_to_refresh_bg_image.setVisibility(View.INVISIBLE);
    }

    /**
     * 下拉位置变化
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The threshold checks below compare both the current and the previous position against
        // this offset.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        //更改图标
        ivWheel.setImageResource(headerIconRes);
        //修改大小和透明度
        if (ptrIndicator.getHeaderHeight() > currentPos) {
            // This runs only while the pull is shorter than the header, and the wheel becomes a
            // square of currentPos pixels; a 60 px pull gives a 60 by 60 wheel. Past the header
            // height the wheel keeps its last size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(currentPos, currentPos);
            ivWheel.setLayoutParams(layoutParams);
            //修改透明度
            ivWheel.setAlpha(255 * currentPos / 300);
        }
        // status 2: prepare
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // This is reached only on the move that crosses back below the threshold, not on every
            // move below it. A position exactly equal to the offset matches neither branch.
            if (isUnderTouch && status == 2) {
                animator.cancel();
                tvText.setText("下拉刷新");
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            // This is reached only on the move that first passes the threshold while dragging, so
            // the release prompt is set once per crossing.
            if (isUnderTouch && status == 2) {
                animator.cancel();
                tvText.setText("松开立即刷新");
            }
        }
    }
}
