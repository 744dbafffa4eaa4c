/*
 * Checks each code a landezacar link can carry: with the account saved and logged in, a link
 * opened through SplashActivity and MainActivity must make MainActivity start the screen for that
 * key, with objId passed on in the right extra, and a link for another phone must show a dialog
 * and start nothing. savedUser seeds the test server once with the member, a default car and a
 * reservation, then saves the login in the CAR preferences and runs SplashActivity once. open
 * drives a link through both activities and keeps MainActivity in shown; landing takes the Intent
 * it starts and stops it at once, so each key in eachCodeLandsOnItsScreen starts from a fresh
 * MainActivity.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.car.DetectInfoActivity;
import com.landeza.car.activity.car.ViolateRegulationActivity;
import com.landeza.car.activity.group.QuestionAnswerListActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.activity.store.TestStoreDetailActivity;
import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.app.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** A web link (landezacar://...?key=&phone=&objId=) opens the app and lands on its screen. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkTest {
	/**
	 * A different phone from WebLinkPageTest's, so the two classes seed and log in separate
	 * members.
	 */
	private static final String PHONE = "13800150001";
	private Member member;
	/**
	 * Set by open and cleared by leaveMainScreen, which landing calls after each key so the next
	 * link builds a new MainActivity.
	 */
	private org.robolectric.android.controller.ActivityController<MainActivity> shown;

	@Before
	public void savedUser() {
		ApiServer server = AppTestSupport.server();
		member = server.store().byMobile(PHONE);
		// The car and reservation are added only when the member is new, so a repeated setup
		// against the same store does not add them again; res-15-1 and its masterName are what the
		// code 37 check expects.
		if (member == null) {
			member = server.store().createMember(PHONE);
			member.password = "secret15";
			Map<String, Object> car = new LinkedHashMap<>();
			car.put("id", "car-15-1");
			car.put("carId", "car-15-1");
			car.put("memberId", member.id);
			car.put("plate", "粤-B15001");
			car.put("isDefault", "1");
			server.store().table("cars").add(car);
			Map<String, Object> booking = new LinkedHashMap<>();
			booking.put("id", "res-15-1");
			booking.put("memberId", member.id);
			booking.put("masterId", "master-1");
			booking.put("masterName", "李师傅");
			booking.put("masterLogo", "master/1.png");
			booking.put("status", "3");
			server.store().table("reservations").add(booking);
		}
		// Written before SplashActivity starts, because the asserts below expect it to log in as
		// this member from these saved values.
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", PHONE).putString("password", "secret15").putInt("patchVersion", 1).commit();
		// the app started and logged in with the saved phone before the link is opened
		Intent main = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(member.id, App.currentUser.memberId);
	}

	/** Opens the link through SplashActivity and MainActivity; returns the screen MainActivity starts. */
	private MainActivity open(String key, String phone, String objId) {
		Intent view = new Intent(Intent.ACTION_VIEW,
				Uri.parse("landezacar://open?key=" + key + "&phone=" + phone + "&objId=" + objId));
		view.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
		Intent main = AppTestSupport.nextStarted(splash);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		shown = Robolectric.buildActivity(MainActivity.class, main).setup();
		// Returns MainActivity itself, not the Intent it starts, so callers can read its next
		// started activity or look for a dialog it shows.
		return shown.get();
	}

	/** The main screen goes to the background (the screen it opened covers it): it drops the link's values. */
	@After
	public void leaveMainScreen() {
		// Guarded because a test can fail before open sets shown, and because landing already
		// clears it.
		if (shown != null) {
			shown.pause().stop();
			shown = null;
		}
	}

	private Intent landing(String key, String objId) {
		MainActivity main = open(key, PHONE, objId);
		Intent next = AppTestSupport.nextStarted(main);
		assertNotNull("code " + key, next);
		leaveMainScreen();
		return next;
	}

	@Test
	public void eachCodeLandsOnItsScreen() {
		// Codes 31 to 33 take an empty objId; only the target class is checked.
		assertEquals(ViolateRegulationActivity.class.getName(), landing("31", "").getComponent().getClassName());
		assertEquals(DetectInfoActivity.class.getName(), landing("32", "").getComponent().getClassName());
		assertEquals(VoucherActivity.class.getName(), landing("33", "").getComponent().getClassName());
		Intent question = landing("34", "q-15");
		assertEquals(TroubleInfoActivity.class.getName(), question.getComponent().getClassName());
		assertEquals("q-15", question.getStringExtra("questionId"));
		Intent store = landing("35", "shop-15");
		assertEquals(TestStoreDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("shop-15", store.getSerializableExtra("storeId"));
		// The four keys map by position to type extras "0" to "3": for i = 2, key 36-2 must give
		// type "2".
		String[] tabs = {"36", "36-1", "36-2", "36-3"};
		for (int i = 0; i < tabs.length; i++) {
			Intent reservations = landing(tabs[i], "");
			assertEquals(MaintenanActivity.class.getName(), reservations.getComponent().getClassName());
			assertEquals(String.valueOf(i), reservations.getStringExtra("type"));
		}
		// 36-4 leaves the tab pattern: its objId goes to a different screen as maintenanceId.
		Intent order = landing("36-4", "m-15");
		assertEquals(SubscribeInfoNeedPayActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("m-15", order.getStringExtra("maintenanceId"));
		// res-15-1 is the reservation seeded in savedUser; the link carries only key, phone and
		// objId, yet the expected master name equals that reservation's masterName.
		Intent rate = landing("37", "res-15-1");
		assertEquals(NewMasterEvaluateActivity.class.getName(), rate.getComponent().getClassName());
		assertEquals("res-15-1", rate.getStringExtra("maintenanceId"));
		assertEquals("李师傅", rate.getStringExtra("mastername"));
		// Code 38 takes no objId: targetId must be the logged-in member's id.
		Intent mine = landing("38", "");
		assertEquals(QuestionAnswerListActivity.class.getName(), mine.getComponent().getClassName());
		assertEquals(member.id, mine.getStringExtra("targetId"));
	}

	@Test
	public void anotherPhoneShowsTheMismatchDialog() {
		// The phone differs from the saved PHONE, which is all that makes this the mismatch case.
		MainActivity main = open("33", "13800159999", "");
		// The dialog can appear only after queued work runs, so the loop waits until one exists
		// before reading it.
		AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String text = ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
		assertTrue(text, text.contains("账号不一致"));
		// Code 33 would otherwise start a screen; while the phones disagree nothing is started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
