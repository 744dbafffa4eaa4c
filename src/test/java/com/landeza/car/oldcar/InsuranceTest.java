/*
 * Robolectric tests for the insurance renewal screen. Each test seeds the in-process API server
 * with a member, and sometimes one car whose purchase date decides how close renewal is. It then
 * logs that member in, opens the screen and polls for what it loads. A due car shows the service
 * line and the renewal title, a car not yet due shows an insurer's number, and a member with no
 * car gets the call rows hidden. MasterInfoTest and ViolationQueryTest reuse logIn and
 * logInWithCar.
 */
package com.landeza.car.oldcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.InsuranceActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

	/** A member the server knows, with one car bought on the given day, logged in as the app's log-in leaves it. */
	static Map<String, Object> logInWithCar(String phone, String plate, String buyTime) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		Map<String, Object> car = new LinkedHashMap<>();
		// id and carId get the same fresh id, so a lookup by either key finds this row; isDefault
		// 1 makes it the member's default car.
		String carId = server.store().newId();
		car.put("id", carId);
		car.put("carId", carId);
		car.put("memberId", member.id);
		car.put("plate", plate);
		car.put("brand", "大众");
		car.put("brandId", "brand-vw");
		car.put("sery", "朗逸");
		car.put("seryId", "sery-lavida");
		car.put("model", "2019款 1.5L 自动舒适版");
		car.put("modelId", "model-lavida-15");
		car.put("buyTime", buyTime);
		car.put("mileage", 15000);
		car.put("userEngineno", "EA211K98765");
		car.put("userChassisno", "LSVAB2185J2123456");
		car.put("isDefault", 1);
		// The row goes straight into the store's cars table before log-in, so the car already
		// exists when the screen is opened.
		server.store().table("cars").add(car);
		logIn(member);
		return car;
	}

	static void logIn(Member member) {
		AppTestSupport.logIn(member);
		// After AppTestSupport.logIn, the user's id is copied into memberId, so both fields of
		// App.currentUser hold the member's id.
		App.currentUser.memberId = App.currentUser.id;
	}

	private static String daysFromNow(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, days);
		// Moves forward by the given days, then back three years: with 10 the result is the date
		// ten days ahead minus three years, so the car's three-year mark falls ten days from now.
		day.add(Calendar.YEAR, -3);
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}

	private static InsuranceActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceActivity.class);
		return Robolectric.buildActivity(InsuranceActivity.class, intent).setup().get();
	}

	@Test
	public void callsTheServiceLineToRenewADueCar() {
		// bought three years ago, ten days from now: the insurance falls due
		logInWithCar("13800160101", "粤B-16101", daysFromNow(10));
		InsuranceActivity screen = open();
		TextView phone = screen.findViewById(R.id.tv_fragcar_cellphone);
		// The number appears only after loading, so the test polls with runUntil instead of
		// reading it right after setup.
		assertTrue(AppTestSupport.runUntil(() -> phone.getText().toString().equals("4008-808-123")));
		assertEquals("车险续保", ((TextView) screen.findViewById(R.id.tv_actionbar_title)).getText().toString());

		AppTestSupport.click(phone);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("拨打续保电话", ((TextView) dialog.findViewById(R.id.tv_dialog_phone)).getText().toString());
		AppTestSupport.click(dialog.findViewById(R.id.rlayout_dialog_phone));
		// The dialog's row starts the call, recorded by the shadow as the next started ACTION_CALL
		// intent, and the dialog has closed by then.
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008-808-123", call.getData().toString());
		assertTrue(!dialog.isShowing());

		// an insurer of the list is called by its own number
		AppTestSupport.click(screen.findViewById(R.id.rlayout_fragcar_picc));
		// The insurer row opens a fresh dialog, taken as the latest one, whose row dials that
		// insurer's own number.
		AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.rlayout_dialog_phone));
		assertEquals("tel:95518", shadowOf(screen).getNextStartedActivity().getData().toString());
	}

	@Test
	public void showsTheInsurerForACarNotYetDue() {
		logInWithCar("13800160102", "粤B-16102", daysFromNow(90));
		InsuranceActivity screen = open();
		TextView phone = screen.findViewById(R.id.tv_fragcar_cellphone);
		// With the due day 90 days off, the screen shows the insurer's number rather than the
		// renewal line.
		assertTrue(AppTestSupport.runUntil(() -> phone.getText().toString().equals("95518")));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.call_us_view).getVisibility());
		AddCarByPlateTest.titleBarOnTop(screen, R.id.rlayout_actionbar, R.id.call_us_view, R.id.rlayout_fragcar_cic, R.id.tv_fragcar_cellphone);
	}

	@Test
	public void hidesTheCallLinesWithoutACar() {
		// A member with no car row at all, so both the call block and the hotline end up GONE.
		logIn(AppTestSupport.server().store().createMember("13800160103"));
		InsuranceActivity screen = open();
		assertTrue(AppTestSupport.runUntil(() -> screen.findViewById(R.id.call_us_view).getVisibility() == View.GONE));
		assertEquals(View.GONE, screen.findViewById(R.id.tv_fragcar_hotline).getVisibility());
	}
}
