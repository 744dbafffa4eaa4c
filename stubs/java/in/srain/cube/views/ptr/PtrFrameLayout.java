// Replacement for the ultra-ptr load-more fork's PtrFrameLayout: a FrameLayout holding a content view,
// a header above it and a footer below it. Pulling the content down past the refresh offset starts a
// refresh (PtrHandler2.onRefreshBegin), pulling it up at its end starts a load-more (PtrHandler2.onLoadMoreBegin), as the
// mode allows; autoRefresh() starts a refresh from code; refreshComplete() ends either one.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the pull as one offset, mPos, which is positive for the header and negative for the
 * footer. Each finger move adds its distance divided by 1.7. A release at 1.2 header heights or
 * more starts loading. Unlike the library, which animates the header back and forth, every move
 * here is applied at once, including the jump to the loading position and the return to 0.
 */
public class PtrFrameLayout extends FrameLayout {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_OF_HEADER_TO_REFRESH = 1.2f;

    private View mHeaderView;
    private View mFooterView;
    private PtrHandler2 mPtrHandler;
    private Mode mMode = Mode.BOTH;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<PtrUIHandler>();
    private final PtrIndicator mIndicator = new PtrIndicator();
    private byte mStatus = PTR_STATUS_INIT;
    /** offset of the content: > 0 pulled down (header shows), < 0 pulled up (footer shows) */
    private int mPos;
    private float mLastY;
    private boolean mPulling;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeaderView(View header) {
        mHeaderView = replaceView(mHeaderView, header);
    }

    public void setFooterView(View footer) {
        mFooterView = replaceView(mFooterView, footer);
    }

    private View replaceView(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(view);
        return view;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler handler) {
        mUIHandlers.remove(handler);
    }

    public void setPtrHandler(PtrHandler2 handler) {
        mPtrHandler = handler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public int getOffsetToRefresh() {
        return (int) (headerHeight() * RATIO_OF_HEADER_TO_REFRESH);
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    public void autoRefresh() {
        if (mStatus == PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        // The header jumps straight to its full height, where the library scrolls it into view
        // over a short time.
        beginLoading(false);
    }

    public void refreshComplete() {
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        // The content snaps back to 0 at once; the library scrolls the header away over a set
        // duration.
        moveTo(0, false);
        reset();
    }

    private void reset() {
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            handler.onUIReset(this);
        }
    }

    private void beginLoading(boolean loadMore) {
        mStatus = PTR_STATUS_LOADING;
        moveTo(loadMore ? -footerHeight() : headerHeight(), false);
        for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            if (loadMore) {
                mPtrHandler.onLoadMoreBegin(this);
            } else {
                mPtrHandler.onRefreshBegin(this);
            }
        }
    }

    /** Moves the header, content and footer to pos by offsetting them, as the real widget does: no new layout pass. */
    private void moveTo(int pos, boolean underTouch) {
        int change = pos - mPos;
        mPos = pos;
        mIndicator.set(Math.abs(pos), headerHeight());
        for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            handler.onUIPositionChange(this, underTouch, mStatus, mIndicator);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(change);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = getPaddingLeft() + lp.leftMargin;
            int childTop;
            if (child == mHeaderView) {
                childTop = getPaddingTop() + mPos - child.getMeasuredHeight();
            } else if (child == mFooterView) {
                childTop = height - getPaddingBottom() + mPos;
            } else {
                childTop = getPaddingTop() + lp.topMargin + mPos;
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
    }

    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContentView();
        if (content == null || mPtrHandler == null || mStatus == PTR_STATUS_LOADING) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                mPulling = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                boolean down = mPos > 0 || (mPos == 0 && dy > 0
                        && (mMode == Mode.REFRESH || mMode == Mode.BOTH)
                        && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView));
                boolean up = mPos < 0 || (mPos == 0 && dy < 0
                        && (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH)
                        && mPtrHandler.checkCanDoLoadMore(this, content, mFooterView));
                if (!down && !up) {
                    break;
                }
                if (!mPulling) {
                    mPulling = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    mStatus = PTR_STATUS_PREPARE;
                    for (PtrUIHandler handler : new ArrayList<PtrUIHandler>(mUIHandlers)) {
                        handler.onUIRefreshPrepare(this);
                    }
                }
                int pos = mPos + (int) (dy / RESISTANCE);
                moveTo(down ? Math.max(pos, 0) : Math.min(pos, 0), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mPulling) {
                    break;
                }
                mPulling = false;
                int offset = getOffsetToRefresh();
                if (mPos > 0 && mPos >= offset) {
                    beginLoading(false);
                } else if (mPos < 0 && -mPos >= offset) {
                    beginLoading(true);
                } else {
                    // A short pull springs back at once, with no scroll animation as in the
                    // library.
                    moveTo(0, false);
                    reset();
                }
                return true;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** which pulls a PtrFrameLayout allows */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }
}
