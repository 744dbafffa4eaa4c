/*
 * Robolectric tests for the account-security screens, run against the in-process ApiServer from
 * AppTestSupport. Each test logs a member in with OldMine.logIn, types into the screen's fields
 * and clicks its buttons. It then waits with runUntil for the server's effect: a stored code, a
 * changed phone or password, or a toast. A screen change is followed by reading the Intent the
 * current activity started and building the next activity from it. The tests share static state,
 * namely App.currentUser, Constant.userPhone, Constant.deviceId, Constant.channelId and
 * ShadowToast. Tests that check a toast reset ShadowToast just before the click that should raise
 * it.
 */
package com.landeza.car.oldmine;

import static com.landeza.car.oldmine.OldMine.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.login.SetPwdAActivity;
import com.landeza.car.activity.login.SetPwdBrandActivity;
import com.landeza.car.activity.login.ValidateCodeBrandActivity;
import com.landeza.car.activity.mine.SafeActivity;
import com.landeza.car.activity.mine.UpdatePhoneActivity;
import com.landeza.car.activity.mine.VolidateCodeActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.Member;
import apiserver.Store;

/** The older account-security screens: bind a phone, change the phone, set a new password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

	/** Enters the phone on the brand code screen, asks for a code and submits it as sent. */
	private static void verifyOnBrandScreen(ValidateCodeBrandActivity validate, String phone) {
		// The code is only read back once runUntil has seen it in the server, because the send
		// request completes off the click's call stack.
		ApiServer server = AppTestSupport.server();
		((EditText) validate.findViewById(R.id.fast_login_input_id)).setText(phone);
		AppTestSupport.click(validate.findViewById(R.id.fast_login_send_code_id));
		// A false result from runUntil means the server never recorded a code for this phone, and
		// the test fails here rather than typing a null code.
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode(phone) != null));
		((EditText) validate.findViewById(R.id.fast_login_code_text_id)).setText(server.lastCode(phone));
		AppTestSupport.click(validate.findViewById(R.id.fast_login_submit_id));
	}

	@Test
	public void bindsPhoneFromAccountSafety() {
		Member member = logIn("13800170201");
		// A member that signed in by a third party has no phone yet.
		member.mobile = "";
		// Both copies are emptied: the server's member record and the app's cached current user.
		App.currentUser.mobile = "";

		SafeActivity safe = Robolectric.setupActivity(SafeActivity.class);
		TextView phoneText = (TextView) safe.findViewById(R.id.tv_phone);
		// With an empty mobile the safety screen shows 未绑定, and tapping that text starts the brand
		// code screen.
		assertEquals("未绑定", phoneText.getText().toString());
		AppTestSupport.click(phoneText);
		Intent next = AppTestSupport.nextStarted(safe);
		assertEquals(ValidateCodeBrandActivity.class.getName(), next.getComponent().getClassName());

		ValidateCodeBrandActivity validate = Robolectric.buildActivity(ValidateCodeBrandActivity.class, next).setup().get();
		// These layout checks are shared helpers from AddCarByPlateTest.
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(validate, R.id.skip_view, R.id.fast_login_input_id, R.id.fast_login_code_text_id);
		// phone, code (获取验证码 beside it), then 提交
		com.landeza.car.oldcar.AddCarByPlateTest.inFillingOrder(validate, R.id.fast_login_input_id, R.id.fast_login_code_text_id,
				R.id.fast_login_submit_id);
		com.landeza.car.oldcar.AddCarByPlateTest.inFillingOrder(validate, R.id.fast_login_input_id, R.id.fast_login_send_code_id,
				R.id.fast_login_submit_id);
		// the phone field's clear button shows its word (清除) over it, and empties the field
		EditText phone = (EditText) validate.findViewById(R.id.fast_login_input_id);
		// Any text will do here; the field only has to be non-empty before its clear button is
		// tried.
		phone.setText("139");
		assertTrue(AppTestSupport.screenText(validate).contains("清除"));
		AppTestSupport.click(validate.findViewById(R.id.clear_phone_view_id));
		assertEquals("", phone.getText().toString());
		// The bound number 13800170211 differs from the login number 13800170201, so the final
		// asserts show the new number was stored.
		verifyOnBrandScreen(validate, "13800170211");
		next = AppTestSupport.nextStarted(validate);
		assertEquals(SetPwdBrandActivity.class.getName(), next.getComponent().getClassName());

		SetPwdBrandActivity setPwd = Robolectric.buildActivity(SetPwdBrandActivity.class, next).setup().get();
		// one title at the top, one form, one 确定: activity_set_password's other sets stay hidden
		assertEquals("设置密码 | 确定 | 跳过 |", AppTestSupport.screenText(setPwd));
		assertFalse(setPwd.findViewById(R.id.et_old_pwd).isShown());
		((EditText) setPwd.findViewById(R.id.set_pwd_view_id)).setText("abc12345");
		((EditText) setPwd.findViewById(R.id.confirm_pwd_view_id)).setText("abc12345");
		AppTestSupport.click(setPwd.findViewById(R.id.set_pwd_submit_id));
		// The server stores the phone before its answer reaches the app's callback.
		assertTrue(AppTestSupport.runUntil(() -> "13800170211".equals(App.currentUser.mobile)));
		// By the time the app's user holds the number, the server's member must hold it too, along
		// with the typed password.
		assertEquals("13800170211", member.mobile);
		assertEquals("abc12345", member.password);
	}

	@Test
	public void showsBoundPhoneMasked() {
		logIn("13800170202");
		SafeActivity safe = Robolectric.setupActivity(SafeActivity.class);
		// Masking keeps the first three and last four digits: 13800170202 becomes 138 + **** +
		// 0202.
		assertEquals("138****0202", ((TextView) safe.findViewById(R.id.tv_phone)).getText().toString());
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(safe, R.id.titlebar_back__rl_root, R.id.ll_reset_pwd, R.id.tv_phone, R.id.ll_change_pwd);
		FavouritesRatingMessagesTest.saysWhatItDoes(safe, R.id.titlebar_back__img_back, R.drawable.ph_blue, "返回");
	}

	@Test
	public void refusesPhoneAnotherMemberHas() {
		logIn("13800170203");
		App.currentUser.mobile = "";
		// The screen is opened straight from an Intent with from = "1" instead of through
		// SafeActivity.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ValidateCodeBrandActivity.class);
		intent.putExtra("from", "1");
		ValidateCodeBrandActivity validate = Robolectric.buildActivity(ValidateCodeBrandActivity.class, intent).setup().get();
		// The other member is created after the screen is set up but before the send, so the
		// refusal must come from the send-code request itself.
		AppTestSupport.server().store().createMember("13800170204");
		((EditText) validate.findViewById(R.id.fast_login_input_id)).setText("13800170204");
		// Clearing earlier toasts makes runUntil wait for the one raised by this click.
		ShadowToast.reset();
		AppTestSupport.click(validate.findViewById(R.id.fast_login_send_code_id));
		assertTrue(AppTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals("当前手机号已被注册", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changesPhoneWithCode() {
		Member member = logIn("13800170205");
		ApiServer server = AppTestSupport.server();

		VolidateCodeActivity validate = Robolectric.setupActivity(VolidateCodeActivity.class);
		// back on top, then phone, code and 下一步 as they are filled
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(validate, R.id.update_backbutton, R.id.phone_et, R.id.check_code);
		com.landeza.car.oldcar.AddCarByPlateTest.inFillingOrder(validate, R.id.phone_et, R.id.check_code, R.id.next_btn);
		// the phone field's clear button shows the clear image
		FavouritesRatingMessagesTest.saysWhatItDoes(validate, R.id.clear, android.R.drawable.ic_menu_close_clear_cancel, "清除");
		((EditText) validate.findViewById(R.id.phone_et)).setText("13800170215");
		AppTestSupport.click(validate.findViewById(R.id.send_code_btn));
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode("13800170215") != null));
		((EditText) validate.findViewById(R.id.check_code)).setText(server.lastCode("13800170215"));
		AppTestSupport.click(validate.findViewById(R.id.next_btn));
		// A verified code leaves the new phone in Constant.userPhone, so the test waits on that
		// static field.
		assertTrue(AppTestSupport.runUntil(() -> "13800170215".equals(Constant.userPhone)));
		// the checked code moves the user on to the new password for that phone
		assertEquals(UpdatePhoneActivity.class.getName(), AppTestSupport.nextStarted(validate).getComponent().getClassName());

		// This activity is built with setupActivity, without the Intent just started.
		UpdatePhoneActivity update = Robolectric.setupActivity(UpdatePhoneActivity.class);
		// the new password and its repeat, as updatePhone() reads them: hinted and typed as passwords
		EditText password = (EditText) update.findViewById(R.id.text_password);
		EditText repeat = (EditText) update.findViewById(R.id.text_confirm_password);
		assertEquals("新密码（6-18位）", password.getHint().toString());
		assertEquals("再次输入新密码", repeat.getHint().toString());
		for (EditText field : new EditText[] {password, repeat}) {
			// TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128) gives 129, so each field
			// must be exactly a masked text field.
			assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
		}
		((EditText) update.findViewById(R.id.text_password)).setText("pass1705");
		((EditText) update.findViewById(R.id.text_confirm_password)).setText("pass1705");
		AppTestSupport.click(update.findViewById(R.id.updatepassword_btn));
		Intent next = AppTestSupport.nextStarted(update);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The member's phone moved from the login number 13800170205 to 13800170215.
		assertEquals("13800170215", member.mobile);
		assertEquals("pass1705", member.password);
	}

	@Test
	public void refusesWrongCode() {
		logIn("13800170206");
		ApiServer server = AppTestSupport.server();
		VolidateCodeActivity validate = Robolectric.setupActivity(VolidateCodeActivity.class);
		((EditText) validate.findViewById(R.id.phone_et)).setText("13800170216");
		AppTestSupport.click(validate.findViewById(R.id.send_code_btn));
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode("13800170216") != null));
		// This always picks a code that differs from the one issued: an issued 000000 gives
		// 111111, and anything else gives 000000.
		String wrong = server.lastCode("13800170216").equals("000000") ? "111111" : "000000";
		((EditText) validate.findViewById(R.id.check_code)).setText(wrong);
		ShadowToast.reset();
		AppTestSupport.click(validate.findViewById(R.id.next_btn));
		assertTrue(AppTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null));
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// The refused code leaves Constant.userPhone empty.
		assertEquals("", Constant.userPhone);
	}

	/** Asks a code for the phone on the code screen, opened anew (its countdown holds the button for 60 s). */
	private static void askForCode(String phone) {
		VolidateCodeActivity validate = Robolectric.setupActivity(VolidateCodeActivity.class);
		((EditText) validate.findViewById(R.id.phone_et)).setText(phone);
		// Resetting here means a caller waiting on getLatestToast sees only a toast raised by this
		// click.
		ShadowToast.reset();
		AppTestSupport.click(validate.findViewById(R.id.send_code_btn));
	}

	@Test
	public void refusesCodesTooCloseTogetherOrPastTheDay() {
		logIn("13800170208");
		Store store = AppTestSupport.server().store();
		// Two sends must each store a new code. The check is by identity (!=), so a new SmsCode
		// object in the store counts as a new send.
		for (int i = 0; i < 2; i++) {
			Store.SmsCode before = store.lastCode("13800170218");
			askForCode("13800170218");
			assertTrue(AppTestSupport.runUntil(() -> store.lastCode("13800170218") != before));
		}
		// The second code is kept to prove that the refused third send stores nothing.
		Store.SmsCode second = store.lastCode("13800170218");
		// the third within ten minutes (struts 7)
		askForCode("13800170218");
		assertTrue(AppTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null));
		// SmsLimitCallback's own words for struts 7
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("短信发得太密集"));
		assertEquals(second, store.lastCode("13800170218"));
		// three more, each with the picture's code on the log-in screen: the day's five are sent (struts 1)
		for (int i = 0; i < 3; i++) com.landeza.car.LoginTest.sendWithThePicture("13800170218");
		// Two codes from the loop plus three from the log-in screen make five sent; the third
		// attempt on this screen was refused and stored nothing.
		Store.SmsCode fifth = store.lastCode("13800170218");
		askForCode("13800170218");
		assertTrue(AppTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null));
		// The sixth attempt gets the daily-limit message, and the store's last code is still the
		// fifth.
		assertEquals("当天短信已超出发送限制，请明天再来试试吧", ShadowToast.getTextOfLatestToast());
		assertEquals(fifth, store.lastCode("13800170218"));
	}

	@Test
	public void brandCodeScreenRefusesAThirdCodeTooClose() {
		logIn("13800170209");
		App.currentUser.mobile = "";
		Store store = AppTestSupport.server().store();
		Store.SmsCode sent = null;
		// Three attempts from fresh screens. Only the first two wait for a new code; the third is
		// expected to be refused.
		for (int i = 0; i < 3; i++) {
			// The chained assignment leaves sent holding the code seen before the latest attempt.
			// After the loop that is the second code: null or an older code, then code 1, then
			// code 2.
			Store.SmsCode before = sent = store.lastCode("13800170219");
			ValidateCodeBrandActivity validate = Robolectric.setupActivity(ValidateCodeBrandActivity.class);
			((EditText) validate.findViewById(R.id.fast_login_input_id)).setText("13800170219");
			ShadowToast.reset();
			AppTestSupport.click(validate.findViewById(R.id.fast_login_send_code_id));
			// No code is awaited for the third attempt; the wait after the loop is for its toast
			// instead.
			if (i < 2) assertTrue(AppTestSupport.runUntil(() -> store.lastCode("13800170219") != before));
		}
		assertTrue(AppTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null));
		// The brand code screen words this refusal differently from VolidateCodeActivity's 短信发得太密集
		// message.
		assertEquals("短信发送过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, store.lastCode("13800170219"));
	}

	@Test
	public void setsNewPasswordAfterCode() {
		Member member = logIn("13800170207");
		member.password = "old17207";
		// What the brand code screen keeps once a code sent to the number is verified.
		Constant.deviceId = "13800170207";
		// The code is issued straight in the store with newCode, so no screen has to send it.
		Constant.channelId = AppTestSupport.server().store().newCode("13800170207", "2");

		SetPwdAActivity setPwd = Robolectric.setupActivity(SetPwdAActivity.class);
		assertEquals("设置密码 | 确定 | 跳过 |", AppTestSupport.screenText(setPwd));
		// The plain button btn_set_pwd stays hidden; only the set_pwd_submit_id form is in use.
		assertFalse(setPwd.findViewById(R.id.btn_set_pwd).isShown());
		((EditText) setPwd.findViewById(R.id.set_pwd_view_id)).setText("new17207");
		((EditText) setPwd.findViewById(R.id.confirm_pwd_view_id)).setText("new17207");
		AppTestSupport.click(setPwd.findViewById(R.id.set_pwd_submit_id));
		Intent next = AppTestSupport.nextStarted(setPwd);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The password changed from old17207 to new17207 without the old one being typed.
		assertEquals("new17207", member.password);
	}
}
