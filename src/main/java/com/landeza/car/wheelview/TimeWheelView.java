/*
 * Vertical picker that draws an adapter's item texts one item height apart, shifted by
 * scrollOffset, which is 0 at the first item and grows negative toward the last. Finger moves
 * change scrollOffset directly. On release, a fling runs through the inherited scroller, whose
 * frames arrive in the overridden scrollToOffset as a negated offset, and a SnapRunnable is posted
 * for when the fling is over. Sizes come from styled attributes and from onMeasure. Values are
 * read and set through the adapter by index.
 */
package com.landeza.car.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.landeza.car.R;
import com.landeza.car.util.ScreenAdapter;

import java.math.BigDecimal;
import java.util.LinkedList;

public class TimeWheelView extends ScrollableView implements View.OnClickListener {
	private float scrollOffset;
	private float maxScroll;
	private float lastTouchY;
	private VelocityTracker velocityTracker;

	private Paint textPaint;
	private Paint centerTextPaint;
	private Paint lowerTextPaint;
	private Paint dividerPaint;
	private int alignMode;

	private WheelAdapter adapter;

	private float textSize;
	private float textBaseline;

	private float itemHeight;
	private float itemPadding;

	private float lineTop;
	private float lineBottom;

	private float centerClipTop;
	private float centerClipBottom;

	public TimeWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.loadAttributes(attrs);
	}

	private void loadAttributes(AttributeSet attrs) {
		
		TypedArray attributeArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.wheel);
		
		// Attributes are read by index from R.styleable.wheel, each defaulting to -1; item height
		// is text size plus scaled padding, so 40 and 20 give 60.
		int textColor = attributeArray.getColor(1, -1);
		int hightLightTextColor = attributeArray.getColor(2, -1);
		int lowerLightTextColor = attributeArray.getColor(3, -1);
		this.textSize = attributeArray.getDimension(5, -1.0F);
		int dividerColor = attributeArray.getColor(4, -1);
		this.itemPadding = attributeArray.getDimension(0, -1.0F);
		this.itemPadding = ScreenAdapter.scaleValue(this.itemPadding);
		this.itemHeight = this.textSize + this.itemPadding;
		this.alignMode = attributeArray.getInt(6, -1);
        // This runs after the superclass constructor, so onInit has already run when these sizes
        // and paints are set.
        attributeArray.recycle();
        
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint.setTextSize(this.textSize);
		this.textPaint.setColor(textColor);
		this.centerTextPaint = new TextPaint(this.textPaint);
		this.lowerTextPaint = new TextPaint(this.textPaint);
		this.centerTextPaint.setColor(hightLightTextColor);
		this.lowerTextPaint.setColor(lowerLightTextColor);
		this.dividerPaint = new Paint();
		this.dividerPaint.setColor(dividerColor);
	}

	@Override
	protected void onInit() {
		super.onInit();
		this.setInterpolator(new DecelerateInterpolator());
		this.velocityTracker = VelocityTracker.obtain();
	}

	public void setAdapter(final WheelAdapter adapter) {
		this.adapter = adapter;
		this.postRefresh();
		// maxScroll, the baseline and the divider lines are set only through onMeasure, or through
		// updateTextMetrics for the first two, so an adapter set after layout needs one of these
		// to run before bounds are right.
		adapter.setWheelView(this);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// Three passes are drawn: all items in the base paint, then the centre paint clipped to a
		// band one item beyond each divider, then the lower paint clipped between the dividers.
		// Later passes overdraw earlier ones, and save and restore undo each pass's clip and
		// translations.
		if ((this.adapter != null) && (this.adapter.getItemCount() > 0)) {
			drawDividers(canvas);
			canvas.save();
			drawItems(canvas, this.textPaint);
			canvas.restore();
			canvas.save();
			final Rect rect = new Rect(0, (int) this.centerClipTop, this.getMeasuredWidth(), (int) this.centerClipBottom);
			canvas.clipRect(rect);
			drawItems(canvas, this.centerTextPaint);
			canvas.restore();
			canvas.save();
			final Rect lineRect = new Rect(0, (int) this.lineTop, this.getMeasuredWidth(), (int) this.lineBottom);
			canvas.clipRect(lineRect);
			drawItems(canvas, this.lowerTextPaint);
			canvas.restore();
		}
	}

	private void drawDividers(final Canvas canvas) {
		canvas.drawLine(0, this.lineTop, this.getMeasuredWidth(), this.lineTop, this.dividerPaint);
		canvas.drawLine(0, this.lineBottom, this.getMeasuredWidth(), this.lineBottom, this.dividerPaint);
	}

	private void drawItems(final Canvas canvas, final Paint paint) {
		final float paintWidth = this.adapter.getMaxItemWidth(paint);
		final int itemCount = this.adapter.getItemCount();
		final int measuredWidth = this.getMeasuredWidth();
		for (int i = 0; i < itemCount; ++i) {
			final String item = this.adapter.getItemText(i);
			final float measuredTextWidth = paint.measureText(item);
			final float x = this.computeItemX(paintWidth, measuredWidth, measuredTextWidth);
			// The canvas moves down itemHeight after each item, so item i lands at baseline +
			// offset + i × itemHeight: baseline 168, offset -120 and height 60 put item 2 on the
			// baseline.
			final float y = this.textBaseline + this.scrollOffset;
			canvas.drawText(item, x, y, paint);
			canvas.translate(0, this.itemHeight);
		}
	}

	// Align mode 0 centres each item; any other mode right-aligns it within the widest item.
	private float computeItemX(final float paintWidth, final int measuredWidth, final float measuredTextWidth) {
		float x;
		if (this.alignMode == 0) {
			x = measuredWidth / 2 - measuredTextWidth / 2.0f + this.getPaddingLeft() - this.getPaddingRight();
		} else {
			// Width 300, widest item 80 and text 50 with no padding give 150 - 40 + 80 - 50 = 140,
			// so the text ends at 190, the right edge of the widest item centred at 150.
			x = measuredWidth / 2 - paintWidth / 2.0f + paintWidth - measuredTextWidth + this.getPaddingLeft() - this.getPaddingRight();
		}
		return x;
	}

	public void updateTextMetrics() {
		if ((this.adapter != null) && (this.adapter.getItemCount() > 0)) {
			final int measuredHeight = this.getMeasuredHeight();
			final int itemCount = this.adapter.getItemCount();
			final float textHeight = itemCount * this.textSize;
			final float paddingHeight = (itemCount - 1) * this.itemPadding;
			// Five items of size 40 with padding 20 give maxScroll 5 × 40 + 4 × 20 = 280.
			this.maxScroll = textHeight + paddingHeight;
			// Places the first item's text top textSize/2 above the centre: height 300, size 40
			// and font top -38 give 38 + 150 - 20 = 168.
			this.textBaseline = -this.textPaint.getFontMetrics().top + measuredHeight / 2 - this.textSize / 2.0f;
		}
	}

	private void updateLinePositions() {
		if ((this.adapter != null) && (this.adapter.getItemCount() > 0)) {
			final int measuredHeight = this.getMeasuredHeight();

			// Height 300, size 40, padding 20 and item height 60 give lines at 123.33 and 173.33
			// and a centre band from 63.33 to 233.33.
			this.lineTop = measuredHeight / 2 - this.textSize / 1.5f;
			this.lineBottom = this.lineTop + this.textSize + this.itemPadding / 2.0f;

			this.centerClipTop = this.lineTop - this.itemHeight;
			this.centerClipBottom = this.lineBottom + this.itemHeight;
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.updateTextMetrics();
		this.updateLinePositions();
	}

	@Override
	public void onClick(final View v) {
		final LinkedList<ScrollStep> steps = new LinkedList<ScrollStep>();
		// A fixed four-step sequence; playSteps drops any running sequence before starting it.
		final ScrollStep avancer = ScrollStep.timed(200, 200, 2000);
		final ScrollStep arriere = ScrollStep.at(-200, -200);
		final ScrollStep avancer2 = ScrollStep.at(200, -200);
		final ScrollStep reset = ScrollStep.at(0, 0);

		steps.add(avancer);
		steps.add(arriere);
		steps.add(avancer2);
		steps.add(reset);

		this.playSteps(steps);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// super only updates touching and scrollPending; returning true keeps the rest of the
		// gesture coming here.
		super.onTouchEvent(event);
		final int action = event.getAction();
		this.velocityTracker.addMovement(event);
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			this.abortScroll();
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP: {
			this.endTouchFling();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final float delta = event.getY() - this.lastTouchY;
			// The delta is truncated to whole pixels, so 3.7 adds 3; it is measured from the
			// previous event, because lastTouchY is updated after every event, including down.
			this.scrollOffset += (int) delta;
			this.clampScrollOffset();
			this.postRefresh();
			break;
		}
		}
		this.lastTouchY = event.getY();
		return true;
	}

	private int getCurrentY() {
		final int currentY = (int) -this.scrollOffset;
		return currentY;
	}

	private void endTouchFling() {
		final int maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
		this.velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
		final float yVelocity = this.velocityTracker.getYVelocity();
		final int currentY = this.getCurrentY();
		// Distance is velocity over 250 ms: 2000 px/s gives 500 px. It is capped at the distance
		// to the end it is heading toward; startFling flips the sign into scroller space.
		int deltaY = (int) (yVelocity / 1000.0f * 250);
		// With maxScroll 280 and offset -100, velocity 2000 gives 500 capped to 100, and velocity
		// -2000 gives -500 capped to -180.
		final int sign = (yVelocity > 0.0f) ? 1 : -1;
		final int limit = (int) ((yVelocity > 0.0f) ? Math.abs(this.scrollOffset) : (this.maxScroll - Math.abs(this.scrollOffset)));
		deltaY = sign * Math.min(Math.abs(deltaY), limit);
		// A release slower than the platform's minimum fling velocity skips the fling and snaps at
		// once, discarding the computed delta.
		if (Math.abs(yVelocity) < ViewConfiguration.getMinimumFlingVelocity()) {
			this.snapToCurrentItem();
			return;
		}
		this.startFling(0, currentY, 0, deltaY, 250);
		this.scheduleSnap(250);
	}

	// Snaps to the nearest item once the fling has had time to run.
	private void scheduleSnap(final int delay) {
		this.postDelayed(new SnapRunnable(this), delay);
	}

	final void snapToCurrentItem() {
		// Offset -130 and item height 60 give index 2, item offset 120, currentY 130 and delta 10,
		// which carries the wheel back to -120.
		final int index = this.getCurrentItemIndex();
		final float itemOffset = this.itemOffset(index);
		// The negated offset matches the scroller space that startFling works in. startFling
		// negates its delta, so currentY - offsetY carries the scroller to offsetY.
		final int currentY = -(int) this.scrollOffset;
		final int offsetY = (int) itemOffset;
		this.startFling(0, currentY, 0, currentY - offsetY, 250);
	}

	@Override
	public void scrollToOffset(final int dx, final int dy) {
		// Scroller frames land here instead of moving the view's content: dx is ignored, and the
		// negated dy becomes the clamped scrollOffset.
		this.scrollOffset = -dy;
		this.clampScrollOffset();
	}

	private void clampScrollOffset() {
		// The allowed range runs from -maxScroll up to itemPadding, leaving itemPadding pixels of
		// pull above the first item: with padding 20, an offset of 35 becomes 20.
		if (this.scrollOffset > this.itemPadding) {
			this.scrollOffset = this.itemPadding;
		} else if (this.scrollOffset < -this.maxScroll) {
			this.scrollOffset = -this.maxScroll;
		}
	}

	public int getCurrentItemIndex() {
		int index = 0;
		// Positive offsets pick item 0. Otherwise the quotient rounds up when the whole-pixel
		// remainder exceeds half an item, so offset -95 with height 60 gives 1 remainder 35, hence
		// 2. The result is capped at the last index, which needs a non-null adapter.
		if (this.scrollOffset > 0) {
			index = 0;
		} else {
			index = (int) (Math.abs(this.scrollOffset) / this.itemHeight);
			final int j = (int) (Math.abs(this.scrollOffset) % this.itemHeight);
			if (j > this.itemHeight / 2.0f) {
				++index;
			}
			if (index > this.adapter.getItemCount() - 1) {
				index = this.adapter.getItemCount() - 1;
			}
		}
		return index;
	}

	public String getCurrentItemString() {
		int index = this.getCurrentItemIndex();
		return this.adapter.getItemText(index);
	}

	public int getCurrentItemInt() {
		final int index = this.getCurrentItemIndex();
		final String string = this.adapter.getItemText(index);
		// Integer.parseInt throws NumberFormatException when the item text is not a plain integer.
		return Integer.parseInt(string);
	}

	public int getCurrentValue() {
		int index = this.getCurrentItemIndex();
		int value = this.adapter.getItemValue(index);
		return value;
	}

	public void setCurrentValue(int paramInt) {
		int index = this.adapter.getIndexOfValue(paramInt);
		this.scrollToItem(index);
	}

	private float itemOffset(final int i) {
		final float tmp = this.itemHeight * i;
		final BigDecimal b = new BigDecimal("" + tmp);
		// Rounds the float's string form to two decimals with mode 4, ROUND_HALF_UP: 3 × 33.3333
		// gives 99.9999, stored as 100.0.
		return b.setScale(2, 4).floatValue();
	}

	public void scrollToItem(final int i) {
		// Sets the offset directly, skipping clamping and the scroller, then posts a redraw.
		this.scrollOffset = -this.itemOffset(i);
		this.postRefresh();
	}

	public void setStartValue(int paramInt) {
		this.adapter.setStartValue(paramInt);
		this.adapter.notifyDataChanged();
	}

	public void setEndValue(int paramInt) {
		this.adapter.setEndValue(paramInt);
		this.adapter.notifyDataChanged();
	}
}
