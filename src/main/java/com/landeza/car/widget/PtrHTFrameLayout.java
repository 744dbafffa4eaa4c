/*
 * Wraps the cube pull-to-refresh frame with a classic header that each constructor installs, and
 * can split gestures between pull-to-refresh and a horizontal pager. Until setViewPager or
 * setRecyleViewPager is called, every touch goes straight to the parent's handling. Once a pager
 * is set, dispatchTouchEvent decides the direction once per gesture. Horizontal swipes near the
 * top then skip the pull logic.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.util.Logger;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 重写了dispatchTouchEvent方法, 当手指在上方区域横向滑动时, 不进行Y轴方向的下拉处理,
 * 只把事件分发给RecyclerViewPager(没有时交给dispatchTouchEventSupper)
 */
public class PtrHTFrameLayout extends PtrFrameLayout {
    private PtrClassicDefaultHeader mPtrClassicHeader;

    public PtrHTFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrHTFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrHTFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The same header instance is both the header view and a UI handler, so it draws the header
     * and receives pull-state changes; getHeader and the last-update setters reach this instance.
     */
    private void initViews() {
        mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public PtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    /**
     * Specify the last update time by this key string
     *
     * @param key
     */
    public void setLastUpdateTimeKey(String key) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
    }

    /**
     * Using an object to specify the last update time.
     *
     * @param object
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }

//    =============================================为了ViewPager隐藏重写的方法开始啦=========================================

    private ViewPager mViewPager;
    private RecyclerViewPager mRecycleeViewPager;

    /**
     * 将viewPager赋值进来,以拦截手势的处理
     *
     * @param viewPager viewPager对象
     */
    @SuppressWarnings("unused")
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (mViewPager == null) {
            throw new IllegalArgumentException("viewPager can not be null");
        }
        // The paging touch slop read here is the distance dispatchTouchEvent compares finger
        // movement against; it matters only once a pager is set, because dispatch ignores it
        // otherwise.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

    @SuppressWarnings("unused")
    public void setRecyleViewPager(RecyclerViewPager viewPager) {
        mRecycleeViewPager = viewPager;
        if (mRecycleeViewPager == null) {
            throw new IllegalArgumentException("viewPager can not be null");
        }
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

    // 标识手指落点是否滑动RecycleViewPager横向移动
    private boolean mIsHorizontalMove;

    private float startX;
    private float startY;
    private int mTouchSlop;
    /**
     * Set once the current gesture's direction is decided, so later moves skip the checks; cleared
     * on DOWN, UP and CANCEL.
     */
    private boolean isDeal;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mViewPager == null && mRecycleeViewPager == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsHorizontalMove = false;
                isDeal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Rules in order, with a slop of 16: equal offsets, including a first move of
                // zero, decide nothing; diffX 20 against diffY 5 is horizontal; diffY 25, above 16
                // * 3 / 2 = 24, is vertical; diffX 10 against diffY 5 reaches the last rule and is
                // also horizontal. The gesture stays undecided only while diffY exceeds diffX but
                // stays within 24.
                if (!isDeal) {
                    float y = ev.getY();
                    float diffX = Math.abs(ev.getX() - startX);
                    float diffY = Math.abs(y - startY);
                    if (diffX == diffY) {//横向与纵向位移相同, 暂不判断方向
                        break;
                    }
                    if (diffX > mTouchSlop && diffX > diffY) {//横向位移超过触摸阈值, 判定为横向滑动
                        Logger.logHttp("**********************************");
                        // The swipe goes to the pager only when the current y is less than
                        // MainActivity.screenWidth / 2.34, e.g. about 461 px for a width of 1080;
                        // lower swipes stay with pull-to-refresh.
                        mIsHorizontalMove = y < MainActivity.screenWidth / 2.34f;
                        isDeal = true;
                        break;
                    }
                    if (diffY > mTouchSlop * 3 / 2) {
                        Logger.logHttp("###################################");
                        mIsHorizontalMove = false;
                        isDeal = true;
                        break;
                    }
                    if (diffX > diffY) { //横向还是比竖向大, 认为是横向
                        Logger.logHttp("+++++++++++++++++++++++++++++++++++");
                        mIsHorizontalMove = y < MainActivity.screenWidth / 2.34f;
                        isDeal = true;
                        break;
                    }
                    Logger.logHttp("///////////////////////////////////");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsHorizontalMove = false;
                isDeal = false;
                break;
        }
        // DOWN, UP and CANCEL always leave the flag false, so they pass through
        // super.dispatchTouchEvent. Only moves after a horizontal decision are routed away: to the
        // RecyclerViewPager, or to dispatchTouchEventSupper when only a ViewPager was set.
        return mIsHorizontalMove ? (mRecycleeViewPager != null ? mRecycleeViewPager.dispatchTouchEvent(ev) : dispatchTouchEventSupper(ev)) : super.dispatchTouchEvent(ev);
    }
}
