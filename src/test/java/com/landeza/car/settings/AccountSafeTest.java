/*
 * Robolectric tests of account and security, reached from SetActivity. They change or bind a phone
 * through ChangePhoneNumActivity with SMS codes read back from the test server, change or first
 * set a password through ResetPwdActivity, and bind and unbind third-party accounts through
 * StubShareSDK. Each open helper taps the row, asserts the started intent's target class, and
 * builds the next activity from that very intent, so extras pass along as in the app. Server work
 * is asynchronous, so results are awaited with runUntil before the member object is inspected. The
 * stub's static sign-in fields are reset after every test by nobodySignsIn.
 */
package com.landeza.car.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.login.LoginActivity;
import com.landeza.car.activity.mine.AccountSafeActivity;
import com.landeza.car.activity.mine.ChangePhoneNumActivity;
import com.landeza.car.activity.mine.ResetPwdActivity;
import com.landeza.car.activity.mine.SetActivity;
import com.landeza.car.activity.mine.SetPasswordForChangePhoneActivity;
import com.landeza.car.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.StubShareSDK;

import apiserver.ApiServer;
import apiserver.Member;

/** Account and security (from the settings screen): phone number, password, third-party bindings. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

	/**
	 * The account screen is built from the intent SetActivity started, not from a fresh one.
	 */
	private static AccountSafeActivity openAccountSafe() {
		SetActivity set = Robolectric.setupActivity(SetActivity.class);
		AppTestSupport.click(set.findViewById(R.id.ll_accountsafe));
		Intent next = shadowOf(set).getNextStartedActivity();
		assertEquals(AccountSafeActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AccountSafeActivity.class, next).setup().get();
	}

	private static ChangePhoneNumActivity openChangePhone(AccountSafeActivity safe) {
		AppTestSupport.click(safe.findViewById(R.id.safe_phone_bind));
		Intent next = shadowOf(safe).getNextStartedActivity();
		assertEquals(ChangePhoneNumActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ChangePhoneNumActivity.class, next).setup().get();
	}

	@Test
	public void changesThePhoneNumberAndLogsInWithTheNewOne() {
		ApiServer server = AppTestSupport.server();
		Member member = SettingsTest.logIn("13800140011", "secret11");
		AccountSafeActivity safe = openAccountSafe();
		// The number is masked: the first three and last four digits show, with four asterisks
		// between.
		assertEquals("138****0011", ((TextView) safe.findViewById(R.id.safe_phone_number)).getText().toString());

		ChangePhoneNumActivity change = openChangePhone(safe);
		assertEquals("更换手机号", ((TextView) change.findViewById(R.id.tv_title_bar_text)).getText().toString());
		((EditText) change.findViewById(R.id.et_change_phone_mobile)).setText("13800140012");
		AppTestSupport.click(change.findViewById(R.id.bt_change_phone_submit));
		// The code is sent asynchronously; the test waits until the server has recorded one for
		// the new number.
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode("13800140012") != null));
		((EditText) change.findViewById(R.id.et_change_phone_code)).setText(server.lastCode("13800140012"));
		AppTestSupport.click(change.findViewById(R.id.bt_change_phone_next_step));
		// The change screen finishes only once the server has accepted the code.
		assertTrue(AppTestSupport.runUntil(change::isFinishing));
		assertEquals("13800140012", member.mobile);
		// The still-open account screen shows the new masked number without being reopened.
		assertEquals("138****0012", ((TextView) safe.findViewById(R.id.safe_phone_number)).getText().toString());

		// the next start logs in with the new number
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putInt("patchVersion", 1).commit();
		// Clearing the current user makes the splash screen log in again from what the app stored.
		App.currentUser = null;
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent next = AppTestSupport.nextStarted(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Same member id, now with the new mobile.
		assertEquals(member.id, App.currentUser.memberId);
		assertEquals("13800140012", App.currentUser.mobile);
	}

	@Test
	public void bindsAPhoneNumberWithAPasswordToAWeChatMember() {
		ApiServer server = AppTestSupport.server();
		// The member has no mobile, only a third-party account keyed by its uid.
		Member member = server.store().createMember(null);
		member.uid = "wx-1380014021";
		member.accounts.add(Map.of("type", "2", "name", "微信用户", "account", member.uid));
		// what the app's log-in by uid sets
		AppTestSupport.logIn(member);

		AccountSafeActivity safe = openAccountSafe();
		// The unbound-phone row is shown.
		assertTrue(safe.findViewById(R.id.safe_phone_unbind).isShown());
		// 修改密码 shows, but asks for a phone first
		AppTestSupport.click(safe.findViewById(R.id.safe_change_pwd_row));
		assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
		// No screen is started; only the toast appears.
		assertNull(shadowOf(safe).getNextStartedActivity());
		ChangePhoneNumActivity change = openChangePhone(safe);
		// Binding passes type 1 to the shared change screen.
		assertEquals(1, change.getIntent().getIntExtra("type", 0));
		assertEquals("绑定手机", ((TextView) change.findViewById(R.id.tv_title_bar_text)).getText().toString());
		((EditText) change.findViewById(R.id.et_change_phone_mobile)).setText("13800140021");
		AppTestSupport.click(change.findViewById(R.id.bt_change_phone_submit));
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode("13800140021") != null));
		((EditText) change.findViewById(R.id.et_change_phone_code)).setText(server.lastCode("13800140021"));
		AppTestSupport.click(change.findViewById(R.id.bt_change_phone_next_step));
		// Binding does not finish here; it goes on to setting a password.
		Intent next = AppTestSupport.nextStarted(change);
		assertEquals(SetPasswordForChangePhoneActivity.class.getName(), next.getComponent().getClassName());

		SetPasswordForChangePhoneActivity setPwd = Robolectric.buildActivity(SetPasswordForChangePhoneActivity.class, next).setup().get();
		// one title bar at the top, one form, one 确定: activity_set_password's other sets stay hidden
		assertEquals("返回 | 设定密码 | 确定 |", AppTestSupport.screenText(setPwd));
		assertFalse(setPwd.findViewById(R.id.set_pwd_view_id).isShown());
		assertTrue(setPwd.findViewById(R.id.et_old_pwd).isShown());
		((EditText) setPwd.findViewById(R.id.et_old_pwd)).setText("secret21");
		((EditText) setPwd.findViewById(R.id.et_repeat_pwd)).setText("secret22");
		AppTestSupport.click(setPwd.findViewById(R.id.btn_set_pwd));
		// Unequal passwords are caught on the screen, before any request.
		assertEquals(setPwd.getString(R.string.password_not_the_same), ShadowToast.getTextOfLatestToast());
		((EditText) setPwd.findViewById(R.id.et_repeat_pwd)).setText("secret21");
		AppTestSupport.click(setPwd.findViewById(R.id.btn_set_pwd));
		assertTrue(AppTestSupport.runUntil(setPwd::isFinishing));
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// Finishing the password screen also finishes the change screen behind it.
		assertTrue(change.isFinishing());
		assertEquals("13800140021", member.mobile);
		assertEquals("secret21", member.password);
		assertEquals("138****0021", ((TextView) safe.findViewById(R.id.safe_phone_number)).getText().toString());
		// The server finds the same member by the new mobile.
		assertEquals(member, server.store().byMobile("13800140021"));
		// with the phone bound, 修改密码 opens the password screen
		openChangePassword(safe);
	}

	@Test
	public void refusesAWrongCodeForTheNewNumber() {
		ApiServer server = AppTestSupport.server();
		Member member = SettingsTest.logIn("13800140013", "secret13");
		ChangePhoneNumActivity change = openChangePhone(openAccountSafe());
		((EditText) change.findViewById(R.id.et_change_phone_mobile)).setText("13800140014");
		AppTestSupport.click(change.findViewById(R.id.bt_change_phone_submit));
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode("13800140014") != null));
		((EditText) change.findViewById(R.id.et_change_phone_code)).setText("000000".equals(server.lastCode("13800140014")) ? "111111" : "000000");
		AppTestSupport.click(change.findViewById(R.id.bt_change_phone_next_step));
		assertTrue(AppTestSupport.runUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		// The screen stays open and the mobile is unchanged.
		assertTrue(!change.isFinishing());
		assertEquals("13800140013", member.mobile);
	}

	@Test
	public void refusesTheNumberItIsAlreadyBoundTo() {
		AppTestSupport.server();
		SettingsTest.logIn("13800140015", "secret15");
		ChangePhoneNumActivity change = openChangePhone(openAccountSafe());
		((EditText) change.findViewById(R.id.et_change_phone_mobile)).setText("13800140015");
		AppTestSupport.click(change.findViewById(R.id.bt_change_phone_submit));
		// The current number is refused on the screen, and no code is sent for it.
		assertEquals("您当前已经绑定该手机号", ShadowToast.getTextOfLatestToast());
		assertNull(AppTestSupport.server().lastCode("13800140015"));
	}

	private static ResetPwdActivity openChangePassword(AccountSafeActivity safe) {
		AppTestSupport.click(safe.findViewById(R.id.safe_change_pwd_row));
		Intent next = shadowOf(safe).getNextStartedActivity();
		assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());
		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
		// The condition never holds, so this only lets the screen's startup work settle before it
		// is returned.
		AppTestSupport.runUntil(() -> false);
		return reset;
	}

	/**
	 * Fills the old, new and confirm fields in that order, then taps confirm.
	 */
	private static void fillPasswords(ResetPwdActivity reset, String old, String password, String confirm) {
		((EditText) reset.findViewById(R.id.et_old_pwd)).setText(old);
		((EditText) reset.findViewById(R.id.et_new_pwd)).setText(password);
		((EditText) reset.findViewById(R.id.et_confirm_pwd)).setText(confirm);
		AppTestSupport.click(reset.findViewById(R.id.btn_confirm));
	}

	@Test
	public void changesMyPasswordAndLogsInWithTheNewOne() {
		AppTestSupport.server();
		Member member = SettingsTest.logIn("13800140031", "secret31");
		ResetPwdActivity reset = openChangePassword(openAccountSafe());
		assertEquals("修改密码", ((TextView) reset.findViewById(R.id.titlebar_back__tv_title)).getText().toString());
		fillPasswords(reset, "secret31", "newpass31", "newpass31");
		assertTrue(AppTestSupport.runUntil(reset::isFinishing));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("newpass31", member.password);
		// The new password is also saved in the "CAR" preferences.
		assertEquals("newpass31", RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE)
				.getString("password", ""));

		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// Switches the log-in screen to the password form before filling it.
		AppTestSupport.click(login.findViewById(R.id.activity_login_tag_password_layout));
		((EditText) login.findViewById(R.id.activity_login_username_edit)).setText("13800140031");
		((EditText) login.findViewById(R.id.activity_login_password_edit)).setText("newpass31");
		AppTestSupport.click(login.findViewById(R.id.activity_login_ok));
		Intent next = AppTestSupport.nextStarted(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(member.id, App.currentUser.memberId);
	}

	@Test
	public void refusesAWrongOldPasswordAndUnequalNewOnes() {
		AppTestSupport.server();
		Member member = SettingsTest.logIn("13800140032", "secret32");
		ResetPwdActivity reset = openChangePassword(openAccountSafe());
		fillPasswords(reset, "secret32", "newpass32", "newpass33");
		// The mismatch is caught at once on the screen; the wrong old password is caught later by
		// the server.
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		fillPasswords(reset, "wrong32", "newpass32", "newpass32");
		assertTrue(AppTestSupport.runUntil(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		assertTrue(!reset.isFinishing());
		assertEquals("secret32", member.password);
	}

	@Test
	public void setsAFirstPasswordFromTheStartUpPrompt() {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember("13800140033");
		// what the app's log-in by SMS code sets
		AppTestSupport.logIn(member);

		// as question2.PasswordDialogListener starts it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class);
		// The "main" extra turns the screen into first-password mode, where an empty old password
		// is accepted.
		intent.putExtra("activity", "main");
		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
		assertEquals("设置密码", ((TextView) reset.findViewById(R.id.titlebar_back__tv_title)).getText().toString());
		fillPasswords(reset, "", "first33", "first33");
		assertTrue(AppTestSupport.runUntil(reset::isFinishing));
		assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
		assertEquals("first33", member.password);
	}

	@After
	public void nobodySignsIn() {
		// Static stub fields outlive a test, so they are reset to keep a later test from signing
		// in with this identity.
		StubShareSDK.userId = null;
		StubShareSDK.userName = "";
	}

	/**
	 * Scans the member's accounts for one whose "type" equals the given string; comparing with
	 * type.equals means an entry without a type never matches.
	 */
	private static boolean hasAccount(Member member, String type) {
		for (Map<String, Object> a : member.accounts) {
			if (type.equals(a.get("type"))) {
				return true;
			}
		}
		return false;
	}

	private static void confirmUnbind() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The right dialog button confirms the unbind.
		AppTestSupport.click(dialog.findViewById(R.id.dialogButtonRight));
	}

	@Test
	public void bindsAndUnbindsWeibo() {
		AppTestSupport.server();
		Member member = SettingsTest.logIn("13800140041", "secret41");
		AccountSafeActivity safe = openAccountSafe();
		TextView weiboName = (TextView) safe.findViewById(R.id.safe_weibo_name);
		// The stub's sign-in will return this uid and name.
		StubShareSDK.userId = "wb-1380014041";
		StubShareSDK.userName = "微博车主";
		AppTestSupport.click(safe.findViewById(R.id.safe_weibo_bind));
		// The screen changes once the server's answer is back; the server's list (not thread-safe) is read after that.
		assertTrue(AppTestSupport.runUntil(() -> weiboName.isShown()));
		assertTrue(hasAccount(member, "3"));
		assertEquals("微博车主", weiboName.getText().toString());
		// Binding also set the member's uid to the one the stub returned.
		assertEquals("wb-1380014041", member.uid);

		AppTestSupport.click(safe.findViewById(R.id.safe_weibo_bind));
		confirmUnbind();
		assertTrue(AppTestSupport.runUntil(() -> safe.findViewById(R.id.safe_weibo_unbind).isShown()));
		// Unbinding removed the type "3" entry while the type "1" entry stayed.
		assertTrue(!hasAccount(member, "3"));
		assertTrue(hasAccount(member, "1"));
	}

	@Test
	public void keepsTheLastBinding() {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(null);
		member.uid = "qq-1380014042";
		member.accounts.add(Map.of("type", "4", "name", "QQ车主", "account", member.uid));
		AppTestSupport.logIn(member);

		AccountSafeActivity safe = openAccountSafe();
		assertEquals("QQ车主", ((TextView) safe.findViewById(R.id.safe_qq_name)).getText().toString());
		AppTestSupport.click(safe.findViewById(R.id.safe_qq_bind));
		confirmUnbind();
		// The only binding cannot be removed.
		assertEquals("至少有一种以上绑定关系才能解绑", ShadowToast.getTextOfLatestToast());
		// The condition never holds, so this lets any pending request run before the member is
		// checked.
		AppTestSupport.runUntil(() -> false);
		assertTrue(hasAccount(member, "4"));
		assertTrue(safe.findViewById(R.id.safe_qq_name).isShown());
	}

	@Test
	public void asksForThePicturesCodeForAThirdCode() {
		SettingsTest.logIn("13800140071", "secret71");
		AccountSafeActivity safe = openAccountSafe();
		// The shared check in LoginTest gets the new number, a step that opens the change screen
		// and asks for a code, and two names. It calls the step itself.
		com.landeza.car.LoginTest.sendsTheThirdWithThePicture("13800140072", () -> {
			ChangePhoneNumActivity change = openChangePhone(safe);
			((EditText) change.findViewById(R.id.et_change_phone_mobile)).setText("13800140072");
			AppTestSupport.click(change.findViewById(R.id.bt_change_phone_submit));
			return change;
		}, "verifyHelper", "pendingPhone");
	}
}
