/*
 * Drives phone registration under Robolectric against the test ApiServer. ValidateCodeActivity
 * sends a code request, the code the server recorded is typed back, and SetPwdActivity then saves
 * the password on the server's member before RegistAddCarActivity is started. The other tests
 * check that a wrong code is refused with the server's toast and leaves no member, that mismatched
 * passwords are refused, and that a third code request asks for the picture code. askForCode is
 * the first step the first two tests share.
 */
package com.landeza.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.landeza.car.activity.login.RegistAddCarActivity;
import com.landeza.car.activity.login.SetPwdActivity;
import com.landeza.car.activity.login.ValidateCodeActivity;
import com.landeza.car.oldcar.AddCarByPlateTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/**
	 * Types the phone and taps the get-code button, and returns only once the server holds a code
	 * for that phone, so callers can read server.lastCode(phone) without getting null.
	 */
	private ValidateCodeActivity askForCode(ApiServer server, String phone) {
		ValidateCodeActivity validate = Robolectric.setupActivity(ValidateCodeActivity.class);
		((EditText) validate.findViewById(R.id.fast_login_input_id)).setText(phone);
		AppTestSupport.click(validate.findViewById(R.id.fast_login_code_id));
		// The request is answered asynchronously, so the test polls the server; assertTrue fails
		// the test if runUntil gives up first.
		assertTrue(AppTestSupport.runUntil(() -> server.lastCode(phone) != null));
		return validate;
	}

	@Test
	public void registersWithPhoneSmsCodeAndPassword() {
		ApiServer server = AppTestSupport.server();
		ValidateCodeActivity validate = askForCode(server, "13900000001");
		// the title bar on top; phone, code (获取验证码 beside it), then 提交
		AddCarByPlateTest.titleBarOnTop(validate, R.id.title_back, R.id.fast_login_input_id, R.id.fast_login_code_text_id);
		// Two checks because the code field and the get-code button sit side by side, and each
		// must come between the phone field and the submit button.
		AddCarByPlateTest.inFillingOrder(validate, R.id.fast_login_input_id, R.id.fast_login_code_text_id, R.id.fast_login_submit_id);
		AddCarByPlateTest.inFillingOrder(validate, R.id.fast_login_input_id, R.id.fast_login_code_id, R.id.fast_login_submit_id);
		((EditText) validate.findViewById(R.id.fast_login_code_text_id)).setText(server.lastCode("13900000001"));
		AppTestSupport.click(validate.findViewById(R.id.fast_login_submit_id));
		Intent next = AppTestSupport.nextStarted(validate);
		assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());

		// Built from the intent ValidateCodeActivity started, so the password screen gets the
		// extras it would get on a device.
		SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
		// one title bar at the top, one form, one 确定: activity_set_password's other sets stay hidden
		assertEquals("返回 | 设置密码 | 确定 | 跳过 |", AppTestSupport.screenText(setPwd));
		// The old-password field belongs to another form in the same layout and must stay hidden
		// here.
		assertFalse(setPwd.findViewById(R.id.et_old_pwd).isShown());
		assertTrue(setPwd.findViewById(R.id.set_pwd_view_id).isShown());
		((EditText) setPwd.findViewById(R.id.set_pwd_view_id)).setText("abc123");
		((EditText) setPwd.findViewById(R.id.confirm_pwd_view_id)).setText("abc123");
		AppTestSupport.click(setPwd.findViewById(R.id.set_pwd_submit_id));
		next = AppTestSupport.nextStarted(setPwd);
		assertEquals(RegistAddCarActivity.class.getName(), next.getComponent().getClassName());
		// Read from the server's store: the password typed in the form must have reached the
		// member unchanged.
		Member member = server.member("13900000001");
		assertNotNull(member);
		assertEquals("abc123", member.password);
	}

	@Test
	public void refusesAWrongCodeWithTheServersMessage() {
		ApiServer server = AppTestSupport.server();
		ValidateCodeActivity validate = askForCode(server, "13900000002");
		// If the issued code is 000000 it submits 111111, otherwise 000000, so the submitted code
		// never matches.
		String wrong = server.lastCode("13900000002").equals("000000") ? "111111" : "000000";
		((EditText) validate.findViewById(R.id.fast_login_code_text_id)).setText(wrong);
		// Clears earlier toasts so the wait below ends only on the toast from this submit.
		ShadowToast.reset();
		AppTestSupport.click(validate.findViewById(R.id.fast_login_submit_id));
		assertTrue(AppTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A refused code starts no activity and creates no member on the server.
		assertNull(shadowOf(validate).getNextStartedActivity());
		assertNull(server.member("13900000002"));
	}

	@Test
	public void refusesPasswordsThatDoNotMatch() {
		// Opened with no intent and no server setup; the mismatch toast is checked right after the
		// click, with no wait.
		SetPwdActivity setPwd = Robolectric.setupActivity(SetPwdActivity.class);
		((EditText) setPwd.findViewById(R.id.set_pwd_view_id)).setText("abc123");
		((EditText) setPwd.findViewById(R.id.confirm_pwd_view_id)).setText("abc124");
		AppTestSupport.click(setPwd.findViewById(R.id.set_pwd_submit_id));
		assertEquals(setPwd.getString(R.string.pwd_matching_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void asksForThePicturesCodeForAThirdCode() {
		// The lambda opens a fresh ValidateCodeActivity for the phone and taps get-code without
		// waiting, leaving the shared LoginTest check to decide what to wait for.
		LoginTest.sendsTheThirdWithThePicture("13900000005", () -> {
			ValidateCodeActivity validate = Robolectric.setupActivity(ValidateCodeActivity.class);
			((EditText) validate.findViewById(R.id.fast_login_input_id)).setText("13900000005");
			AppTestSupport.click(validate.findViewById(R.id.fast_login_code_id));
			return validate;
		}, "codeSender", "phone");
	}
}
