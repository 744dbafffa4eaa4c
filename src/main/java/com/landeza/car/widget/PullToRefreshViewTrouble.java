/*
 * Adapts the pull-to-refresh callbacks so that listeners receive the view typed as
 * PullToRefreshViewTrouble. Each setter wraps the given listener in a base listener and registers
 * that wrapper with the base class.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullToRefreshView of the question detail screen, whose listeners are told this view.
 */
public class PullToRefreshViewTrouble extends PullToRefreshView {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshViewTrouble view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshViewTrouble view);
	}

	public PullToRefreshViewTrouble(Context context) {
		super(context);
	}

	public PullToRefreshViewTrouble(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshViewTrouble(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The nested interface shares its name with the base one, so the listener's type picks this
	 * overload.
	 */
	public void setOnHeaderRefreshListener(final OnHeaderRefreshListener listener) {
		setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// The view handed in is ignored; the outer instance is passed instead.
				listener.onHeaderRefresh(PullToRefreshViewTrouble.this);
			}
		});
	}

	public void setOnFooterRefreshListener(final OnFooterRefreshListener listener) {
		setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				listener.onFooterRefresh(PullToRefreshViewTrouble.this);
			}
		});
	}
}
