/*
 * Robolectric tests of NewCarFragment, the car tab. Each test seeds the test server's store with
 * one member and one car row through memberWithCar, hosts the tab in a bare FragmentActivity and
 * waits until the page loaded from the server shows the plate and mileage. It then taps the
 * reserve entry and checks what that entry asks for next. The entry first asks for a missing model
 * (the model screen), then for a missing purchase date (a date wheel), then for a zero mileage
 * (the mileage dialog), and asks for nothing once all three are known. The tests read stored
 * values back through the row map that memberWithCar returns.
 */
package com.landeza.car.newtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.CarModleOActivity;
import com.landeza.car.activity.car.CheckCarActivity;
import com.landeza.car.activity.car.NewCarFragment;
import com.landeza.car.activity.mine.AddCarPlateActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MainPageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** The older car tab (NewCarFragment), its mileage dialog and the checks before booking a service. */
@RunWith(RobolectricTestRunner.class)
public class NewCarTabTest {

	/**
	 * A member with one car, a row as adding a car stores it; without a model, purchase date or
	 * mileage where those are null (a car a partner shop registered, carId4S).
	 */
	private static Map<String, Object> memberWithCar(String phone, String plate, boolean model, String buyTime,
			int mileage, String carId4S) {
		// The row is written straight into the store's "cars" table, without any app screen, so
		// each test starts from a car already on the server.
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		Map<String, Object> car = new LinkedHashMap<>();
		// The same fresh id goes into both "id" and "carId", so the row is found under either key.
		String id = server.store().newId();
		car.put("id", id);
		car.put("carId", id);
		// An empty carId4S shows the status "未认证" and a set one shows "已认证", as the first and
		// third tests expect.
		car.put("carId4S", carId4S);
		car.put("memberId", member.id);
		car.put("plate", plate);
		// With model false the brand, series and model keys are never put, rather than put as
		// null, and the reserve entry then opens the model screen first.
		if (model) {
			car.put("brand", "大众");
			car.put("brandId", "brand-vw");
			car.put("sery", "朗逸");
			car.put("seryId", "sery-lavida");
			car.put("model", "2019款 1.5L 自动舒适版");
			car.put("modelId", "model-lavida-15");
		}
		car.put("buyTime", buyTime);
		// A mileage of 0 shows as "未填写" and makes the reserve entry open the mileage dialog.
		car.put("mileage", mileage);
		// isDefault 1 marks this as the member's default car, which is the car the check screen
		// looks up by itself.
		car.put("isDefault", 1);
		car.put("isValid", 1);
		server.store().table("cars").add(car);
		// what the app's log-in sets
		AppTestSupport.logIn(member);
		// App.userInfo is static, so it is cleared here whatever log-in or an earlier test left in
		// it.
		App.userInfo = null;
		return car;
	}

	/** Attaches a fragment to a plain FragmentActivity, the way MainActivity attaches its tabs. */
	private static FragmentActivity host(Fragment fragment) {
		// setup() takes the activity through create, start and resume, and commitNow() attaches
		// the fragment at once, so its views can be found when this returns.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return activity;
	}

	/**
	 * This fails with a ClassCastException if the id is not a TextView.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The tab, once it shows the car's page from the server. */
	private static FragmentActivity openTab(NewCarFragment tab, String plate) {
		FragmentActivity activity = host(tab);
		// The plate in the middle status text and a non-empty mileage text together mean the
		// server's page has arrived. runUntil keeps polling until then, and assertTrue fails the
		// test if that never happens.
		assertTrue(AppTestSupport.runUntil(() -> text(activity, R.id.car_status_text_middle).equals(plate)
				&& !text(activity, R.id.car_info_text_right).isEmpty()));
		return activity;
	}

	private static Dialog shownDialog() {
		// getLatestDialog is the newest dialog created. Waiting for it to be showing skips the
		// moment between the tap and the dialog's show().
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void showsTheMembersCarAndOpensItsScreens() {
		memberWithCar("13800220001", "粤B-22001", true, "2024-05-01", 15000, "");
		NewCarFragment tab = new NewCarFragment();
		FragmentActivity activity = openTab(tab, "粤B-22001");
		// 15000 is shown as "15000KM", and the middle text is brand, a space and model, without
		// the series.
		assertEquals("15000KM", text(activity, R.id.car_info_text_right));
		assertEquals("2024-05-01", text(activity, R.id.car_info_text_left));
		assertEquals("大众 2019款 1.5L 自动舒适版", text(activity, R.id.car_info_text_middle));
		assertEquals("未认证", text(activity, R.id.car_status_text_left));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_car).getVisibility());

		AppTestSupport.click(activity.findViewById(R.id.button_add_car));
		// nextStarted takes the newest started intent, so each click below is checked against the
		// screen that it alone opened.
		Intent next = AppTestSupport.nextStarted(activity);
		assertEquals(AddCarPlateActivity.class.getName(), next.getComponent().getClassName());
		AppTestSupport.click(activity.findViewById(R.id.button_check_status));
		Intent status = AppTestSupport.nextStarted(activity);
		assertEquals(CheckCarActivity.class.getName(), status.getComponent().getClassName());
		// the car check finds the member's default car itself
		CheckCarActivity check = Robolectric.buildActivity(CheckCarActivity.class, status).setup().get();
		assertEquals("我的车况", text(check, R.id.header_tv));
		AppTestSupport.click(activity.findViewById(R.id.button_order_list));
		assertEquals(MaintenanActivity.class.getName(), AppTestSupport.nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void showsTheCarAgainWhenTheTabIsShownAgain() {
		memberWithCar("13800220005", "粤B-22005", true, "2024-05-01", 15000, "");
		NewCarFragment tab = new NewCarFragment();
		FragmentActivity activity = openTab(tab, "粤B-22005");
		// leaving the tab and coming back builds its page anew
		activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
		activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
		// Re-attaching rebuilds the pager, and a member with one car gets exactly one page, not a
		// duplicate next to the old one.
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.page_new_car)).getAdapter().getCount());
		assertTrue(AppTestSupport.runUntil(() -> "15000KM".equals(text(activity, R.id.car_info_text_right))));
	}

	@Test
	public void storesTheMileageFromItsDialog() {
		// Model and date are set but the mileage is 0, so the reserve entry goes straight to the
		// mileage dialog.
		Map<String, Object> car = memberWithCar("13800220002", "粤B-22002", true, "2023-03-01", 0, "4s-22002");
		NewCarFragment tab = new NewCarFragment();
		FragmentActivity activity = openTab(tab, "粤B-22002");
		assertEquals("未填写", text(activity, R.id.car_info_text_right));
		assertEquals("已认证", text(activity, R.id.car_status_text_left));

		AppTestSupport.click(activity.findViewById(R.id.layout_reserve_entry));
		Dialog dialog = shownDialog();
		assertEquals("当前行驶里程", ((TextView) dialog.findViewById(R.id.car_mileage_dialog_title)).getText().toString());
		((EditText) dialog.findViewById(R.id.car_mileage_edit)).setText("23000");
		AppTestSupport.click(dialog.findViewById(R.id.car_mileage_confirm));
		assertTrue(AppTestSupport.runUntil(() -> text(activity, R.id.car_info_text_right).equals("23000KM")));
		// The mileage typed as text is stored in the row as the int 23000.
		assertEquals(23000, car.get("mileage"));
		// everything is filled in now: the check asks for nothing more
		assertNull(AppTestSupport.nextStarted(activity));
		// The latest dialog is still the mileage dialog, now closed, so no second dialog was
		// opened after saving.
		assertTrue(ShadowDialog.getLatestDialog() == dialog && !dialog.isShowing());
	}

	@Test
	public void reserveEntryAsksForTheModelThenThePurchaseDate() {
		// No model, an empty purchase date and a known mileage: the entry asks for the model, then
		// the date, then nothing.
		Map<String, Object> car = memberWithCar("13800220003", "粤B-22003", false, "", 9000, "");
		NewCarFragment tab = new NewCarFragment();
		FragmentActivity activity = openTab(tab, "粤B-22003");
		assertEquals("未填写", text(activity, R.id.car_info_text_left));

		AppTestSupport.click(activity.findViewById(R.id.layout_reserve_entry));
		Intent model = shadowOf(activity).getNextStartedActivityForResult().intent;
		// This drains the same start from the plain started-activity queue, so the null check
		// further down only sees starts made after it.
		shadowOf(activity).getNextStartedActivity();
		assertEquals(CarModleOActivity.class.getName(), model.getComponent().getClassName());
		// The model screen gets the car inside a serialized MainPageData under "data".
		assertEquals(car.get("id"), ((MainPageData) model.getSerializableExtra("data")).car.id);
		// the model screen (tested with its own flow) saves the model and returns
		car.put("brand", "大众");
		car.put("brandId", "brand-vw");
		car.put("seryId", "sery-lavida");
		car.put("model", "2019款 1.5L 自动舒适版");
		car.put("modelId", "model-lavida-15");
		// Delivering RESULT_OK to the tab's onActivityResult makes it reload the page, which now
		// shows the brand.
		shadowOf(activity).receiveResult(model, Activity.RESULT_OK, new Intent());
		assertTrue(AppTestSupport.runUntil(() -> text(activity, R.id.car_info_text_middle).startsWith("大众")));

		// With the model filled, the second tap falls through to the empty purchase date and opens
		// the date wheel.
		AppTestSupport.click(activity.findViewById(R.id.layout_reserve_entry));
		Dialog picker = shownDialog();
		assertTrue(((android.view.ViewGroup) picker.findViewById(R.id.dialog_set_date_wheel)).getChildCount() > 0);
		// Confirming without turning the wheels stores today's date, formatted as yyyy-MM-dd (for
		// example 2024-05-01).
		AppTestSupport.click(picker.findViewById(R.id.dialog_set_date_confirm));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(AppTestSupport.runUntil(() -> today.equals(car.get("buyTime"))));
		// with the mileage known, nothing more is asked
		assertNull(AppTestSupport.nextStarted(activity));
		assertTrue(ShadowDialog.getLatestDialog() == picker && !picker.isShowing());
	}

	@Test
	public void showsWhyTheMileageWasNotStored() {
		// The mileage is 0, so the tap opens the mileage dialog even after the row is gone from
		// the store.
		Map<String, Object> car = memberWithCar("13800220004", "粤B-22004", true, "2022-08-08", 0, "");
		NewCarFragment tab = new NewCarFragment();
		FragmentActivity activity = openTab(tab, "粤B-22004");
		// the car is removed meanwhile (from another phone)
		AppTestSupport.server().store().table("cars").remove(car);

		AppTestSupport.click(activity.findViewById(R.id.layout_reserve_entry));
		Dialog dialog = shownDialog();
		((EditText) dialog.findViewById(R.id.car_mileage_edit)).setText("5000");
		AppTestSupport.click(dialog.findViewById(R.id.car_mileage_confirm));
		// The server's refusal reaches the member as the toast "车辆不存在", and the dialog closes
		// anyway.
		assertTrue(AppTestSupport.runUntil(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(dialog.isShowing());
		// The removed row keeps its old mileage of 0, so the refused update was not written to it.
		assertEquals(0, car.get("mileage"));
	}
}
