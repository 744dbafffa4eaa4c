/*
 * Drives the host-setting screen and then a password log-in, both against the test ApiServer. The
 * address is typed with a space on each side. The test checks that the screen moves on to
 * WelcomActivity and that Constant.apiHost then equals the server's base URL exactly. It then logs
 * in by password as a member created with that phone and password. It expects MainActivity, a
 * recorded log-in on the member, and App.serverUrl equal to the member's token.
 */
package com.landeza.car.oldqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SetIpActivity;
import com.landeza.car.activity.WelcomActivity;
import com.landeza.car.activity.login.LoginActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import apiserver.Member;

/** The test screen that switches the API host. */
@RunWith(RobolectricTestRunner.class)
public class SetIpTest {

	@Test
	public void pointsTheNextLogInAtTheHostTyped() {
		// The server and its member have to exist before the screen is used, because the later
		// log-in is checked against this same Member object.
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember("13800180001");
		member.password = "secret18";
		// the app points somewhere else until the screen is used
		Constant.apiHost = "";

		SetIpActivity setIp = Robolectric.setupActivity(SetIpActivity.class);
		((EditText) setIp.findViewById(R.id.et_ip_input2)).setText(" " + server.baseUrl() + " ");
		// The typed value is the base URL with one space before it and one after it.
		AppTestSupport.click(setIp.findViewById(R.id.btn_ip_2));
		Intent next = AppTestSupport.nextStarted(setIp);
		assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
		// An exact match with baseUrl() shows that the screen stored the address without the
		// surrounding spaces.
		assertEquals(server.baseUrl(), Constant.apiHost);

		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// The password tag is clicked before the fields are filled, so the log-in goes through the
		// password form.
		AppTestSupport.click(login.findViewById(R.id.activity_login_tag_password_layout));
		((EditText) login.findViewById(R.id.activity_login_username_edit)).setText("13800180001");
		((EditText) login.findViewById(R.id.activity_login_password_edit)).setText("secret18");
		AppTestSupport.click(login.findViewById(R.id.activity_login_ok));
		next = AppTestSupport.nextStarted(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// lastLogin is set on the server's own Member, so a value above zero shows that the
		// request reached the host chosen on the SetIp screen.
		assertTrue(member.lastLogin > 0);
		assertEquals(member.token, App.serverUrl);
	}
}
