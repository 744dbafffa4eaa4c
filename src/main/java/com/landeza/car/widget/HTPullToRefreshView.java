/*
 * Wraps a pull-to-refresh frame with a fixed header and footer and turns the frame's pull-down
 * refresh and pull-up load-more callbacks into two listener interfaces. The constructor installs
 * both indicator views as UI handlers, along with a handler whose pull checks defer to the
 * library's default content checks. A pull down reaches onRefreshBegin, which calls the header
 * listener, and a pull up reaches onLoadMoreBegin, which calls the footer listener. The caller
 * then ends either one with the matching complete method.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrHandler2;

public class HTPullToRefreshView extends PtrHTFrameLayout {
    PullToRefreshHeader header;
    PullToRefreshFooter footer;

    public HTPullToRefreshView(Context context) {
        this(context, null);
    }

    public HTPullToRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTPullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Each indicator is both added as a view and registered as a UI handler, so it follows the
        // pull position and refresh state; removeFootView undoes both steps for the footer.
        header = new PullToRefreshHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
        footer = new PullToRefreshFooter(context);
        setFooterView(footer);
        addPtrUIHandler(footer);
        setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // A refresh may start only when the library's default pull-down check finds the
                // content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame,
                                              View content, View footer) {
                // Load-more uses the matching pull-up check, so it starts only when the content
                // cannot scroll further down.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            // Without mOnFooterRefreshListener, a load more completes at once.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (mOnFooterRefreshListener != null) {
                    mOnFooterRefreshListener.onFooterRefresh(HTPullToRefreshView.this);
                } else {
                    refreshComplete();
                }
            }

            // mOnHeaderRefreshListener must be set before a refresh can begin.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mOnHeaderRefreshListener.onHeaderRefresh(HTPullToRefreshView.this);
            }
        });
    }

    public void setHeadericon(int resId) {
        header.setHeaderIcon(resId);
    }

    public void removeFootView() {
        removeView(footer);
        removePtrUIHandler(footer);
    }

    OnHeaderRefreshListener mOnHeaderRefreshListener;
    OnFooterRefreshListener mOnFooterRefreshListener;

    public interface OnHeaderRefreshListener {

        public void onHeaderRefresh(HTPullToRefreshView view);
    }

    public interface OnFooterRefreshListener {

        public void onFooterRefresh(HTPullToRefreshView view);
    }

    public void setOnHeaderRefreshListener(
            OnHeaderRefreshListener headerRefreshListener) {
        mOnHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(
            OnFooterRefreshListener footerRefreshListener) {
        mOnFooterRefreshListener = footerRefreshListener;
    }

    /**
     * Both completion methods end the frame's current operation through the same refreshComplete
     * call, whether it was started by the header or the footer.
     */
    public void onHeaderRefreshComplete() {
        refreshComplete();
    }

    public void onFooterRefreshComplete() {
        refreshComplete();
    }

    /**
     * Starts a header refresh without a drag; the frame then reaches onRefreshBegin, which calls
     * the header listener just as a real pull would.
     */
    public void headerRefreshing() {
        autoRefresh();
    }
}
