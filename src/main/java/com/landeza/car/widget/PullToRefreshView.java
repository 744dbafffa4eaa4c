/*
 * Pull-to-refresh container built on the library frame. It installs the custom header and footer
 * both as views and as UI handlers, so they follow the frame's state. A handler decides whether a
 * pull is allowed and forwards each refresh or load-more start to the registered listener. Callers
 * end either operation through onHeaderRefreshComplete or onFooterRefreshComplete, which both call
 * refreshComplete to return the frame to rest.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrHandler2;

/**
 * @Description: PullToRefreshView
 */
public class PullToRefreshView extends PtrFrameLayout {

    /**
     * The header listener is called directly when refreshing starts, so it must be set before its
     * gesture can fire. Without a footer listener, loading more completes at once.
     */
    OnHeaderRefreshListener mOnHeaderRefreshListener;
    OnFooterRefreshListener mOnFooterRefreshListener;

    PullToRefreshHeader header;
    PullToRefreshFooter footer;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each view is added twice, as header or footer view and as a UI handler; as a view alone
        // it would be shown but receive no state callbacks.
        header = new PullToRefreshHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
        footer = new PullToRefreshFooter(context);
        setFooterView(footer);
        addPtrUIHandler(footer);
        setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull down is allowed only when the library's default check says the content
                // can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // A pull up is allowed only when the library's default check says the content can
                // be pulled up.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (mOnFooterRefreshListener != null) {
                    mOnFooterRefreshListener.onFooterRefresh(PullToRefreshView.this);
                } else {
                    refreshComplete();
                }
            }

            @Override
            public void onRefreshBegin (PtrFrameLayout frame) {
                // This is called with no null check, unlike the footer listener above.
                mOnHeaderRefreshListener.onHeaderRefresh(PullToRefreshView.this);
            }
        });
    }

    /**
     * 设置头部的顶部图片
     *
     * @param iconRes
     */
    public void setHeadericon(int iconRes) {
        // Forwards to the header, which keeps the icon for later drags as well as showing it now.
        header.setHeaderIcon(iconRes);
    }

    public void removeFootView() {
        // Both steps are needed. Removing only the view would leave the footer receiving UI
        // callbacks, and removing only the handler would keep it on screen.
        removeView(footer);
        removePtrUIHandler(footer);
    }

    /**
     * 当下刷新的时候的事件监听
     */
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    /**
     * 当上拉加载的时候的事件监听
     */
    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener mOnHeaderRefreshListener) {
        this.mOnHeaderRefreshListener = mOnHeaderRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener mOnFooterRefreshListener) {
        this.mOnFooterRefreshListener = mOnFooterRefreshListener;
    }

    /**
     * 下拉刷新完成
     */
    public void onHeaderRefreshComplete() {
        refreshComplete();
    }

    /**
     * 上啦加载完成
     */
    public void onFooterRefreshComplete() {
        // Both completion methods call the same refreshComplete, so either one ends whichever
        // operation is running.
        refreshComplete();
    }


    public void headerRefreshing() {
        // Starts a header refresh from code rather than by a pull gesture.
        autoRefresh();
    }

}
