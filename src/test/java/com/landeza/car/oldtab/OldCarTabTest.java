package com.landeza.car.oldtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.CarActivity;
import com.landeza.car.activity.car.CarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** The older car tab (CarFragment): the car's mileage, score and fuel use, the mileage update, the evaluation. */
@RunWith(RobolectricTestRunner.class)
public class OldCarTabTest {

	/** A member the server knows, with one car; logged in the way the app's own log-in leaves it. */
	private static Member logIn(String phone, String sery) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		Map<String, Object> car = new LinkedHashMap<>();
		car.put("id", "car-" + phone);
		car.put("carId", "car-" + phone);
		car.put("carId4S", "");
		car.put("memberId", member.id);
		car.put("plate", "粤-B" + phone.substring(6));
		car.put("sery", sery);
		car.put("modelId", "model-" + phone);
		// insured till half a year from now: the evaluation takes nothing off for the insurance
		car.put("buyTime", LocalDate.now().minusYears(2).plusMonths(6).toString());
		car.put("mileage", 12000);
		car.put("isDefault", 1);
		server.store().table("cars").add(car);
		AppTestSupport.logIn(member);
		return member;
	}

	private static Map<String, Object> car(Member member) {
		return AppTestSupport.server().store().rows("cars", member.id).get(0);
	}

	/** Attaches the tab to a plain FragmentActivity, the way MainActivity attaches its tabs. */
	private static FragmentActivity host(CarFragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return activity;
	}

	private static String text(FragmentActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void refuel(Member member, String carId, String created, int mileage, String volume, double expense) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", AppTestSupport.server().store().newId());
		row.put("memberId", member.id);
		row.put("carId", carId);
		row.put("kind", "refueling");
		row.put("created", created);
		row.put("mileage", String.valueOf(mileage));
		row.put("volume", volume);
		row.put("expense", expense);
		AppTestSupport.server().store().table("costs").add(row);
	}

	/** Opens the tab, asks for the evaluation and enters a mileage in the dialog that opens. */
	private static FragmentActivity enterMileage(String mileage) {
		FragmentActivity activity = host(new CarFragment());
		assertTrue(AppTestSupport.runUntil(() -> text(activity, R.id.mileage).equals("12000公里")));
		AppTestSupport.click(activity.findViewById(R.id.yearly_report_btn));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// one field and one pair of buttons: the store's set of the shared layout is hidden
		assertTrue(dialog.findViewById(R.id.mileage_input).isShown() && !dialog.findViewById(R.id.dialog_input).isShown() && !dialog.findViewById(R.id.dialog_confirm).isShown());
		EditText input = (EditText) dialog.findViewById(R.id.mileage_input);
		assertEquals("12000", input.getText().toString());
		input.setText(mileage);
		AppTestSupport.click(dialog.findViewById(R.id.input_popup_yes));
		return activity;
	}

	@Test
	public void showsCarScoreAndFuelAndOpensEvaluation() {
		Member member = logIn("13800210001", "");
		String month = LocalDate.now().withDayOfMonth(1).toString();
		refuel(member, "car-13800210001", month, 11000, "40", 13860);
		refuel(member, "car-13800210001", month, 11500, "40", 13860);

		FragmentActivity activity = host(new CarFragment());
		// the server's evaluation: 12000 km without a service takes 20 off, fuel notes missing 5
		assertTrue(AppTestSupport.runUntil(() -> text(activity, R.id.car_score_percent).equals("75")));
		assertEquals("12000公里", text(activity, R.id.mileage));
		assertEquals("75%车主", text(activity, R.id.car_score));
		assertTrue(AppTestSupport.runUntil(() -> text(activity, R.id.mpg_avg_status).equals("同车型平均耗油8.0升/百公里")));
		// the year's fuel expense a month so far (27720 divides by every month number)
		String fee = String.valueOf(27720 / LocalDate.now().getMonthValue());
		assertEquals("本月油费 " + fee + " 元", text(activity, R.id.cars_yh_txt));

		// without a car of his own bought (no category) the evaluation opens on the default model
		AppTestSupport.click(activity.findViewById(R.id.yearly_report_btn));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().contains("默认车型"));
		AppTestSupport.click(dialog.findViewById(R.id.layout_eliminate_car));
		Intent next = AppTestSupport.nextStarted(activity);
		assertNotNull(next);
		assertEquals(CarActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void updatesMileageThenOpensEvaluation() {
		Member member = logIn("13800210011", "卡罗拉");
		FragmentActivity activity = enterMileage("15000");

		Intent next = AppTestSupport.nextStarted(activity);
		assertNotNull(next);
		assertEquals(CarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("15000", String.valueOf(car(member).get("mileage")));
		assertEquals("15000公里", text(activity, R.id.mileage));
	}

	@Test
	public void asksPurchaseDateBeforeMileage() {
		Member member = logIn("13800210031", "卡罗拉");
		car(member).put("buyTime", "");
		FragmentActivity activity = host(new CarFragment());
		assertTrue(AppTestSupport.runUntil(() -> text(activity, R.id.mileage).equals("12000公里")));

		AppTestSupport.click(activity.findViewById(R.id.yearly_report_btn));
		Dialog purchase = ShadowDialog.getLatestDialog();
		assertNotNull(purchase.findViewById(R.id.car_train_bar));
		AppTestSupport.click(purchase.findViewById(R.id.icon_popup_yes));

		// the date on the wheels (today) is stored, then the mileage is asked for
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != purchase
				&& ShadowDialog.getLatestDialog().findViewById(R.id.mileage_input) != null));
		assertEquals(LocalDate.now().toString(), String.valueOf(car(member).get("buyTime")));
	}

	@Test
	public void refusesMileageBelowLastRecorded() {
		Member member = logIn("13800210021", "卡罗拉");
		FragmentActivity activity = enterMileage("8000");

		assertTrue(AppTestSupport.runUntil(() -> "里程不能小于上次记录的12000公里".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("12000", String.valueOf(car(member).get("mileage")));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(AppTestSupport.nextStarted(activity));
	}
}
