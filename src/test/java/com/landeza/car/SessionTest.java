/*
 * Checks what the app does when the server refuses a request's token. App.serverUrl is set to a
 * token the server never issued, and MemberApi.personalCenter() is then called. With an account
 * saved in the "CAR" preferences, the app logs in again and App.serverUrl ends up holding the
 * member's token. With nothing saved, it starts WelcomActivity with the timeOut extra.
 */
package com.landeza.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.activity.WelcomActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.Member;

/** A request whose token the server refuses ("unauth") makes the app log in again, or start over. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	/**
	 * Drops every result, because the tests look at App state and started activities instead.
	 */
	private static final TextSelectCallback IGNORED = new TextSelectCallback() {
		@Override
		public void onTextSelected(String text) {
		}

		@Override
		public void onIndexedTextSelected(int code, String text) {
		}
	};

	@Test
	public void logsInAgainWithTheSavedAccountWhenTheTokenIsRefused() {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember("13800000021");
		member.password = "secret21";
		// commit() writes synchronously, so the saved account is in place before the request runs.
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", "13800000021").putString("password", "secret21").commit();
		App.serverUrl = "a-token-the-server-never-gave";

		new MemberApi(IGNORED).personalCenter();
		// The wait ends once the log-in again has stored the member's own token; App.currentUser
		// must then be that member.
		assertTrue(AppTestSupport.runUntil(() -> member.token.equals(App.serverUrl)));
		assertEquals(member.id, App.currentUser.id);
	}

	@Test
	public void startsOverFromTheWelcomePagesWhenNothingIsSaved() {
		AppTestSupport.server();
		App.serverUrl = "a-token-the-server-never-gave";
		Application app = RuntimeEnvironment.getApplication();

		new MemberApi(IGNORED).personalCenter();
		// peek leaves the intent queued while polling, and getNextStartedActivity then takes it.
		assertTrue(AppTestSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("timeOut", next.getStringExtra("timeOut"));
	}
}
