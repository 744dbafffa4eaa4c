/*
 * Animated scrolling built on a ScrollerHelper and a Handler. Start methods abort the running
 * animation, restart the helper and invalidate. computeScroll advances the helper each frame,
 * passes its position to the overridable scrollToOffset and posts another redraw, and it queues
 * message 2 once the helper stops. playSteps runs a queue of ScrollStep items, scheduling message
 * 1 after each step's duration, and the two static methods are the handler's routes back in.
 */
package com.landeza.car.wheelview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.util.Collection;
import java.util.LinkedList;

public class ScrollableView extends BaseView
{
	/**
	 * touching is true from a down event until an up, cancel or outside event; scrollPending is
	 * set on down and cleared when the end listener fires, so the listener fires at most once per
	 * touch.
	 */
	private boolean touching;
	private boolean scrollPending;
	private LinkedList<ScrollStep> scrollQueue;
	private Handler scrollHandler = new ScrollHandler(this);

	protected ScrollerHelper scroller;
	private ScrollListener scrollListener;

	// Entry points for ScrollHandler.
	static void dispatchNextStep(final ScrollableView view)
	{
		view.runNextStep();
	}

	static void dispatchScrollEnd(final ScrollableView view)
	{
		view.notifyScrollEnd();
	}

	public ScrollableView(final Context context)
	{
		super(context);
	}

	public ScrollableView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ScrollableView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onInit()
	{
		super.onInit();
		this.scrollQueue = new LinkedList<ScrollStep>();
		this.scroller = new ScrollerHelper();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			this.touching = false;
			break;

		case MotionEvent.ACTION_DOWN:
			this.scrollPending = true;
			this.touching = true;
		}

		// Returns false, so this class consumes nothing; TimeWheelView calls it only for this
		// bookkeeping and returns true itself.
		return false;
	}

	protected void setInterpolator(final Interpolator interpolator)
	{
		this.scroller = new ScrollerHelper(interpolator);
	}

	public void animateTo(final int x, final int y, final int duration)
	{
		// Turns a target into a delta from the helper's position: current 30 and target 100 give
		// dx 70.
		final int dx = x - this.scroller.currentX();
		final int dy = y - this.scroller.currentY();
		this.startScroll(dx, dy, duration);
	}

	public void animateBetween(final int x1, final int y1, final int x2, final int y2, final int duration)
	{
		final int deltaX = x2 - x1;
		final int deltaY = y2 - y1;
		// The end-minus-start delta goes into the velocity slots, and startFling then negates it.
		this.startFling(x1, y1, deltaX, deltaY, duration);
	}

	public void startFling(final int x, final int y, final int velocityX, final int velocityY, final int duration)
	{
		this.abortScroll();
		this.scroller.start(x, y, -velocityX, -velocityY, duration);
		this.refresh();
	}

	public void startScroll(final int dx, final int dy, final int duration)
	{
		this.abortScroll();
		this.scroller.startBy(dx, dy, duration);
		this.refresh();
	}

	private void refresh()
	{
		this.invalidate();
	}

	public void abortScroll()
	{
		this.scroller.forceFinish();
	}

	@Override
	public void computeScroll()
	{
		// Each frame cancels any queued message 2, so the message survives only if 200 ms pass
		// with the helper idle; while computeOffset returns true, the position is synced and a
		// redraw is posted, which brings computeScroll round again.
		this.scrollHandler.removeMessages(2);

		if (!this.scroller.computeOffset())
			this.scrollHandler.sendEmptyMessageDelayed(2, 200L);
		else
		{
			this.syncScrollPosition();
			this.postRefresh();
		}
	}

	private void notifyScrollEnd()
	{
		// Needs a listener, no finger down and a touch since the last notice, so scrolls started
		// only by code never notify.
		if ((this.scrollListener != null) && !this.touching && this.scrollPending)
		{
			this.scrollListener.onScrollEnd(this);
			this.scrollPending = false;
		}
	}

	private void syncScrollPosition()
	{
		this.scrollToOffset(this.scroller.currentX(), this.scroller.currentY());
	}

	protected void postRefresh()
	{
		this.postInvalidate();
	}
	
	public void requestRefresh()
	{
		this.postRefresh();
	}

	protected int getCurrX()
	{
		return this.scroller.currentX();
	}

	protected int getCurrY()
	{
		return this.scroller.currentY();
	}

	public void scrollToOffset(final int dx, final int dy)
	{
		// Scroller coordinates are the negation of the view's scroll position.
		super.scrollTo(-dx, -dy);
	}

	public void playSteps(final LinkedList<ScrollStep> steps)
	{
		this.cancelSteps();
		// cancelSteps aborts the animation and drops the pending message 1 first, so an older
		// sequence cannot continue alongside this copy of the caller's list.
		this.scrollQueue.clear();
		this.scrollQueue.addAll(steps);
		this.runNextStep();
	}

	boolean isEmptyCollection(final Collection<?> collection)
	{
		return (collection == null) || collection.isEmpty();
	}

	private void runNextStep()
	{
		if (this.isEmptyCollection(this.scrollQueue))
			return;

		final ScrollStep step = this.scrollQueue.removeFirst();
		final int duration = step.getDuration();

		if (step.isTargetStep())
			this.applyRelativeStep(step);
		else
			this.applyAbsoluteStep(step);

		// The next step is scheduled after this step's duration, whether or not its animation has
		// finished; an empty queue ends the chain.
		this.scrollHandler.sendEmptyMessageDelayed(1, duration);
	}

	private void applyAbsoluteStep(final ScrollStep step)
	{
		this.startScroll(step.getDeltaX(), step.getDeltaY(), step.getDuration());
	}

	private void applyRelativeStep(final ScrollStep step)
	{
		this.animateTo(step.getTargetX(), step.getTargetY(), step.getDuration());
	}

	private void cancelSteps()
	{
		this.abortScroll();
		this.scrollHandler.removeMessages(1);
	}

	public void setScrollListener(final ScrollListener listener)
	{
		this.scrollListener = listener;
	}
}
