/*
 * At construction, adds two plain views to the activity's decor view: one at the top with the
 * system status bar height and one at the bottom with the navigation bar height. Both start
 * hidden. The enable setters show or hide them, and the status tint takes its look from a
 * background resource.
 */
package com.landeza.car.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a tint view behind the translucent status bar (and navigation bar) of an activity.
 */
public class SystemBarTintManager {

	private final View statusBarTintView;
	private final View navigationBarTintView;
	private boolean statusBarTintEnabled;
	private boolean navigationBarTintEnabled;

	public SystemBarTintManager(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		Resources res = activity.getResources();

		statusBarTintView = new View(activity);
		FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, getDimension(res, "status_bar_height"));
		statusParams.gravity = Gravity.TOP;
		statusBarTintView.setLayoutParams(statusParams);
		statusBarTintView.setVisibility(View.GONE);
		// The view is added on top of the decor view's content, and the FrameLayout params give it
		// its gravity.
		decorView.addView(statusBarTintView);

		navigationBarTintView = new View(activity);
		FrameLayout.LayoutParams navigationParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, getDimension(res, "navigation_bar_height"));
		navigationParams.gravity = Gravity.BOTTOM;
		navigationBarTintView.setLayoutParams(navigationParams);
		navigationBarTintView.setVisibility(View.GONE);
		decorView.addView(navigationBarTintView);
	}

	private static int getDimension(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// getIdentifier returns 0 for an unknown name, and the tint view then has zero height.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarTintEnabled = enabled;
		statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setNavigationBarTintEnabled(boolean enabled) {
		navigationBarTintEnabled = enabled;
		navigationBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintResource(int res) {
		statusBarTintView.setBackgroundResource(res);
	}
}
