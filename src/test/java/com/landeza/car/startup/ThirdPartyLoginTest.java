/*
 * Tests third-party sign-in on LoginActivity and binding a phone number on
 * ThirdBandMobileActivity. StubShareSDK's static userId and userName decide which account a tap
 * signs in as, and signedOut resets them after each test. signIn taps a provider button and
 * returns the intent the log-in screen starts. Depending on whether the server already has a
 * member with that uid and phone, this is MainActivity or the bind screen. bindPhone drives the
 * bind screen, requesting a code and submitting either the code the server issued or a different
 * one.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.login.LoginActivity;
import com.landeza.car.activity.login.ThirdBandMobileActivity;
import com.landeza.car.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.Member;
import cn.sharesdk.framework.StubShareSDK;

/** Log in with WeChat, QQ or Weibo; bind a phone number to the third-party account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

	/**
	 * StubShareSDK's fields are static, so they are cleared after each test; otherwise the next
	 * test would start already signed in.
	 */
	@After
	public void signedOut() {
		StubShareSDK.userId = null;
		StubShareSDK.userName = "";
	}

	/** A finger on the button and off it again. */
	private static void tap(View button) {
		// A down event and an up event at the same point, 50 ms apart, are dispatched as real
		// touch events rather than through performClick, so any handling that reads touches still
		// runs.
		long now = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** The sign-in stand-in answers for this account; the log-in screen's button is tapped. */
	private Intent signIn(int button, String uid, String name) {
		// The account is set before LoginActivity is created and tapped, so the sign-in result
		// reports this uid and name. An assertion ensures a screen was started.
		StubShareSDK.userId = uid;
		StubShareSDK.userName = name;
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		tap(login.findViewById(button));
		Intent next = AppTestSupport.nextStarted(login);
		assertNotNull(next);
		return next;
	}

	/**
	 * Registers the com.tencent.mm package so that the WeChat button's installed-app check passes.
	 * weChatNeedsItsApp leaves it out to see the refusal.
	 */
	private static void installWeChat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
	}

	/**
	 * Gives a server member the uid the sign-in will report, so the log-in finds an existing
	 * account instead of asking for a phone.
	 */
	private Member bound(String phone, String uid) {
		ApiServer server = AppTestSupport.server();
		Member m = server.store().createMember(phone);
		m.uid = uid;
		return m;
	}

	@Test
	public void logsInWithWeChat() {
		AppTestSupport.server();
		Member member = bound("13800150061", "wx-15-61");
		installWeChat();
		Intent next = signIn(R.id.activity_login_wechat, "wx-15-61", "微信用户");
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(member.id, App.currentUser.memberId);
		// A WeChat log-in records lastLoginType "1" on the member and saves the uid under "UID" in
		// the "CAR" preferences.
		assertEquals("1", member.lastLoginType);
		assertEquals("wx-15-61", RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).getString("UID", ""));
	}

	@Test
	public void weChatNeedsItsApp() {
		AppTestSupport.server();
		StubShareSDK.userId = "wx-15-62";
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		tap(login.findViewById(R.id.activity_login_wechat));
		// The toast is checked right after the tap. The remaining work is then run so that a late
		// screen start would still be caught.
		assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
		AppTestSupport.runUntil(() -> true);
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void logsInWithQQAndWeibo() {
		AppTestSupport.server();
		Member qq = bound("13800150063", "qq-15-63");
		// QQ and Weibo are signed in one after the other, without installing an app; the second
		// log-in replaces App.currentUser.
		assertEquals(MainActivity.class.getName(), signIn(R.id.activity_login_qq, "qq-15-63", "QQ用户").getComponent().getClassName());
		assertEquals(qq.id, App.currentUser.memberId);
		Member weibo = bound("13800150064", "wb-15-64");
		assertEquals(MainActivity.class.getName(), signIn(R.id.activity_login_weibo, "wb-15-64", "微博用户").getComponent().getClassName());
		assertEquals(weibo.id, App.currentUser.memberId);
	}

	/** Fills the number, asks for the code, types the code the server sent, submits. */
	private ThirdBandMobileActivity bindPhone(Intent intent, String phone, boolean rightCode) {
		// The activity is built from the intent signIn returned, so it gets the uid and name the
		// log-in screen passed on.
		ThirdBandMobileActivity bind = Robolectric.buildActivity(ThirdBandMobileActivity.class, intent).setup().get();
		((EditText) bind.findViewById(R.id.fast_login_input_id)).setText(phone);
		AppTestSupport.click(bind.findViewById(R.id.fast_login_code_id));
		// The code is issued asynchronously, so the test waits until the server has one for this
		// phone.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.server().lastCode(phone) != null));
		String code = AppTestSupport.server().lastCode(phone);
		((EditText) bind.findViewById(R.id.fast_login_code_text_id)).setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
		AppTestSupport.click(bind.findViewById(R.id.fast_login_submit_id));
		return bind;
	}

	@Test
	public void newWeChatAccountBindsAPhoneAndIsRegistered() {
		ApiServer server = AppTestSupport.server();
		installWeChat();
		// This uid belongs to no member, so sign-in leads to the bind screen rather than
		// MainActivity.
		Intent bindScreen = signIn(R.id.activity_login_wechat, "wx-15-65", "小白车主");
		assertEquals(ThirdBandMobileActivity.class.getName(), bindScreen.getComponent().getClassName());

		ThirdBandMobileActivity bind = bindPhone(bindScreen, "13800150065", true);
		Intent main = AppTestSupport.nextStarted(bind);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// Binding creates the member with the sign-in's uid and name, and logs them in.
		Member member = server.member("13800150065");
		assertEquals("wx-15-65", member.uid);
		assertEquals("小白车主", member.name);
		assertEquals(member.id, App.currentUser.memberId);

		// the next WeChat log-in finds the account
		assertEquals(MainActivity.class.getName(), signIn(R.id.activity_login_wechat, "wx-15-65", "小白车主").getComponent().getClassName());
	}

	@Test
	public void aWrongCodeBindsNothing() {
		ApiServer server = AppTestSupport.server();
		installWeChat();
		Intent bindScreen = signIn(R.id.activity_login_wechat, "wx-15-66", "车主66");
		ThirdBandMobileActivity bind = bindPhone(bindScreen, "13800150066", false);
		// A wrong code produces the error toast, creates no member for the phone and starts no
		// screen.
		assertTrue(AppTestSupport.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(server.member("13800150066"));
		assertNull(shadowOf(bind).getNextStartedActivity());
	}

	@Test
	public void accountWithoutPhoneBindsOne() {
		ApiServer server = AppTestSupport.server();
		// This member already has the QQ uid. The bind screen carries that uid, and binding writes
		// the phone onto this same member instead of creating a new one.
		Member member = server.store().createMember("");
		member.uid = "qq-15-67";
		Intent bindScreen = signIn(R.id.activity_login_qq, "qq-15-67", "QQ车主");
		assertEquals(ThirdBandMobileActivity.class.getName(), bindScreen.getComponent().getClassName());
		assertEquals("qq-15-67", bindScreen.getStringExtra("uid"));

		ThirdBandMobileActivity bind = bindPhone(bindScreen, "13800150067", true);
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(bind).getComponent().getClassName());
		assertEquals("13800150067", member.mobile);
	}

	@Test
	public void aRegisteredPhoneIsSentToTheLogIn() {
		ApiServer server = AppTestSupport.server();
		// Because the phone is already registered, asking for a code shows a dialog instead of
		// sending one. Its btn_left leads to LoginActivity, and the uid stays unbound.
		server.store().createMember("13800150069");
		installWeChat();
		Intent bindScreen = signIn(R.id.activity_login_wechat, "wx-15-69", "车主69");
		ThirdBandMobileActivity bind = Robolectric.buildActivity(ThirdBandMobileActivity.class, bindScreen).setup().get();
		((EditText) bind.findViewById(R.id.fast_login_input_id)).setText("13800150069");
		AppTestSupport.click(bind.findViewById(R.id.fast_login_code_id));
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((android.widget.TextView) dialog.findViewById(R.id.titlebar_right_title)).getText().toString().contains("此手机号已注册过"));
		assertNull(server.lastCode("13800150069"));
		AppTestSupport.click(dialog.findViewById(R.id.btn_left));
		assertEquals(LoginActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
		assertNull(server.store().byUid("wx-15-69"));
	}

	@Test
	public void asksForThePicturesCodeForAThirdCode() {
		AppTestSupport.server();
		installWeChat();
		Intent bindScreen = signIn(R.id.activity_login_wechat, "wx-15-70", "车主70");
		// The shared check in LoginTest gets the phone, a callback that builds a bind screen from
		// the same intent and asks for a code, and the two names it needs from that screen.
		com.landeza.car.LoginTest.sendsTheThirdWithThePicture("13800150070", () -> {
			ThirdBandMobileActivity bind = Robolectric.buildActivity(ThirdBandMobileActivity.class, bindScreen).setup().get();
			((EditText) bind.findViewById(R.id.fast_login_input_id)).setText("13800150070");
			AppTestSupport.click(bind.findViewById(R.id.fast_login_code_id));
			return bind;
		}, "codeSender", "pendingCode");
	}
}
