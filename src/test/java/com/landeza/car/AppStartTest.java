/*
 * Robolectric tests of the app's start from SplashActivity against the API server that
 * AppTestSupport points the app at. With nothing saved, the splash moves on to the welcome screen.
 * With a saved phone and password it logs in and opens MainActivity. There the unread-message
 * marker must stay hidden until a message exists, then sit on the 我的 tab, and each tab's content
 * must start at the top of the content area in both cases.
 */
package com.landeza.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.WelcomActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void opensWelcomeWhenNothingIsSaved() {
		// Called before the splash starts so the app's hosts point at the server.
		AppTestSupport.server();
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent next = AppTestSupport.nextStarted(splash);
		assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void logsInBySavedPhoneAndPasswordAndShowsTheMainScreen() {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember("13800000011");
		// Must match the password saved in the preferences below, or the splash's automatic log-in
		// fails.
		member.password = "secret11";
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", "13800000011").putString("password", "secret11")
				// the guide of this config_version was seen on an earlier start
				.putInt("patchVersion", 1).commit();

		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent next = AppTestSupport.nextStarted(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(member.id, App.currentUser.memberId);
		assertEquals("2", member.lastLoginType);

		// Built from the splash's own intent, so MainActivity receives whatever extras the splash
		// put in it.
		org.robolectric.android.controller.ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class, next).setup();
		MainActivity main = started.get();
		// A condition that never holds makes runUntil idle the main looper for its full bound of
		// about ten seconds, so the server's answers can land.
		AppTestSupport.runUntil(() -> false);
		String screen = AppTestSupport.screenText(main);
		assertTrue(screen, screen.contains("我的"));
		// no unread message: the marker is hidden and every tab starts at the top
		android.view.View marker = main.findViewById(R.id.title_text);
		assertTrue(!marker.isShown());
		tabsAtTop(main);

		// an unread message: the marker shows on the 我的 tab, and still moves no tab
		server.store().table("messages").add(apiserver.BaseHandler.obj("id", "msg-1-1", "memberId", member.id, "type", "1",
				"text", "欢迎", "paramValue", "", "url", "", "status", 0));
		// Pausing and resuming is what lets the screen see the message added on the server;
		// runUntil then waits for the marker to show.
		started.pause().resume();
		assertTrue(AppTestSupport.runUntil(marker::isShown));
		android.graphics.Rect dot = new android.graphics.Rect(), mine = new android.graphics.Rect();
		marker.getGlobalVisibleRect(dot);
		main.findViewById(R.id.tte_rl_mine).getGlobalVisibleRect(mine);
		// The marker must lie inside the tab's visible rect and be less than half its height, so
		// it marks the tab rather than covering it.
		assertTrue("marker " + dot + " on the 我的 tab " + mine, mine.contains(dot) && dot.height() < mine.height() / 2);
		tabsAtTop(main);
	}

	/** Each tab's content starts at the top of the content area, the 我的 tab's bar row on top. */
	private static void tabsAtTop(MainActivity main) {
		// The content area's y in the window; each visible child of the tab container must start
		// at that y.
		int[] content = new int[2];
		main.findViewById(android.R.id.content).getLocationInWindow(content);
		android.view.ViewGroup tabs = (android.view.ViewGroup) main.findViewById(R.id.rightMenuContainer);
		for (int tab : new int[] {R.id.tte_rl_group, R.id.tte_rl_store, R.id.tte_rl_mine, R.id.tte_rl_ucar}) {
			AppTestSupport.click(main.findViewById(tab));
			// Idling after each click lets the tab switch and its layout finish before positions
			// are read.
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			for (int i = 0; i < tabs.getChildCount(); i++) {
				// Hidden children belong to other tabs, so only shown ones are measured.
				if (!tabs.getChildAt(i).isShown()) continue;
				int[] at = new int[2];
				tabs.getChildAt(i).getLocationInWindow(at);
				assertEquals(main.getResources().getResourceEntryName(tab) + "'s content", content[1], at[1]);
			}
			// On the 我的 tab, the title bar and news rows must also sit above the scroll view.
			if (tab == R.id.tte_rl_mine) {
				com.landeza.car.oldcar.AddCarByPlateTest.barRowOnTop(main, new int[] {R.id.title_bar_layout, R.id.news_layout}, R.id.scrollView);
			}
		}
	}
}
