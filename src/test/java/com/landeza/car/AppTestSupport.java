package com.landeza.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.User;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import apiserver.AccountHandler;
import apiserver.ApiServer;
import apiserver.Json;
import apiserver.Member;

/** Starts the API stand-in server once, points the app at it, and runs the main looper until work is done. */
public final class AppTestSupport {
	private static ApiServer server;

	private AppTestSupport() {
	}

	public static ApiServer server() {
		if (server == null) {
			try {
				server = new ApiServer(0).start();
				server.setLog(Boolean.getBoolean("apilog") ? System.out : null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		// SetIpActivity's setting: where the app finds its backend; it also serves the uploaded pictures.
		Constant.apiHost = server.baseUrl();
		Constant.imageHost = server.baseUrl();
		if (application != RuntimeEnvironment.getApplication()) {
			application = RuntimeEnvironment.getApplication();
			stopEarlierCarTabs();
		}
		return server;
	}

	private static Object application;

	/**
	 * Earlier tests leave their MainActivity started: its car tab's session timer (CarFargment.onStart,
	 * cancelled in onStop) goes on posting on the main looper, which this test shares, and would refresh
	 * with the earlier member's car while this test has another user or none.
	 */
	private static void stopEarlierCarTabs() {
		for (Activity activity : App.activityStack) {
			Object tab = activity instanceof MainActivity ? field(activity, "carFragment") : null;
			if (tab != null && field(tab, "sessionTimer") != null) {
				((java.util.Timer) field(tab, "sessionTimer")).cancel();
			}
		}
	}

	/**
	 * Waits until the car list a save asks for anew (MemberCarHelper.refreshMemberCars) has replaced the one
	 * App.currentUser held before it: landing after the test, its answer would put this member's cars into
	 * the next test's user.
	 */
	public static boolean carListReplaced(List<MemberCar> before) {
		return runUntil(() -> App.currentUser.memberCar != before);
	}

	/** A field of a screen or of a list item, read by reflection. */
	public static Object field(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Leaves what the app's log-in leaves for this member: App.currentUser (its log-in answer, cars included) and the token. */
	public static void logIn(Member member) {
		App.currentUser = App.getGson().fromJson(Json.write(AccountHandler.user(server().store(), member)), User.class);
		App.serverUrl = member.token;
	}

	/** A member's call to the server, as his own app would send it (his token and the fields, posted); the body answered. */
	public static String post(Member m, String path, String... kv) throws Exception {
		StringBuilder form = new StringBuilder("token=" + m.token);
		for (int i = 0; i < kv.length; i += 2) {
			form.append('&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.toString().getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** Idles the main looper (answers from the server arrive on it) until done holds, for at most ten seconds. */
	public static boolean runUntil(BooleanSupplier done) {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return done.getAsBoolean();
	}

	/**
	 * Lets the app run, its clock moving on (animations, delayed messages) and the server's answers
	 * arriving, until the activity starts another one; null when none is started within the bound.
	 */
	public static Intent nextStarted(Activity activity) {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return null;
	}

	/**
	 * Clicks a view as a person would, a while after the last click: CommonUtils.isFastClick drops
	 * clicks within 500 ms of the last one, and its clock starts anew with every test. A view that
	 * the screen hides, itself or through a parent, can't be tapped, nor a button that shows no word
	 * and no image of its own (the theme's button background is not one).
	 */
	public static void click(View view) {
		tappable(view);
		view.performClick();
	}

	/** Taps an item of a list as a person would: the row that the shown list lays out, checked as click checks a view. */
	public static void pick(android.widget.AbsListView list, int position) {
		View row = row(list, position);
		tappable(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	private static void tappable(View view) {
		try {
			java.lang.reflect.Field last = com.landeza.car.util.CommonUtils.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, 0L);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		for (View shown = view; shown != null; shown = shown.getParent() instanceof View ? (View) shown.getParent() : null) {
			assertEquals("hidden: " + view, View.VISIBLE, shown.getVisibility());
		}
		assertTrue("in no window: " + view, view.isAttachedToWindow());
		if (view instanceof android.widget.Button && !(view instanceof android.widget.CompoundButton)) {
			assertTrue("button with no word or image: " + view, worded(view)
					|| java.util.Arrays.stream(((TextView) view).getCompoundDrawables()).anyMatch(java.util.Objects::nonNull));
		}
		View root = view.getRootView();
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			assertTrue("out of sight: " + view + " " + view.getWidth() + "x" + view.getHeight(), inSight(view));
			float dp = view.getResources().getDisplayMetrics().density;
			assertTrue("blank: " + view + " " + view.getWidth() + "x" + view.getHeight(),
					view.getHeight() >= 8 * dp && (view.getWidth() >= 8 * dp || worded(view)) && shows(view));
		}
	}

	/** Has a size and lies inside the window, or inside a scrolling parent that does. */
	private static boolean inSight(View view) {
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			return false;
		}
		if (view.getGlobalVisibleRect(new android.graphics.Rect())) {
			return true;
		}
		for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
			String name = parent.getClass().getName();
			if (parent instanceof android.widget.AbsListView || parent instanceof android.support.v4.view.ViewPager
					|| name.contains("ScrollView") || name.contains("RecyclerView") || name.contains("PullToRefresh")) {
				return inSight((View) parent);
			}
		}
		return false;
	}

	/** The row at a position of a list that a screen shows, as the list lays it out in its window. */
	public static View row(android.widget.AbsListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue("no row " + position + " shown in " + list, row != null);
		return row;
	}

	/** Each row (and header) of a shown list is at most as tall as the list, so that a user sees it whole. */
	public static void rowsFit(android.widget.AbsListView list) {
		for (int i = 0; i < list.getCount(); i++) rowFits(list, i);
	}

	/** The row (or header, or footer) at the position is no taller than the list that shows it. */
	public static void rowFits(android.widget.AbsListView list, int position) {
		int height = row(list, position).getHeight();
		assertTrue("row " + position + ": " + height + " px, the list " + list.getHeight(), height <= list.getHeight());
	}

	/** Whether a picture view draws a loaded bitmap as wide as the served picture, plain or rounded, not its empty or loading image. */
	public static boolean drawsPicture(View picture, int width) {
		android.graphics.drawable.Drawable d = ((android.widget.ImageView) picture).getDrawable();
		if (d instanceof com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable) {
			return ((android.graphics.RectF) field(d, "mBitmapRect")).width() == width;
		}
		return d instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) d).getBitmap().getWidth() == width;
	}

	/** A list that sits in a scrolling page lays out every row, one under the other, in its own height. */
	public static void showsEveryRow(android.widget.AbsListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(list.getAdapter().getCount(), list.getChildCount());
		assertEquals(list.getHeight(), list.getChildAt(list.getChildCount() - 1).getBottom() + list.getPaddingBottom());
	}

	/** Has a word or a hint, itself or in a child. */
	private static boolean worded(View view) {
		if (view instanceof TextView && (((TextView) view).getText().length() > 0
				|| (((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0))) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (worded(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Draws something: a background, a word, a hint, a check box, an image, itself or in a visible child. */
	private static boolean shows(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view.getBackground() != null || view instanceof android.widget.CompoundButton || worded(view) && view instanceof TextView) {
			return true;
		}
		if (view instanceof TextView) {
			for (android.graphics.drawable.Drawable d : ((TextView) view).getCompoundDrawables()) {
				if (d != null) {
					return true;
				}
			}
		}
		if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** The texts of the visible views of a screen, in order. */
	public static String screenText(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString().trim();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.append(text).append(" | ");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
