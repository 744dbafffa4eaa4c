/*
 * Robolectric tests of the add-car flows: the newer plate screen that hands over to the details
 * screen, the older plate screen that hands over to the brand list, and the model list for a car
 * the member already has. Before a plate screen is built, the static location in BaseActivity is
 * set, and the province and city letter are filled in from that location. The tests follow each
 * form in the order a member fills it. Each empty or short field is checked to yield its own toast
 * before the next one is asked for. The public helpers check layout by comparing window y
 * coordinates: a title bar above the form, a bar laid out as one row, and fields ordered top to
 * bottom. The tests end by reading the rows the server stored for the member.
 */
package com.landeza.car.oldcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.car.SelectCarModelActivity;
import com.landeza.car.activity.login.CarBandRActivity;
import com.landeza.car.activity.mine.AddCarPlateActivity;
import com.landeza.car.activity.mine.CarBandPActivity;
import com.landeza.car.activity.mine.NewAddCarCompleteActivity;
import com.landeza.car.activity.mine.NewAddCarPlateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddCarByPlateTest {

	private static List<Map<String, Object>> cars(String phone) {
		// The member is looked up by phone, and only that member's rows in "cars" are returned.
		return AppTestSupport.server().store().rows("cars", AppTestSupport.server().member(phone).id);
	}

	/** The plate screen, located in Shenzhen, with the region's letters filled in. */
	private static NewAddCarPlateActivity openPlate() {
		// For Shenzhen the plate rule fills "粤" and "B"; the wait covers the moment before the
		// rule is applied.
		NewAddCarPlateActivity plate = openPlateIn("深圳市");
		assertTrue(AppTestSupport.runUntil(() -> OldCar.text(plate, R.id.province_text).equals("粤")
				&& OldCar.text(plate, R.id.plate_number_text).equals("B")));
		return plate;
	}

	/** The plate screen, located in a city of Guangdong. */
	private static NewAddCarPlateActivity openPlateIn(String city) {
		// These fields are static, so they carry over into later tests unless each test sets them
		// again before building its screen.
		BaseActivity.mProvince = "广东省";
		BaseActivity.mCity = city;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddCarPlateActivity.class);
		return Robolectric.buildActivity(NewAddCarPlateActivity.class, intent).setup().get();
	}

	/** The brand list's answer: series and model of the car dictionary. */
	private static void chooseLavida(NewAddCarPlateActivity plate) {
		// Tapping the model field starts CarBandRActivity for a result; the plain queue is drained
		// right after, so later checks see only new starts.
		AppTestSupport.click(plate.findViewById(R.id.car_model));
		Intent pick = shadowOf(plate).getNextStartedActivityForResult().intent;
		assertEquals(CarBandRActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(plate).getNextStartedActivity();
		Intent chosen = new Intent().putExtra("car.category.id", "sery-lavida").putExtra("car.model.id", "model-lavida-15")
				.putExtra("car.category.name", "朗逸").putExtra("car.model.name", "2019款 1.5L 自动舒适版");
		// The answer comes with result code 10 and the series and model extras, and the field then
		// shows "series  (model)", with two spaces.
		shadowOf(plate).receiveResult(pick, 10, chosen);
		assertEquals("朗逸  (2019款 1.5L 自动舒适版)", OldCar.text(plate, R.id.car_model));
	}

	/** The screen's title bar stands at its top, above each field of its form. */
	public static void titleBarOnTop(android.app.Activity screen, int barId, int... fieldIds) {
		// getLocationInWindow fills [x, y]. Only y is compared, and strictly, so a field level
		// with the bar fails.
		int[] bar = new int[2];
		screen.findViewById(barId).getLocationInWindow(bar);
		for (int id : fieldIds) {
			int[] field = new int[2];
			screen.findViewById(id).getLocationInWindow(field);
			assertTrue("title bar at " + bar[1] + ", " + screen.getResources().getResourceEntryName(id) + " at " + field[1],
					bar[1] < field[1]);
		}
	}

	/** The title bar is one row on top: these views side by side (each across the first's height), above the content. */
	public static void barRowOnTop(android.app.Activity screen, int[] bar, int... below) {
		// The first view's top and height mark the row. Each view must be shown and overlap that
		// span vertically, and it must also stand above every view in below. For example, with the
		// first view at y 0 and height 48, a view at y 10 and height 30 passes, since 10 < 48 and
		// 0 < 40.
		android.view.View first = screen.findViewById(bar[0]);
		int[] row = new int[2];
		first.getLocationInWindow(row);
		for (int id : bar) {
			android.view.View view = screen.findViewById(id);
			int[] at = new int[2];
			view.getLocationInWindow(at);
			assertTrue(screen.getResources().getResourceEntryName(id) + " at " + at[1] + ", the bar's row at " + row[1],
					view.isShown() && at[1] < row[1] + first.getHeight() && row[1] < at[1] + view.getHeight());
			titleBarOnTop(screen, id, below);
		}
	}

	/** The form reads as it is filled: each view lies below the one before it, the sending button last. */
	public static void inFillingOrder(android.app.Activity screen, int... ids) {
		// The decor view is the activity window's root, so any view in the window can be found
		// from it.
		inFillingOrder(screen.getWindow().getDecorView(), ids);
	}

	/** The same order in a window, a dialog's or a popup's. */
	public static void inFillingOrder(android.view.View window, int... ids) {
		// last starts at -1, so a first view at y 0 passes. Because each later view must be
		// strictly lower, two views in one row fail.
		int last = -1;
		for (int id : ids) {
			int[] at = new int[2];
			window.findViewById(id).getLocationInWindow(at);
			assertTrue(window.getResources().getResourceEntryName(id) + " at " + at[1] + ", above it " + last, at[1] > last);
			last = at[1];
		}
	}

	/** How many shown words of a window are this word. */
	private static int shownWords(android.view.View view, String word) {
		// A view that is not shown adds nothing, and neither do its children.
		if (!view.isShown()) return 0;
		// Only a text equal to the whole word counts; a longer text that contains it does not.
		int n = view instanceof TextView && word.equals(((TextView) view).getText().toString()) ? 1 : 0;
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				n += shownWords(((android.view.ViewGroup) view).getChildAt(i), word);
			}
		}
		return n;
	}

	@Test
	public void addsACarByPlateThenItsDetails() {
		InsuranceTest.logIn(AppTestSupport.server().store().createMember("13800160401"));
		NewAddCarPlateActivity plate = openPlate();
		// 返回, 添加车辆 and 跳过 in one row on top, then the province, the plate and the model, 下一步 last
		titleBarOnTop(plate, R.id.title_bar, R.id.province_text);
		barRowOnTop(plate, new int[] { R.id.back_button, R.id.app_title, R.id.skip_button }, R.id.province_text);
		inFillingOrder(plate, R.id.province_text, R.id.plate_number_text, R.id.car_model, R.id.button_submit);
		((TextView) plate.findViewById(R.id.plate_number_text)).setText("B16401");
		// the model comes first
		AppTestSupport.click(plate.findViewById(R.id.button_submit));
		// The plate is filled but no model is chosen yet, so submitting is refused with a toast.
		assertEquals("请选择您的爱车车型", ShadowToast.getTextOfLatestToast());
		chooseLavida(plate);
		// with a model chosen, 跳过 asks first; 取消 stays
		AppTestSupport.click(plate.findViewById(R.id.skip_button));
		Dialog discard = ShadowDialog.getLatestDialog();
		assertTrue(discard != null && discard.isShowing());
		assertEquals("放弃新增车辆?", ((TextView) discard.findViewById(R.id.titlebar_title)).getText().toString());
		AppTestSupport.click(discard.findViewById(R.id.dialogButtonRight));
		// The screen is still open after the dialog closes, so the form keeps the plate and the
		// model.
		assertTrue(!discard.isShowing() && !plate.isFinishing());
		AppTestSupport.click(plate.findViewById(R.id.button_submit));
		// Submitting now starts the details screen, with the plate and the model id as extras.
		Intent next = AppTestSupport.nextStarted(plate);
		assertEquals(NewAddCarCompleteActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("粤B-16401", next.getStringExtra("car.plateNo"));
		assertEquals("model-lavida-15", next.getStringExtra("car.model.id"));

		// The details screen is built from the intent the plate screen sent.
		NewAddCarCompleteActivity details = Robolectric.buildActivity(NewAddCarCompleteActivity.class, next).setup().get();
		assertEquals("添加车辆", OldCar.text(details, R.id.app_title));
		titleBarOnTop(details, R.id.title_bar, R.id.date_text, R.id.mileage_edit, R.id.engine_edit, R.id.chassis_edit);
		inFillingOrder(details, R.id.date_text, R.id.mileage_edit, R.id.engine_edit, R.id.chassis_edit, R.id.submit_button);
		// the date is asked for first
		AppTestSupport.click(details.findViewById(R.id.submit_button));
		assertEquals("请输入购车日期", ShadowToast.getTextOfLatestToast());
		AppTestSupport.click(details.findViewById(R.id.date_text));
		Dialog picker = ShadowDialog.getLatestDialog();
		// one pair of buttons, and the wheels of a date
		assertEquals(1, shownWords(picker.getWindow().getDecorView(), "确定"));
		assertEquals(1, shownWords(picker.getWindow().getDecorView(), "取消"));
		// The first child of the picker holds the wheels, and its first wheel is the year; setting
		// it to 2020 makes the date text start with "2020年".
		android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(R.id.wheel_datepicker)).getChildAt(0);
		assertTrue(wheels.isShown());
		((android.widget.NumberPicker) wheels.getChildAt(0)).setValue(2020);
		AppTestSupport.click(picker.findViewById(R.id.layout_confirm));
		// On failure the message is the date text itself.
		assertTrue(OldCar.text(details, R.id.date_text), OldCar.text(details, R.id.date_text).startsWith("2020年"));
		// the mileage is asked for
		AppTestSupport.click(details.findViewById(R.id.submit_button));
		assertEquals("请输入当前里程", ShadowToast.getTextOfLatestToast());
		// This check comes from another test class: the mileage field takes no letters.
		com.landeza.car.cartab.AddCarTest.refusesLetters(details.findViewById(R.id.mileage_edit));
		((EditText) details.findViewById(R.id.mileage_edit)).setText("8000");
		((EditText) details.findViewById(R.id.engine_edit)).setText("K12345");
		((EditText) details.findViewById(R.id.chassis_edit)).setText("123");
		AppTestSupport.click(details.findViewById(R.id.submit_button));
		// A chassis number of 3 characters is refused; 6 characters are asked for.
		assertEquals("请输入车架号后6位", ShadowToast.getTextOfLatestToast());
		((EditText) details.findViewById(R.id.chassis_edit)).setText("123456");
		AppTestSupport.click(details.findViewById(R.id.submit_button));
		// The screen finishes after the car is saved.
		assertTrue(AppTestSupport.runUntil(details::isFinishing));

		List<Map<String, Object>> cars = cars("13800160401");
		assertEquals(1, cars.size());
		assertEquals("粤B-16401", cars.get(0).get("plate"));
		assertEquals("model-lavida-15", cars.get(0).get("modelId"));
		// The mileage is stored as the int 8000, and the engine number under "userEngineno".
		assertEquals(8000, cars.get(0).get("mileage"));
		assertEquals("K12345", cars.get(0).get("userEngineno"));
	}

	@Test
	public void refusesAPlateAnotherMemberHolds() {
		// The first member holds the plate "粤B-16402", and the second member logs in and tries to
		// add that same plate.
		InsuranceTest.logInWithCar("13800160402", "粤B-16402", "2024-05-01");
		InsuranceTest.logIn(AppTestSupport.server().store().createMember("13800160403"));
		// located in 佛山, a city without a plate rule: the screen opens, its province as it was
		NewAddCarPlateActivity plate = openPlateIn("佛山市");
		((TextView) plate.findViewById(R.id.plate_number_text)).setText("B16402");
		chooseLavida(plate);
		AppTestSupport.click(plate.findViewById(R.id.button_submit));
		// Submitting ends in a dialog, with no next screen started and no car stored for the
		// second member.
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("粤", OldCar.text(plate, R.id.province_text));
		assertNull(shadowOf(plate).getNextStartedActivity());
		assertTrue(cars("13800160403").isEmpty());
	}

	@Test
	public void theOlderPlateScreenHandsThePlateToTheBrandList() {
		InsuranceTest.logIn(AppTestSupport.server().store().createMember("13800160404"));
		BaseActivity.mProvince = "广东省";
		BaseActivity.mCity = "深圳市";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCarPlateActivity.class);
		AddCarPlateActivity plate = Robolectric.buildActivity(AddCarPlateActivity.class, intent).setup().get();
		// the city's plate rule fills the province and the city letter together
		assertTrue(AppTestSupport.runUntil(() -> OldCar.text(plate, R.id.tv_car_plate_province).equals("粤")
				&& OldCar.text(plate, R.id.tv_car_plate_number).equals("B")));
		// 返回 and the title on top, then the plate, 下一步 last
		for (int bar : new int[] { R.id.iv_back, R.id.tv_title }) {
			titleBarOnTop(plate, bar, R.id.tv_car_plate_province, R.id.layout_car_plate_input, R.id.btn_bottom_action);
		}
		inFillingOrder(plate, R.id.tv_car_plate_number, R.id.layout_car_plate_input, R.id.btn_bottom_action);
		((TextView) plate.findViewById(R.id.tv_car_plate_number)).setText("B164");
		AppTestSupport.click(plate.findViewById(R.id.btn_bottom_action));
		assertEquals("请输入正确车牌号", ShadowToast.getTextOfLatestToast());
		((TextView) plate.findViewById(R.id.tv_car_plate_number)).setText("B16404");
		AppTestSupport.click(plate.findViewById(R.id.btn_bottom_action));
		// The older screen hands the plate "粤B-16404" and the mode "ADD_CAR" to the brand list
		// instead of to a details screen.
		Intent next = shadowOf(plate).getNextStartedActivity();
		assertEquals(CarBandPActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("粤B-16404", next.getStringExtra("car.plateNo"));
		assertEquals("ADD_CAR", next.getStringExtra("mode"));
	}

	@Test
	public void changesTheModelOfACar() {
		Map<String, Object> car = InsuranceTest.logInWithCar("13800160405", "粤B-16405", "2024-05-01");
		// The car's id and the series are passed in, and the screen lists that series' models, 2
		// of them here.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCarModelActivity.class)
				.putExtra("car.category.id", "sery-sagitar").putExtra("car.category.name", "速腾")
				.putExtra("car.id", (String) car.get("id"));
		SelectCarModelActivity models = Robolectric.buildActivity(SelectCarModelActivity.class, intent).setup().get();
		assertEquals("速腾", OldCar.text(models, R.id.tv_select_car_model_top_text));
		ListView list = models.findViewById(R.id.lv_select_car_model);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 2));
		// the title and the series above the models, in sight
		for (int id : new int[] { R.id.tv_title_bar_title_base, R.id.tv_select_car_model_top_text, R.id.lv_select_car_model }) {
			android.view.View shown = models.findViewById(id);
			// getGlobalVisibleRect is true only when part of the view is on screen, so a view that
			// is laid out but pushed out of sight fails.
			assertTrue(shown + " " + shown.getHeight(), shown.isShown() && shown.getHeight() > 0
					&& shown.getGlobalVisibleRect(new android.graphics.Rect()));
		}
		// no 重新加载 after a good load
		assertTrue(!models.findViewById(R.id.fl_retry_layout).isShown());
		// Position 1 is the second model in the list, which is stored as "model-sagitar-14t", so
		// this depends on the order in which the list holds the models.
		AppTestSupport.pick(list, 1);
		assertTrue(AppTestSupport.runUntil(models::isFinishing));
		assertEquals("model-sagitar-14t", car.get("modelId"));
		assertEquals("速腾", car.get("sery"));
	}
}
