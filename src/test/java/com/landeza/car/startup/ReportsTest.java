/*
 * Checks the app's reports against the test ApiServer. mainScreen logs a member in through
 * SplashActivity, builds MainActivity from the intent it starts, and stores the member in a field
 * that logged then uses to filter the "logs" rows. The first test changes connectivity before
 * tapping a tab and expects the usage points to record the network type. The second sets the
 * static StubLocation coordinates and checks the "locations" row and the member. The third calls
 * the default uncaught-exception handler directly and looks for its log entry.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.location.StubLocation;
import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.app.CrashHelper;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

import java.util.ArrayList;
import java.util.List;
import apiserver.ApiServer;
import apiserver.Member;

/** Usage points, the member's place and crashes are reported; the server keeps the first two. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	/** Main screens started by the test; they go to the background at its end (their car tab stops its refresh timer). */
	private final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

	/**
	 * Pauses and then stops each MainActivity built by mainScreen, in lifecycle order, so nothing
	 * it scheduled keeps running into the next test.
	 */
	@After
	public void leaveMainScreens() {
		for (ActivityController<MainActivity> screen : mainScreens) {
			screen.pause().stop();
		}
	}

	/**
	 * Set by mainScreen and read by logged and the location test, so mainScreen must run first.
	 */
	private Member member;

	private MainActivity mainScreen(String phone) {
		ApiServer server = AppTestSupport.server();
		member = server.store().createMember(phone);
		member.password = "secret15";
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", 0).edit().putString("username", phone)
				.putString("password", "secret15").putInt("patchVersion", 1).commit();
		Intent next = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		// The intent from SplashActivity is used so that MainActivity gets the extras the splash
		// screen passed.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
		mainScreens.add(screen);
		return screen.get();
	}

	private boolean logged(String pointKey, String netType) {
		// rows("logs", member.id) limits the search to this member's rows. A point only matches
		// when both its key and the recorded network type agree.
		for (Map<String, Object> row : AppTestSupport.server().store().rows("logs", member.id)) {
			if ("/logAct.action".equals(row.get("path")) && pointKey.equals(row.get("pointKey"))
					&& netType.equals(row.get("netType"))) return true;
		}
		return false;
	}

	@Test
	public void usagePointsCarryTheNetworkTheReceiverSaw() {
		MainActivity main = mainScreen("13800150091");
		// the phone moves to Wi-Fi: the connectivity broadcast reaches NetReceiver
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network is reported and the mobile entry is removed, so the receiver
		// sees only Wi-Fi.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(main.getPackageName()));
		// The condition is already true; this call only gives the queued connectivity broadcast a
		// chance to be handled before the tap.
		AppTestSupport.runUntil(() -> true);

		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		// Both point keys must carry netType "3", the value recorded after the Wi-Fi broadcast;
		// the tap on tte_rl_mine triggers the reports.
		assertTrue(AppTestSupport.runUntil(() -> logged("1-5", "3") && logged("107-5", "3")));
	}

	@Test
	public void theMainScreenReportsTheMembersPlace() {
		// StubLocation holds static coordinates read by the app. finally puts the usual values
		// back so that other tests are unaffected.
		StubLocation.lat = 22.6001;
		StubLocation.lng = 114.0602;
		try {
			mainScreen("13800150092");
			assertTrue(AppTestSupport.runUntil(() -> !AppTestSupport.server().store().rows("locations", member.id).isEmpty()));
			Map<String, Object> place = AppTestSupport.server().store().rows("locations", member.id).get(0);
			// The coordinates are stored as strings. member.lat shows that the server also updated
			// the member itself.
			assertEquals("22.6001", place.get("lat"));
			assertEquals("114.0602", place.get("lng"));
			assertEquals("22.6001", member.lat);
		} finally {
			StubLocation.lat = 22.5431;
			StubLocation.lng = 113.9298;
		}
	}

	@Test
	public void aCrashIsReported() {
		// App startup must already have installed CrashHelper as the default handler. Calling it
		// directly rather than throwing keeps the test thread alive; the report is found by its
		// "TestinAgent" log entry carrying the same exception message.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(String.valueOf(handler), handler instanceof CrashHelper);
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom15"));
		boolean reported = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TestinAgent")) {
			reported |= item.throwable != null && "boom15".equals(item.throwable.getMessage());
		}
		assertTrue(reported);
	}
}
