/*
 * Makes a ScrollView drive a collapsing header. Scrolling between 0 and range moves, fades and
 * recolors header views, and pulling down at the top shifts them with one-fifth resistance.
 * onFinishInflate finds these views and takes range from rl_top's first laid-out height. Touch
 * handling and onScrollChanged share isTouchOrRunning: while it is false, any offset short of
 * range is snapped to range. Releasing at the top springs a pull back or toggles between open and
 * close, each animated on the property t, which calls setT; mCallBack must be set before
 * scrolling, as it is called unchecked.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.landeza.car.R;
import com.landeza.car.util.Logger;
import com.landeza.car.callback.PositionCallback;

public class PullLayoutTest extends ScrollView {

    private TextView tv_score;
    private TextView tv_sr;
    private View ll_weather;
    private RelativeLayout mRl_notify;
    private RelativeLayout mRl1;
    private RelativeLayout mRl;
    /**
     * Makes onScrollChanged skip its first qualifying call; every later one animates the header.
     */
    private boolean flag = false;
    /**
     * Chooses toggle's direction: false, the initial value, means close next; close sets it true
     * and open sets it false when they start.
     */
    private boolean mFlag = false;
    /**
     * True while a finger is down or a close or open animation runs; set on DOWN and MOVE, cleared
     * on UP and by the animation listeners.
     */
    boolean isTouchOrRunning;
    /**
     * Alpha last applied by animateScroll; open refuses to run while it is at or below 0.1.
     */
    public float mApha;
    View rl_top;
    private int tvHeight;
    int begin;
    /**
     * Scroll offset of the fully collapsed header; setRange may set it, and the first layout of
     * rl_top also writes it.
     */
    int range;
    public PositionCallback mCallBack;

    public void setRange(int range) {
        this.range = range;
    }

    public void setCallBack(PositionCallback callBack) {
        mCallBack = callBack;
    }

    public void setIsTouchOrRunning(boolean b) {
        isTouchOrRunning = b;
    }

    public enum Status {
        Open, Close
    }

    public PullLayoutTest(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public PullLayoutTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullLayoutTest(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setVerticalScrollBarEnabled(false);
        rl_top = findViewById(R.id.rl_top);
        ll_weather = findViewById(R.id.ll_weather);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_sr = (TextView) findViewById(R.id.tv_sr);
        mRl1 = (RelativeLayout) findViewById(R.id.rl_top1);
        mRl = (RelativeLayout) findViewById(R.id.rl_top2);
        mRl_notify = (RelativeLayout) findViewById(R.id.rl_notify);
        rl_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so range comes from the first layout only, and
                // writing the height into the layout params fixes rl_top at that pixel size.
                rl_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                range = rl_top.getHeight();
                rl_top.getLayoutParams().height = range;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture resets here: the cancel latch is cleared and lastY becomes the
                // reference for the pull distance detalY measured in onTouchEvent.
                isActionCancel = false;
                isTouchOrRunning = true;
                lastY = ev.getY();
                detalY = 0;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private float lastY = -1;
    private float detalY = -1;
    private boolean isActionCancel;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = false;
        // While animator.isRunning() is true, the event is turned into ACTION_UP. The rest of the gesture
        // is ignored until the next ACTION_DOWN.
        if (animator != null && animator.isRunning()) {
            event.setAction(MotionEvent.ACTION_UP);
            isActionCancel = true;
        }
        // An UP forced because an animation runs is dropped here at once, and so is every later
        // event until the next DOWN.
        if (isActionCancel && event.getAction() != MotionEvent.ACTION_DOWN) {
            return b;
        }
        // A second pointer while the header is not fully collapsed ends the gesture. Because this
        // comes after the latch check, the forced UP still reaches the switch once to spring back
        // or toggle.
        if (event.getActionIndex() != 0 && getScrollY() < range) {
            event.setAction(MotionEvent.ACTION_UP);
            isActionCancel = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                begin = (int) event.getY();
                b = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                isTouchOrRunning = false;
                if (getScrollY() < range) {
                    // detalY is non-zero after any move made at the top, so such a release springs
                    // back through reset; a release with no move there, such as a tap, toggles.
                    if (detalY != 0) {
                        reset();
                    } else {
                        toggle();
                    }
                    b = true;
                } else {
                    b = super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                isTouchOrRunning = true;
                if (getScrollY() != 0) {//未滚动到顶部时交给ScrollView处理
                    detalY = 0;
                    lastY = event.getY();
                    return super.onTouchEvent(event);
                }
                // At the top lastY stays fixed, so detalY is the total pull. A downward pull
                // scrolls to minus one fifth of it, e.g. 103.7 px gives (int) -103.7 / 5 = -20. An
                // upward move falls through to default and reaches ScrollView.
                detalY = event.getY() - lastY;
                if (detalY > 0) {
                    setT((int) (-detalY) / 5);
                    return true;
                }
            }
            default:
                b = super.onTouchEvent(event);
                break;
        }


        return b;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Logger.logHttp("l:" + l + "--t:" + t + "--oldl" + oldl + "--oldt" + oldt);
        // Offsets beyond range are ignored, so the header effects stop once it is fully collapsed.
        if (t > range) return;

        // Otherwise, with t below range and nothing touching or animating, the view jumps to
        // range, and that scrollTo re-enters here with t equal to range.
        if (isTouchOrRunning || t == range) {
            if (flag) {
                if (t - oldt < 0 && t > 100) {
                    Logger.logHttp("onScrollChanged   callback");
                }
                animateScroll(t);
            } else {
                flag = true;
            }
        } else {
            scrollTo(0, range);
        }
    }

    /**
     * Setter behind the animated property t: the animators call it with each frame's value, and
     * negative values also run the pull effect.
     */
    public void setT(int t) {
        scrollTo(0, t);
        if (t < 0) {
            animatePull(t);
        }
    }

    private void animateScroll(int dy) {
        float g = (float) dy / range;
        Logger.logHttp("animateScroll");
        float alpha;
        ViewHelper.setTranslationY(ll_weather, -dy / 10);
        ViewHelper.setTranslationY(mRl1, -dy / 10);
        ViewHelper.setTranslationY(mRl, dy / 2);
        // With range 500, dy 100 gives alpha = 1 + (-10) / 25 = 0.6; alpha reaches 0 at dy 250,
        // which is range / 2, and turns negative beyond. The divisions by 10 are integer
        // divisions, so alpha and translations change in steps of 10 px.
        alpha = 1 + -dy / 10 / (range / 2f / 10f);
        // An mApha at or below 0, such as its initial 0, is replaced first, so the next test calls
        // onPositionChanged only when alpha rose, meaning the view scrolled back toward the top.
        if (mApha <= 0) {
            mApha = alpha;
        }
        if (alpha > mApha) {
            mCallBack.onPositionChanged(0);
            mApha = alpha;
        }
        mApha = alpha;
        ViewHelper.setAlpha(mRl1, alpha);
        ViewHelper.setAlpha(ll_weather, alpha);
        // Below 0.1 the header counts as faded and onPositionSelected fires again on every scroll
        // step while it stays that low.
        if (alpha < 0.1) {
            mCallBack.onPositionSelected(0);
        }

        // g * 2 runs from 0 at offset 0 to 1 at range / 2, blending #3598db toward #FFFFFF. The
        // blend shows only while the integer test below holds, e.g. with range 500 up to dy 249;
        // from 250 on the text is plain white.
        int c0 = evaluate(g * 2, Color.parseColor("#3598db"), Color.parseColor("#FFFFFF"));
        int c3 = Color.parseColor("#ffffff");
        if (-dy / 10 > -range / 2 / 10) {
            tv_score.setTextColor(c0);
            tv_sr.setTextColor(c0);
        } else {
            tv_score.setTextColor(c3);
            tv_sr.setTextColor(c3);
        }
    }

    private void animatePull(int dy) {
        Logger.logHttp("animatePull");
        Logger.logHttp("animatePull   callback");
        mCallBack.onPositionChanged(0);
        ViewHelper.setTranslationY(ll_weather, dy / 10);
        ViewHelper.setAlpha(ll_weather, 1);
        ViewHelper.setTranslationY(mRl1, dy / 10);
        ViewHelper.setTranslationY(mRl, -dy / 2);
        // dy / 20 >= -1 holds for dy from -39 to -1 in integer division, so only a shallow pull
        // restores the #3598db text; deeper pulls leave the color unchanged.
        if (dy / 20 >= -1) {
            tv_score.setTextColor(Color.parseColor("#3598db"));
            tv_sr.setTextColor(Color.parseColor("#3598db"));
        }
    }


    /**
     * Interpolates each ARGB channel as start + (int)(fraction * (end - start)) and shifts them
     * back together, so fraction 0 yields startValue and 1 yields endValue; startValue must be an
     * Integer or the cast throws.
     */
    private Integer evaluate(float fraction, Object startValue, Integer endValue) {
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (endValue).intValue();
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        return ((startA + (int) (fraction * (endA - startA))) << 24) |
                ((startR + (int) (fraction * (endR - startR))) << 16) |
                ((startG + (int) (fraction * (endG - startG))) << 8) |
                (startB + (int) (fraction * (endB - startB)));
    }

    /**
     * Shared by reset, close and open; each starts a new animation only when none is running, and
     * onTouchEvent drops touches while one runs.
     */
    private ObjectAnimator animator;
    Status status;

    public void toggle() {
        if (mFlag) open();
        else close();
    }

    public boolean isOpen() {
        return status == Status.Open;
    }

    private void reset() {
        if (animator == null || !animator.isRunning()) {
            // Springs the pull back from the offset the last move set, -detalY / 5, to 0 over 150
            // ms.
            animator = ObjectAnimator.ofInt(this, "t", new int[]{(int) -detalY / 5, 0});
            animator.setDuration(150L);
            animator.start();
        }
    }

    public void close() {
        if (animator == null || !animator.isRunning()) {
            // Runs from the current offset to range / 2, where animateScroll's alpha reaches 0.
            // The listener keeps isTouchOrRunning true meanwhile so onScrollChanged animates
            // instead of snapping to range.
            animator = ObjectAnimator.ofInt(this, "t", new int[]{getScrollY(), range / 2});
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isTouchOrRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isTouchOrRunning = false;
                    // status and the callback change only when the animation ends, so isOpen keeps
                    // its old answer while it runs.
                    status = Status.Close;
                    Logger.logHttp("close end");
                    mCallBack.onPositionSelected(0);
                }

                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setDuration(250L);
            animator.start();
            Logger.logHttp("close");
            mFlag = true;
        }
    }

    public void open() {
        // Skipped while mApha is at or below 0.1, leaving mFlag true. The path overshoots past the
        // top and returns: scrollY 220 runs 220, then -220 / 2.2 = -100, then 0.
        if ((animator == null || !animator.isRunning()) && !(mApha <= 0.1)) {
            animator = ObjectAnimator.ofInt(this, "t", new int[]{getScrollY(), (int) (-getScrollY() / 2.2f), 0});
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isTouchOrRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isTouchOrRunning = false;
                    status = Status.Open;
                    Logger.logHttp("open end");
                }

                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setDuration(250L);
            animator.start();
            Logger.logHttp("open");
            mFlag = false;
        }

    }
}
