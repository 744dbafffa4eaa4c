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
import android.widget.PopupWindow;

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
import apiserver.Store;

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

	/** A log-in screen opened anew (its countdown holds 获取验证码 for 60 s) asks for a code for the phone. */
	private static LoginActivity askForCode(String phone) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.activity_login_username_edit)).setText(phone);
		AppTestSupport.click(login.findViewById(R.id.activity_register_validation));
		return login;
	}

	/** The code the stand-in drew on the picture of this server_time, as a user reads it. */
	public static String pictureCode(String serverTime) {
		for (java.util.Map<String, Object> p : AppTestSupport.server().store().table("pictureCodes")) {
			if (p.get("serverTime").equals(serverTime)) return (String) p.get("code");
		}
		return null;
	}

	/**
	 * A code screen, opened anew by ask (which taps its send), asks a code for a phone that had its two
	 * in ten minutes: the screen's popup (field popup) draws the picture of the server_time the screen
	 * keeps (field serverTime); that picture's code, read and typed, sends the SMS and closes the popup.
	 */
	public static void sendWithThePicture(String phone, java.util.function.Supplier<android.app.Activity> ask, String popup, String serverTime) {
		Store store = AppTestSupport.server().store();
		Store.SmsCode before = store.lastCode(phone);
		android.app.Activity screen = ask.get();
		PopupWindow captcha = (PopupWindow) AppTestSupport.field(screen, popup);
		assertTrue(AppTestSupport.runUntil(captcha::isShowing));
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.drawsPicture(captcha.getContentView().findViewById(R.id.code_image), 80)));
		drawnAsIs(captcha.getContentView().findViewById(R.id.code_image));
		assertEquals(before, store.lastCode(phone));
		((EditText) captcha.getContentView().findViewById(R.id.code_input2)).setText(pictureCode((String) AppTestSupport.field(screen, serverTime)));
		AppTestSupport.click(captcha.getContentView().findViewById(R.id.code_submit_btn));
		assertTrue(AppTestSupport.runUntil(() -> store.lastCode(phone) != before && !captcha.isShowing()));
	}

	/**
	 * The picture's view is laid out at the picture's own size (its pixels as dp): the picture fills
	 * it whole, as wide and as high as drawn, its four characters not squeezed.
	 */
	static void drawnAsIs(android.view.View view) {
		android.widget.ImageView picture = (android.widget.ImageView) view;
		android.graphics.drawable.Drawable d = picture.getDrawable();
		android.graphics.RectF own = (android.graphics.RectF) AppTestSupport.field(d, "mBitmapRect");
		float density = picture.getResources().getDisplayMetrics().density;
		android.graphics.Rect drawn = d.getBounds();
		assertEquals(new android.graphics.Rect(0, 0, picture.getWidth(), picture.getHeight()), drawn);
		assertTrue(drawn.width() + "x" + drawn.height(), drawn.width() >= own.width() * density && drawn.height() >= own.height() * density);
		assertEquals(own.width() / own.height(), (float) drawn.width() / drawn.height(), 1f / drawn.height());
	}

	/** Two codes for the phone, each from the code screen ask opens anew; then the third needs the picture, as above. */
	public static void sendsTheThirdWithThePicture(String phone, java.util.function.Supplier<android.app.Activity> ask, String popup, String serverTime) {
		Store store = AppTestSupport.server().store();
		for (int i = 0; i < 2; i++) {
			Store.SmsCode before = store.lastCode(phone);
			ask.get();
			assertTrue(AppTestSupport.runUntil(() -> store.lastCode(phone) != before));
		}
		sendWithThePicture(phone, ask, popup, serverTime);
	}

	/** As above, on the log-in screen. */
	public static void sendWithThePicture(String phone) {
		sendWithThePicture(phone, () -> askForCode(phone), "verifyCodeHelper", "pendingValue");
	}

	@Test
	public void asksForThePicturesCodeForAThirdCodeWithinTenMinutes() {
		ApiServer server = AppTestSupport.server();
		server.store().createMember("13800000006");
		for (int i = 0; i < 2; i++) {
			LoginActivity login = askForCode("13800000006");
			assertTrue(AppTestSupport.runUntil(() -> (int) AppTestSupport.field(login, "sendCodeCount") > 0));
		}
		Store.SmsCode second = server.store().lastCode("13800000006");
		// the third: the popup draws the picture, and no SMS is sent
		LoginActivity login = askForCode("13800000006");
		PopupWindow captcha = (PopupWindow) AppTestSupport.field(login, "verifyCodeHelper");
		assertTrue(AppTestSupport.runUntil(captcha::isShowing));
		android.view.View picture = captcha.getContentView().findViewById(R.id.code_image);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.drawsPicture(picture, 80)));
		drawnAsIs(picture);
		// 重新发送 with no code typed is refused: the same picture, no SMS
		String first = (String) AppTestSupport.field(login, "pendingValue");
		AppTestSupport.click(captcha.getContentView().findViewById(R.id.code_tip_text));
		assertTrue(AppTestSupport.runUntil(() -> first.equals(AppTestSupport.field(captcha, "serverTime"))));
		assertTrue(captcha.isShowing());
		assertEquals(second, server.store().lastCode("13800000006"));
		// a wrong code is refused with the server's words; a new picture is drawn
		EditText typed = captcha.getContentView().findViewById(R.id.code_input2);
		typed.setText("1111");
		ShadowToast.reset();
		AppTestSupport.click(captcha.getContentView().findViewById(R.id.code_submit_btn));
		assertTrue(AppTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals("图中验证码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(AppTestSupport.runUntil(() -> !first.equals(AppTestSupport.field(captcha, "serverTime"))));
		assertTrue(captcha.isShowing());
		assertEquals(second, server.store().lastCode("13800000006"));
		// the right one sends the SMS and closes the popup
		typed.setText(pictureCode((String) AppTestSupport.field(captcha, "serverTime")));
		AppTestSupport.click(captcha.getContentView().findViewById(R.id.code_submit_btn));
		assertTrue(AppTestSupport.runUntil(() -> server.store().lastCode("13800000006") != second && !captcha.isShowing()));
	}

	@Test
	public void forgotPasswordAsksForThePicturesCodeForAThirdCode() {
		AppTestSupport.server().store().createMember("13800000008");
		sendsTheThirdWithThePicture("13800000008", () -> {
			ValidateForgotCodeActivity validate = Robolectric.setupActivity(ValidateForgotCodeActivity.class);
			((EditText) validate.findViewById(R.id.phone_input)).setText("13800000008");
			AppTestSupport.click(validate.findViewById(R.id.send_code_text));
			return validate;
		}, "requestHelper", "phoneNumber");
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
		// a number too short to be a phone is called malformed, not unregistered
		((EditText) validate.findViewById(R.id.phone_input)).setText("1380000");
		AppTestSupport.click(validate.findViewById(R.id.send_code_text));
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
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
