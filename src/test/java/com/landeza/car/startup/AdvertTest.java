/*
 * Robolectric tests of the start-up advert. A first launch with saved credentials goes from the
 * splash screen to the main screen, which fetches the server's advert and caches its image under a
 * path named by the advert id. A second launch then opens the advert screen instead. Each test
 * leaves that screen one way (tapping the image, the skip button, or letting the countdown end)
 * and checks the next screen and the report logged on the test API server for that member.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.amap.api.location.StubLocation;
import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.AdvertisementActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.util.StoragePaths;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** MainActivity caches the server's advert; the next start shows it (countdown, skip, tap). */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

	/** Main screens started by the test; they go to the background at its end (their car tab stops its refresh timer). */
	private final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

	@After
	public void leaveMainScreens() {
		for (ActivityController<MainActivity> screen : mainScreens) {
			screen.pause().stop();
		}
	}

	/**
	 * The stub city is static and advertOnNextStart sets it to 广州市, so it is put back to 深圳市 for
	 * tests that expect that located city.
	 */
	@After
	public void homeCity() {
		StubLocation.city = "深圳市";
	}

	/** Logs in from the launcher, lets MainActivity cache the advert and its image, then starts the app again. */
	private AdvertisementActivity advertOnNextStart(String phone) {
		ApiServer server = AppTestSupport.server();
		// the server's advert runs in 广州
		StubLocation.city = "广州市";
		// An existing member for the phone is reused; a new one gets the password saved in the
		// preferences below.
		if (server.member(phone) == null) {
			server.store().createMember(phone).password = "secret15";
		}
		// Saved credentials under the CAR preferences; with them the splash screen's next screen
		// is MainActivity, as asserted below.
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", phone).putString("password", "secret15").putInt("patchVersion", 1).commit();
		// Deleting any cached image first means the wait below only passes once this run's main
		// screen has stored it again.
		new File(StoragePaths.advertPathPrefix + "ad-1").delete();
		Intent main = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// Kept so the @After method can pause and stop it.
		mainScreens.add(Robolectric.buildActivity(MainActivity.class, main).setup());
		assertTrue(AppTestSupport.runUntil(() -> new File(StoragePaths.advertPathPrefix + "ad-1").isFile()));

		// A second splash start, now with the image cached, must open the advert screen.
		Intent next = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(AdvertisementActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AdvertisementActivity.class, next).setup().get();
	}

	/**
	 * Each entry is the log row's id and its expand1 action joined by a colon, e.g. "ad-1:点击" for
	 * a tap.
	 */
	private List<String> adLogs(String memberId) {
		List<String> out = new ArrayList<>();
		for (Map<String, Object> row : AppTestSupport.server().store().table("logs")) {
			if ("/newapi/ad/log".equals(row.get("path")) && memberId.equals(row.get("operationMember"))) {
				out.add(row.get("id") + ":" + row.get("expand1"));
			}
		}
		return out;
	}

	@Test
	public void tapOpensTheAdvertsTarget() {
		AdvertisementActivity ad = advertOnNextStart("13800150011");
		assertTrue(AppTestSupport.screenText(ad).contains("跳过"));
		AppTestSupport.click(ad.findViewById(R.id.adImage));
		Intent target = AppTestSupport.nextStarted(ad);
		assertEquals(VoucherActivity.class.getName(), target.getComponent().getClassName());
		String memberId = AppTestSupport.server().member("13800150011").id;
		// the two reports go out on separate requests; the shown one may reach the server last
		assertTrue(AppTestSupport.runUntil(() -> adLogs(memberId).contains("ad-1:点击") && adLogs(memberId).contains("ad-1:显示")));
	}

	@Test
	public void skipGoesToTheMainScreen() {
		AdvertisementActivity ad = advertOnNextStart("13800150012");
		// The skip button leaves for MainActivity and is reported as 跳过.
		AppTestSupport.click(ad.findViewById(R.id.button));
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(ad).getComponent().getClassName());
		String memberId = AppTestSupport.server().member("13800150012").id;
		assertTrue(AppTestSupport.runUntil(() -> adLogs(memberId).contains("ad-1:跳过")));
	}

	@Test
	public void countdownEndsOnTheMainScreen() {
		AdvertisementActivity ad = advertOnNextStart("13800150013");
		// With no tap the countdown runs out, the screen starts MainActivity itself, and the
		// report reads 自动跳过.
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(ad).getComponent().getClassName());
		String memberId = AppTestSupport.server().member("13800150013").id;
		assertTrue(AppTestSupport.runUntil(() -> adLogs(memberId).contains("ad-1:自动跳过")));
	}
}
