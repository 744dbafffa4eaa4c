package com.landeza.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.login.LoginActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private LoginActivity fill(String phone, String password) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		AppTestSupport.click(login.findViewById(R.id.activity_login_tag_password_layout));
		((EditText) login.findViewById(R.id.activity_login_username_edit)).setText(phone);
		((EditText) login.findViewById(R.id.activity_login_password_edit)).setText(password);
		AppTestSupport.click(login.findViewById(R.id.activity_login_ok));
		return login;
	}

	@Test
	public void logsInWithPhoneAndPassword() {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember("13800000001");
		member.password = "secret1";

		LoginActivity login = fill("13800000001", "secret1");
		assertTrue(AppTestSupport.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(member.id, App.currentUser.memberId);
		assertEquals(member.token, App.serverUrl);
		assertEquals("13800000001", login.getSharedPreferences("CAR", Context.MODE_PRIVATE).getString("username", ""));
	}

	@Test
	public void showsTheServersMessageForAWrongPassword() {
		ApiServer server = AppTestSupport.server();
		server.store().createMember("13800000002").password = "secret2";

		LoginActivity login = fill("13800000002", "wrong99");
		assertTrue(AppTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void sendsNothingWithAnEmptyPassword() {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember("13800000003");
		member.password = "secret3";

		LoginActivity login = fill("13800000003", "");
		AppTestSupport.runUntil(() -> false);
		assertEquals(0L, member.lastLogin);
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
