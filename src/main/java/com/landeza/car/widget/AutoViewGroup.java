/*
 * Flow layout. onMeasure and onLayout walk the visible children with the same rule: each child
 * goes after the previous one, and a new row starts when the child would pass the content width,
 * so the two passes must change together. Margins count toward each child's space. The
 * layout-params overrides give every child MarginLayoutParams, which both passes cast to.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when a row is full (tags, cities).
 */
public class AutoViewGroup extends ViewGroup {

	public AutoViewGroup(Context context) {
		super(context);
	}

	public AutoViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// With no width limit nothing ever wraps, and all children share one row.
		if (widthMode == MeasureSpec.UNSPECIFIED)
			maxWidth = Integer.MAX_VALUE;
		int x = 0, rowHeight = 0, height = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// A row breaks only when it already holds a child, so a child wider than the row gets
			// a row of its own instead of an endless break. Example: with a content width of 300,
			// children 120 wide put two on the first row (240) and move the third down, since 360
			// exceeds 300.
			if (x > 0 && x + w > maxWidth) {
				height += rowHeight;
				x = 0;
				rowHeight = 0;
			}
			x += w;
			widest = Math.max(widest, x);
			rowHeight = Math.max(rowHeight, h);
		}
		height += rowHeight;
		// An exact width is kept; otherwise the widest row plus padding is used, capped by
		// resolveSize under an AT_MOST limit.
		int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
				: widest + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Uses the final bounds, so rows break at the same places as in onMeasure as long as the
		// view got the width it measured.
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (x > 0 && x + w > maxWidth) {
				y += rowHeight;
				x = 0;
				rowHeight = 0;
			}
			int left = getPaddingLeft() + x + lp.leftMargin;
			int top = getPaddingTop() + y + lp.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += w;
			rowHeight = Math.max(rowHeight, h);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}
}
