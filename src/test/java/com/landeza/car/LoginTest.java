package com.landeza.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.login.ForgotPwdAActivity;
import com.landeza.car.activity.login.LoginActivity;
import com.landeza.car.activity.login.RegistAddCarActivity;
import com.landeza.car.activity.login.ValidateForgotCodeActivity;
import com.landeza.car.app.App;
import com.landeza.car.oldcar.AddCarByPlateTest;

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

	@Test
	public void logsInWithAnSmsCode() throws Exception {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember("13800000004");

		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.activity_login_username_edit)).setText("13800000004");
		// had the server asked for the picture's code (error 111 with its server_time), its popup reads
		// the picture, its field, then 关闭 and 提交; 关闭 closes it
		java.lang.reflect.Field asked = LoginActivity.class.getDeclaredField("pendingValue");
		asked.setAccessible(true);
		asked.set(login, "1700000000");
		((android.os.Handler) AppTestSupport.field(login, "handler")).sendEmptyMessage(3);
		android.widget.PopupWindow captcha = (android.widget.PopupWindow) AppTestSupport.field(login, "verifyCodeHelper");
		assertTrue(AppTestSupport.runUntil(captcha::isShowing));
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(captcha.getContentView(),
				R.id.code_image, R.id.code_input2, R.id.code_close_btn, R.id.code_submit_btn);
		AppTestSupport.click(captcha.getContentView().findViewById(R.id.code_close_btn));
		assertFalse(captcha.isShowing());
		AppTestSupport.click(login.findViewById(R.id.activity_register_validation));
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode("13800000004") != null));
		((EditText) login.findViewById(R.id.activity_login_code_edit)).setText(server.lastCode("13800000004"));
		AppTestSupport.click(login.findViewById(R.id.activity_login_ok));
		Intent next = AppTestSupport.nextStarted(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(member.token, App.serverUrl);
		// the picture's popup offers to send the code again: its 重新发送 sends one (the used one is gone) and closes it
		((android.os.Handler) AppTestSupport.field(login, "handler")).sendEmptyMessage(3);
		assertTrue(AppTestSupport.runUntil(captcha::isShowing));
		android.widget.TextView resend = captcha.getContentView().findViewById(R.id.code_tip_text);
		assertEquals("重新发送", resend.getText().toString());
		assertNull(server.lastCode("13800000004"));
		AppTestSupport.click(resend);
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode("13800000004") != null && !captcha.isShowing()));

		// a number the server does not know (701) is sent a sign-up code (type 6) and signs up with it
		LoginActivity signUp = Robolectric.setupActivity(LoginActivity.class);
		((EditText) signUp.findViewById(R.id.activity_login_username_edit)).setText("13800000014");
		AppTestSupport.click(signUp.findViewById(R.id.activity_register_validation));
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode("13800000014") != null));
		assertEquals("6", server.store().lastCode("13800000014").type());
		((EditText) signUp.findViewById(R.id.activity_login_code_edit)).setText(server.lastCode("13800000014"));
		AppTestSupport.click(signUp.findViewById(R.id.activity_login_ok));
		next = AppTestSupport.nextStarted(signUp);
		assertEquals(RegistAddCarActivity.class.getName(), next.getComponent().getClassName());
		Member created = server.member("13800000014");
		assertNotNull(created);
		assertEquals(created.token, App.serverUrl);
	}

	@Test
	public void resetsAForgottenPasswordWithAnSmsCode() {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember("13800000005");
		member.password = "old555";

		ValidateForgotCodeActivity validate = Robolectric.setupActivity(ValidateForgotCodeActivity.class);
		// the title bar on top; phone, code (获取验证码 beside it), then 下一步
		AddCarByPlateTest.titleBarOnTop(validate, R.id.common_back_btn, R.id.phone_input, R.id.code_input);
		AddCarByPlateTest.inFillingOrder(validate, R.id.phone_input, R.id.code_input, R.id.next_button);
		AddCarByPlateTest.inFillingOrder(validate, R.id.phone_input, R.id.send_code_text, R.id.next_button);
		((EditText) validate.findViewById(R.id.phone_input)).setText("13800000005");
		AppTestSupport.click(validate.findViewById(R.id.send_code_text));
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode("13800000005") != null));
		((EditText) validate.findViewById(R.id.code_input)).setText(server.lastCode("13800000005"));
		AppTestSupport.click(validate.findViewById(R.id.next_button));
		Intent next = AppTestSupport.nextStarted(validate);
		assertEquals(ForgotPwdAActivity.class.getName(), next.getComponent().getClassName());

		ForgotPwdAActivity reset = Robolectric.buildActivity(ForgotPwdAActivity.class, next).setup().get();
		AddCarByPlateTest.titleBarOnTop(reset, R.id.linearlayout_btn_back, R.id.passwordA, R.id.confirmA);
		((EditText) reset.findViewById(R.id.passwordA)).setText("new555");
		((EditText) reset.findViewById(R.id.confirmA)).setText("new555");
		AppTestSupport.click(reset.findViewById(R.id.confirm_btna));
		next = AppTestSupport.nextStarted(reset);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("new555", member.password);
	}
}
