/*
 * Adding a car or changing a car's model goes through CarBandPActivity, driven in Robolectric as a
 * person would tap it. carOf writes a car row straight into the server store's "cars" table. pick
 * waits for the brand, series and model lists to fill and taps them by name. After the screen
 * reacts, each test checks the title, toast, result code, started intent and store rows.
 * PersonalTest reuses carOf and pick. Each test logs in through SettingsTest.logIn with its own
 * phone number, so the member's car list starts from that member alone.
 */
package com.landeza.car.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.mine.AddCarCompleteActivity;
import com.landeza.car.activity.mine.CarBandPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.AccountHandler;
import apiserver.ApiServer;
import apiserver.Member;

/** Adding or re-modelling a car through the brand list (CarBandPActivity and its modes). */
@RunWith(RobolectricTestRunner.class)
public class BrandListTest {

	/** A car of the member as the car rows keep it (a Sagitar 1.6L). */
	static Map<String, Object> carOf(ApiServer server, Member member, String plate) {
		// Tests read later server-side changes through this returned map: remodelsTheCarToReserve
		// asserts its modelId and sery after the remodel.
		Map<String, Object> car = new LinkedHashMap<>();
		// One new id fills both id and carId, and category repeats the series, so the row reads as
		// a Sagitar whichever key a caller uses.
		String id = server.store().newId();
		car.put("id", id);
		car.put("carId", id);
		car.put("carId4S", "");
		car.put("memberId", member.id);
		car.put("plate", plate);
		car.put("brand", "大众");
		car.put("brandId", "brand-vw");
		car.put("sery", "速腾");
		car.put("seryId", "sery-sagitar");
		car.put("category", "速腾");
		car.put("categoryId", "sery-sagitar");
		car.put("model", "2018款 1.6L 自动舒适型");
		car.put("modelId", "model-sagitar-16");
		car.put("buyTime", "2018-05-01");
		car.put("mileage", 30000);
		// The car is marked default and valid; the profile and reserve screens below find it as
		// the member's first car.
		car.put("isDefault", 1);
		car.put("isValid", 1);
		server.store().table("cars").add(car);
		return car;
	}

	/**
	 * Reads the activity's private PopupWindow by field name and fails, with that name as the
	 * message, unless the window exists and is showing. It then finds the list in the window's
	 * content view by id.
	 */
	private static ListView popupList(Object owner, String popup, int list) {
		PopupWindow window = (PopupWindow) AppTestSupport.field(owner, popup);
		assertNotNull(popup, window);
		assertTrue(popup, window.isShowing());
		return (ListView) window.getContentView().findViewById(list);
	}

	/**
	 * Scans the adapter in order and returns the first row whose item's "name" field, turned into
	 * a string, equals the text. Null items are skipped. Without a match it throws AssertionError
	 * carrying the text, so a missing brand or model fails the test by name.
	 */
	private static int position(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item != null && text.equals(String.valueOf(AppTestSupport.field(item, "name")))) {
				return i;
			}
		}
		throw new AssertionError(text);
	}

	/** Picks the brand, the series and the model by their names, as a person taps them. */
	static void pick(CarBandPActivity brands, String brand, String sery, String model, boolean seriesFirst) {
		ListView brandList = brands.findViewById(R.id.car_list);
		// The brand list fills only after the app's request is answered, so this waits for both an
		// adapter and at least one row before looking up the brand.
		assertTrue(AppTestSupport.runUntil(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 0));
		// With seriesFirst false, no brand or series is tapped and the brand and sery arguments go
		// unused; only the model popup is used.
		if (seriesFirst) {
			AppTestSupport.pick(brandList, position(brandList, brand));
			ListView seriesList = popupList(brands, "seriesPopup", R.id.list_comment);
			// The series popup must hold more than one row before it is searched.
			assertTrue(AppTestSupport.runUntil(() -> seriesList.getAdapter().getCount() > 1));
			// Unlike position, this loop keeps the last matching row, not the first; at stays -1
			// when none matches, and the assert then fails with the series name.
			int at = -1;
			for (int i = 0; i < seriesList.getAdapter().getCount(); i++) {
				Object item = seriesList.getAdapter().getItem(i);
				if (item != null && sery.equals(String.valueOf(AppTestSupport.field(item, "name")))) {
					at = i;
				}
			}
			assertTrue(sery, at >= 0);
			AppTestSupport.pick(seriesList, at);
		}
		// The model popup field is null until the series pick has been answered; this wait's
		// result is not asserted, because popupList asserts the popup next.
		AppTestSupport.runUntil(() -> AppTestSupport.field(brands, "modelPopup") != null);
		ListView models = popupList(brands, "modelPopup", R.id.listView);
		assertTrue(AppTestSupport.runUntil(() -> models.getAdapter().getCount() > 0));
		AppTestSupport.pick(models, position(models, model));
	}

	@Test
	public void remodelsTheCarToReserve() {
		ApiServer server = AppTestSupport.server();
		Member member = SettingsTest.logIn("13800140051", "secret51");
		Map<String, Object> car = carOf(server, member, "粤-B14051");

		// as DetectInfoActivity's ReserveCarDialogListener starts it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarBandPActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mode", "RESERVE");
		bundle.putString("car.plateNo", "粤-B14051");
		bundle.putString("car.id", (String) car.get("id"));
		bundle.putBoolean("isToReserve", true);
		intent.putExtras(bundle);
		CarBandPActivity brands = Robolectric.buildActivity(CarBandPActivity.class, intent).setup().get();
		// The title text tells the modes apart: 修改车辆 here, 新增车辆 in ADD_CAR mode.
		assertEquals("修改车辆", ((TextView) brands.findViewById(R.id.tv_title)).getText().toString());
		pick(brands, "大众", "朗逸", "2019款 1.5L 自动舒适版", true);
		// Here the screen finishes itself after the pick, with result code 1 and a success toast;
		// the new model then shows both in the seeded map and in the member's car list.
		assertTrue(AppTestSupport.runUntil(brands::isFinishing));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(brands).getResultCode());
		assertEquals("model-lavida-15", car.get("modelId"));
		assertEquals("朗逸", car.get("sery"));
		// AccountHandler.cars reads the member's cars back from the store, so this checks the
		// change from the server's side as well.
		assertEquals("model-lavida-15", AccountHandler.cars(server.store(), member).get(0).get("modelId"));
	}

	@Test
	public void addsACarThroughTheBrandList() {
		ApiServer server = AppTestSupport.server();
		Member member = SettingsTest.logIn("13800140052", "secret52");

		// as AddCarPlateActivity starts it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarBandPActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("car.plateNo", "粤B-14052");
		bundle.putString("mode", "ADD_CAR");
		// "to" is put as an explicit null, as AddCarPlateActivity's intent carries it.
		bundle.putString("to", null);
		intent.putExtras(bundle);
		CarBandPActivity brands = Robolectric.buildActivity(CarBandPActivity.class, intent).setup().get();
		assertEquals("新增车辆", ((TextView) brands.findViewById(R.id.tv_title)).getText().toString());
		// In ADD_CAR mode the model pick does not finish the list; it starts
		// AddCarCompleteActivity with the chosen car.
		pick(brands, "大众", "速腾", "2018款 1.4T 自动豪华型", true);
		Intent next = AppTestSupport.nextStarted(brands);
		assertEquals(AddCarCompleteActivity.class.getName(), next.getComponent().getClassName());

		AddCarCompleteActivity complete = Robolectric.buildActivity(AddCarCompleteActivity.class, next).setup().get();
		((EditText) complete.findViewById(R.id.et_complete_mileage)).setText("12000");
		// Mileage alone is not enough: submitting without a purchase date gives the 购车日期不可为空!
		// toast and stores nothing yet.
		AppTestSupport.click(complete.findViewById(R.id.btn_bottom_action));
		assertEquals("购车日期不可为空!", ShadowToast.getTextOfLatestToast());
		AppTestSupport.click(complete.findViewById(R.id.tet_complete_purchase));
		android.app.Dialog picker = ShadowDialog.getLatestDialog();
		// The date dialog's first child of date_picker_child_ly holds three NumberPicker wheels,
		// year then month then day. Setting 2019, 3 and 8 fills the field with "2019-03-08", month
		// and day padded to two digits.
		android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(R.id.date_picker_child_ly)).getChildAt(0);
		((NumberPicker) wheels.getChildAt(0)).setValue(2019);
		((NumberPicker) wheels.getChildAt(1)).setValue(3);
		((NumberPicker) wheels.getChildAt(2)).setValue(8);
		AppTestSupport.click(picker.findViewById(R.id.date_confirm_btn));
		assertEquals("2019-03-08", ((EditText) complete.findViewById(R.id.tet_complete_purchase)).getText().toString());
		AppTestSupport.click(complete.findViewById(R.id.btn_bottom_action));
		// After the second submit the complete screen finishes and the member has exactly one car.
		// Its row has the plate, the 1.4T model id, the picked date and the mileage as the Integer
		// 12000.
		assertTrue(AppTestSupport.runUntil(complete::isFinishing));
		List<Map<String, Object>> cars = AccountHandler.cars(server.store(), member);
		assertEquals(1, cars.size());
		assertEquals("粤B-14052", cars.get(0).get("plate"));
		assertEquals("model-sagitar-14t", cars.get(0).get("modelId"));
		assertEquals("2019-03-08", cars.get(0).get("buyTime"));
		assertEquals(12000, cars.get(0).get("mileage"));
		// the brand list closes once the car is added
		assertTrue(AppTestSupport.runUntil(brands::isFinishing));
	}

	/**
	 * The other member is created straight in the store, without logging in, and owns a car with
	 * the plate the logged-in member then tries to add.
	 */
	@Test
	public void refusesAPlateAnotherMemberHasBound() {
		ApiServer server = AppTestSupport.server();
		Member other = server.store().createMember("13800140054");
		carOf(server, other, "粤B-14054");
		Member member = SettingsTest.logIn("13800140055", "secret55");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarBandPActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("car.plateNo", "粤B-14054");
		bundle.putString("mode", "ADD_CAR");
		intent.putExtras(bundle);
		CarBandPActivity brands = Robolectric.buildActivity(CarBandPActivity.class, intent).setup().get();
		ListView brandList = brands.findViewById(R.id.car_list);
		assertTrue(AppTestSupport.runUntil(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 0));
		AppTestSupport.pick(brandList, position(brandList, "大众"));
		ListView seriesList = popupList(brands, "seriesPopup", R.id.list_comment);
		assertTrue(AppTestSupport.runUntil(() -> seriesList.getAdapter().getCount() > 1));
		// Row 1 is taken by index, the first row the wait above guarantees beyond row 0.
		AppTestSupport.pick(seriesList, 1);
		// The refusal comes as an AlertDialog whose message begins with 此车牌号已被他人绑定, and no car row
		// is added for the member.
		assertTrue(AppTestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("此车牌号已被他人绑定"));
		assertTrue(AccountHandler.cars(server.store(), member).isEmpty());
	}

	/**
	 * 3000000000 is above Integer.MAX_VALUE (2147483647); the screen is opened directly with a
	 * plate and a model id, skipping the brand list.
	 */
	@Test
	public void refusesAMileageTooLargeForANumber() {
		Member member = SettingsTest.logIn("13800140056", "secret56");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCarCompleteActivity.class);
		intent.putExtra("car.plateNo", "粤B-14056");
		intent.putExtra("car.model.id", "model-sagitar-14t");
		AddCarCompleteActivity complete = Robolectric.buildActivity(AddCarCompleteActivity.class, intent).setup().get();
		((EditText) complete.findViewById(R.id.et_complete_mileage)).setText("3000000000");
		((EditText) complete.findViewById(R.id.tet_complete_purchase)).setText("2019-03-08");
		AppTestSupport.click(complete.findViewById(R.id.btn_bottom_action));
		assertEquals("请输入正确的当前里程!", ShadowToast.getTextOfLatestToast());
		// The condition is never met, so the wait runs its whole span, giving any request from the
		// submit time to land before the store is checked for no car.
		AppTestSupport.runUntil(() -> false);
		assertTrue(AccountHandler.cars(AppTestSupport.server().store(), member).isEmpty());
	}
}
