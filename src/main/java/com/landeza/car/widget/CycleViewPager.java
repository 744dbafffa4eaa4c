/*
 * Builds a ViewPager with a dot strip overlay in code and pages a caller-supplied list of
 * ImageViews. In cycle mode with more than two views, the list must hold a copy of the last image
 * at index 0 and of the first image at the end. The pager starts at 1, and once a swipe settles on
 * a copy it jumps without animation to the matching real page. setData and onCreateView may come
 * in either order, because whichever runs second binds the pages. In wheel mode a Handler advances
 * one page per interval until the view is destroyed.
 */
package com.landeza.car.widget;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner fragment: pages the given image views with one dot per image. In cycle mode the views
 * hold a copy of the last image first and of the first image last, and the pager jumps over the
 * copies so it loops; in wheel mode it turns to the next page every interval.
 */
public class CycleViewPager extends Fragment {

	public interface ImageCycleViewListener {
		void onImageClick(String url, int position, View imageView);
	}

	private final List<ImageView> imageViews = new ArrayList<ImageView>();
	private String[] urls;
	private ImageCycleViewListener cycleListener;
	private BannerClickListener bannerListener;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private boolean cycle;
	private boolean wheel;
	/**
	 * Auto-advance interval in milliseconds, 5 seconds by default.
	 */
	private int time = 5000;
	private int currentPosition;
	private final Handler handler = new Handler();
	private final Runnable wheelRunnable = new Runnable() {
		@Override
		public void run() {
			if (wheel && viewPager != null && imageViews.size() > 1) {
				// Wraps to page 0 after the last page. In cycle mode the last page is a copy, so
				// the idle handler moves on to page 1 instead.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size(), true);
				// Reposts itself, so the loop stops only through restartWheel or a failed check.
				handler.postDelayed(this, time);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		viewPager = new ViewPager(getActivity());
		root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(getActivity());
		indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		root.addView(indicatorLayout, indicatorParams);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				updateIndicators();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_IDLE && cycle && imageViews.size() > 2) {
					int max = imageViews.size() - 1;
					// With five views (three images plus two copies), settling on 0 jumps to 3 and
					// settling on 4 jumps to 1. Waiting for idle keeps the jump out of the swipe
					// animation.
					if (currentPosition == 0) {
						viewPager.setCurrentItem(max - 1, false);
					} else if (currentPosition == max) {
						viewPager.setCurrentItem(1, false);
					}
				}
			}
		});
		if (!imageViews.isEmpty()) {
			bindPages();
		}
		return root;
	}

	@Override
	public void onDestroyView() {
		// Stops the timer so it cannot page a destroyed view.
		handler.removeCallbacks(wheelRunnable);
		super.onDestroyView();
	}

	public void setData(List<ImageView> views, String[] urls, ImageCycleViewListener listener) {
		this.cycleListener = listener;
		// Each overload clears the other listener, so only the last one set is called.
		this.bannerListener = null;
		setViews(views, urls);
	}

	public void setData(List<ImageView> views, String[] urls, BannerClickListener listener) {
		this.bannerListener = listener;
		this.cycleListener = null;
		setViews(views, urls);
	}

	private void setViews(List<ImageView> views, String[] urls) {
		this.urls = urls;
		imageViews.clear();
		imageViews.addAll(views);
		for (int i = 0; i < imageViews.size(); i++) {
			// position is the pager index, not the url index; onPageClick converts it.
			final int position = i;
			imageViews.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onPageClick(position, v);
				}
			});
		}
		if (viewPager != null) {
			bindPages();
		}
	}

	private void onPageClick(int position, View view) {
		if (cycleListener != null) {
			String url = null;
			// In cycle mode page 1 maps to urls[0]; the copy pages map outside urls and get a null
			// url.
			int index = cycle ? position - 1 : position;
			if (urls != null && index >= 0 && index < urls.length) {
				url = urls[index];
			}
			cycleListener.onImageClick(url, position, view);
		} else if (bannerListener != null) {
			bannerListener.onImageClick(view, position);
		}
	}

	private void bindPages() {
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = imageViews.get(position);
				// A View may have only one parent, so a page still attached elsewhere, as after
				// rebinding, is detached before being added.
				if (view.getParent() != null) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Starts on the first real image in cycle mode. cycle is read here, so changing it after
		// binding neither moves the start page nor redoes the dots.
		currentPosition = (cycle && imageViews.size() > 2) ? 1 : 0;
		viewPager.setCurrentItem(currentPosition, false);
		indicatorLayout.removeAllViews();
		// One dot per real image, and no dots at all for a single image.
		int dots = (cycle && imageViews.size() > 2) ? imageViews.size() - 2 : imageViews.size();
		if (dots > 1) {
			float density = getResources().getDisplayMetrics().density;
			for (int i = 0; i < dots; i++) {
				View dot = new View(getActivity());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
				params.setMargins((int) (3 * density), 0, (int) (3 * density), (int) (6 * density));
				indicatorLayout.addView(dot, params);
			}
		}
		updateIndicators();
		restartWheel();
	}

	private void updateIndicators() {
		if (indicatorLayout == null) {
			return;
		}
		int count = indicatorLayout.getChildCount();
		int selected = (cycle && imageViews.size() > 2) ? currentPosition - 1 : currentPosition;
		if (count > 0) {
			// Wraps the index into the dot range: with three dots, copy page 0 gives -1 and lights
			// dot 2, and copy page 4 gives 3 and lights dot 0.
			selected = ((selected % count) + count) % count;
		}
		for (int i = 0; i < count; i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == selected ? Color.WHITE : Color.GRAY);
			indicatorLayout.getChildAt(i).setBackground(dot);
		}
	}

	private void restartWheel() {
		// Any pending run is cancelled first, so at most one timer is ever queued.
		handler.removeCallbacks(wheelRunnable);
		if (wheel && viewPager != null && imageViews.size() > 1) {
			handler.postDelayed(wheelRunnable, time);
		}
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setLoop(boolean loop) {
		setCycle(loop);
	}

	public void setWheel(boolean wheel) {
		this.wheel = wheel;
		restartWheel();
	}

	public void setAutoScroll(boolean autoScroll) {
		setWheel(autoScroll);
	}

	public void setTime(int time) {
		this.time = time;
		restartWheel();
	}

	public void setInterval(int interval) {
		setTime(interval);
	}
}
