/*
 * Checks that a code 39 link, opened while a member is already logged in, leads through
 * SplashActivity and MainActivity to the master or user homepage named by objId, and that the page
 * then shows that person's data. Before each test, savedUser saves the phone and password in the
 * CAR preferences and runs SplashActivity once, asserting it starts MainActivity with that member
 * as App.currentUser. openPage feeds the link to a fresh SplashActivity, builds the MainActivity
 * it asks for and returns the Intent MainActivity starts, keeping MainActivity in shown so
 * leaveMainScreen can pause and stop it after the test. shows then builds the page from a
 * parcelled copy of that Intent and returns its text.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.landeza.car.AppTestSupport;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import apiserver.Member;

/** Code 39: a web link to a user's or a master's page opens that page. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkPageTest {
	/**
	 * Phone of the logged-in member and also the phone put in every link, so the link always
	 * matches the saved account.
	 */
	private static final String PHONE = "13800250001";
	private Member member;
	/**
	 * The MainActivity built by openPage; null until then and again after leaveMainScreen.
	 */
	private ActivityController<MainActivity> shown;

	/**
	 * Looks the phone up in the test server's store and creates a member only when none exists, so
	 * a second call with the same phone returns the same member; the password is set on both
	 * paths.
	 */
	private static Member member(String phone, String password) {
		ApiServer server = AppTestSupport.server();
		Member m = server.store().byMobile(phone);
		if (m == null) {
			m = server.store().createMember(phone);
		}
		m.password = password;
		return m;
	}

	@Before
	public void savedUser() {
		member = member(PHONE, "secret25");
		// Written before SplashActivity starts, because the two asserts below expect it to log in
		// as this member from these saved values.
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", PHONE).putString("password", "secret25").putInt("patchVersion", 1).commit();
		// the app started and logged in with the saved phone before the link is opened
		Intent main = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(member.id, App.currentUser.memberId);
	}

	@After
	public void leaveMainScreen() {
		// Guarded because a test can fail before openPage sets shown.
		if (shown != null) {
			shown.pause().stop();
			shown = null;
		}
	}

	/** Opens the code 39 link through SplashActivity and MainActivity; returns the page MainActivity starts. */
	private Intent openPage(String objId) {
		Intent view = new Intent(Intent.ACTION_VIEW,
				Uri.parse("landezacar://open?key=39&phone=" + PHONE + "&objId=" + objId));
		// An explicit component, so this Intent goes to SplashActivity without resolving an intent
		// filter.
		view.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
		Intent main = AppTestSupport.nextStarted(splash);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		shown = Robolectric.buildActivity(MainActivity.class, main).setup();
		return AppTestSupport.nextStarted(shown.get());
	}

	/** The page starts from the Intent as a device hands it over: written to a parcel and read back. */
	private static String shows(Class<? extends Activity> screen, Intent intent) {
		// Writing the Intent to a Parcel and reading it back leaves the page with a deserialized
		// copy of the MasterIndex or UserIndex extra, not the object MainActivity put in.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Reading starts at the current position, which writing left at the end, so it must be
		// rewound to 0 first.
		parcel.setDataPosition(0);
		Intent handed = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		Activity page = Robolectric.buildActivity(screen, handed).setup().get();
		// The condition never turns true, so the bound runUntil itself applies decides when it
		// returns; the screen text is read only after that.
		AppTestSupport.runUntil(() -> false);
		return AppTestSupport.screenText(page);
	}

	@Test
	public void masterLinkOpensTheMastersPage() {
		// master-1 must exist in the test server's data with shop-1 as its shop, as the asserts
		// below require.
		Intent next = openPage("master-1");
		assertEquals(MasterHomepageActivity.class.getName(), next.getComponent().getClassName());
		MasterIndex master = (MasterIndex) next.getSerializableExtra("masterIndex");
		assertEquals("master-1", master.getId());
		assertEquals("shop-1", master.getShopId());
		String screen = shows(MasterHomepageActivity.class, next);
		assertTrue(screen, screen.contains("李师傅") && screen.contains("福田快修店"));
	}

	@Test
	public void userLinkOpensTheUsersPage() {
		// A member other than the logged-in one, so the link opens someone else's page.
		Member user = member("13800250002", "secret25b");
		Intent next = openPage(user.id);
		assertEquals(UserHomepageActivity.class.getName(), next.getComponent().getClassName());
		UserIndex index = (UserIndex) next.getSerializableExtra("userIndex");
		assertEquals(user.id, index.getId());
		String screen = shows(UserHomepageActivity.class, next);
		assertTrue(screen, screen.contains(user.name) && screen.contains("TA的问题"));
	}
}
