package com.landeza.car.cartab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.activity.car.CheckCarActivity;
import com.landeza.car.activity.mine.UpdateCarSeriesActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MemberCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import apiserver.Member;

/** A car added from AddCarActivity (plate keyboard, model picker, date, mileage) shows on the car tab. */
@RunWith(RobolectricTestRunner.class)
public class AddCarTest {

	@Test
	public void addsCarByPlate() {
		Member member = CarTab.logIn("13800080001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.runUntil(() -> false);
		assertTrue(AppTestSupport.screenText(main).contains("新增车辆"));

		// with no car, the check button opens the add-car form
		AppTestSupport.click(main.findViewById(R.id.car_item_detection_button));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(AddCarActivity.class.getName(), next.getComponent().getClassName());
		AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, next).setup().get();
		TextView province = add.findViewById(R.id.plate_province);
		TextView number = add.findViewById(R.id.plate_number);
		// the plate prefix of the place the phone is in (深圳)
		assertTrue(AppTestSupport.runUntil(() -> "粤".equals(province.getText().toString())));
		assertEquals("B", number.getText().toString());
		// the form reads as it is filled: plate, model, date, mileage, engine, chassis, then 提交
		com.landeza.car.oldcar.AddCarByPlateTest.inFillingOrder(add, R.id.plate_province, R.id.car_model_frame, R.id.purchase_time,
				R.id.mileage, R.id.engine_no, R.id.chassis_no, R.id.submit);

		// the delete key removes the letter the location filled in, so another city's letter can be typed
		deleteKey(add);
		assertEquals("", number.getText().toString());
		typePlate(add, "B12345");
		assertEquals("B·12345", number.getText().toString());

		pickModel(add);
		assertEquals("速腾", ((TextView) add.findViewById(R.id.brand_model)).getText().toString());

		AppTestSupport.click(add.findViewById(R.id.purchase_time));
		AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
		String date = ((TextView) add.findViewById(R.id.purchase_time)).getText().toString();
		assertTrue(date, date.endsWith("日"));
		refusesLetters(add.findViewById(R.id.mileage));
		((EditText) add.findViewById(R.id.mileage)).setText("12000");
		List<MemberCar> appCars = App.currentUser.memberCar;
		AppTestSupport.click(add.findViewById(R.id.submit));

		// afterCreate 11 (the check button): the car check opens for the new car
		next = AppTestSupport.nextStarted(add);
		assertEquals(CheckCarActivity.class.getName(), next.getComponent().getClassName());
		List<Map<String, Object>> cars = AppTestSupport.server().store().rows("cars", member.id);
		assertEquals(1, cars.size());
		assertEquals("粤B-12345", cars.get(0).get("plate"));
		assertEquals("model-sagitar-16", cars.get(0).get("modelId"));
		assertEquals(12000, cars.get(0).get("mileage"));
		assertEquals(1, cars.get(0).get("isDefault"));

		// the car list comes back from the server and the car tab shows the plate
		TextView plate = main.findViewById(R.id.area_plate);
		assertTrue(AppTestSupport.runUntil(() -> "粤B-12345".equals(plate.getText().toString())));
		assertTrue(AppTestSupport.screenText(main).contains("开始检测"));
		assertTrue(AppTestSupport.carListReplaced(appCars));
	}

	@Test
	public void refusesAnEmptyPlateOrMileageOrAPlateBoundElsewhere() {
		// another member's car already has the plate
		Member other = AppTestSupport.server().store().createMember("13800080003");
		CarTab.car(other, "粤B-54321", 1000, "2020-01-01");
		Member member = CarTab.logIn("13800080002");
		Intent intent = new Intent().putExtra("afterCreate", 0);
		intent.setClassName("com.landeza.car", AddCarActivity.class.getName());
		AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, intent).setup().get();
		TextView number = add.findViewById(R.id.plate_number);
		assertTrue(AppTestSupport.runUntil(() -> number.getText().length() > 0));
		number.setText("");
		AppTestSupport.click(add.findViewById(R.id.submit));
		assertEquals("请输入正确车牌号", ShadowToast.getTextOfLatestToast());

		number.setText("B");
		typePlate(add, "54321");
		pickModel(add);
		AppTestSupport.click(add.findViewById(R.id.purchase_time));
		AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
		AppTestSupport.click(add.findViewById(R.id.submit));
		assertEquals("请输入当前里程", ShadowToast.getTextOfLatestToast());

		((EditText) add.findViewById(R.id.mileage)).setText("3000");
		AppTestSupport.click(add.findViewById(R.id.submit));
		assertTrue(AppTestSupport.runUntil(() -> "该车牌已被绑定".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(add).getNextStartedActivity());
		assertTrue(AppTestSupport.server().store().rows("cars", member.id).isEmpty());
	}

	/** A field the app reads as a number: it asks for a keyboard of numbers, and of "8362k" typed the letter is refused. */
	public static void refusesLetters(EditText field) {
		assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType() & InputType.TYPE_MASK_CLASS);
		field.setText("");
		for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("8362k".toCharArray())) {
			field.setSelection(field.length());
			field.dispatchKeyEvent(key);
		}
		assertEquals("8362", field.getText().toString());
	}

	/** Presses the keys of the plate keyboard. */
	static void typePlate(Activity add, String keys) {
		typePlate(add, R.id.plate_number, "plateNumberPopup", keys);
	}

	static void typePlate(Activity add, int numberView, String keyboard, String keys) {
		AppTestSupport.click(add.findViewById(numberView));
		GridView grid = popup(add, keyboard).getContentView().findViewById(R.id.gv);
		for (char c : keys.toCharArray()) {
			AppTestSupport.pick(grid, java.util.Arrays.asList(Constant.plateChars).indexOf(String.valueOf(c)));
		}
	}

	/** Presses the plate keyboard's delete key, the grid's last cell. */
	static void deleteKey(Activity add) {
		AppTestSupport.click(add.findViewById(R.id.plate_number));
		GridView grid = popup(add, "plateNumberPopup").getContentView().findViewById(R.id.gv);
		AppTestSupport.pick(grid, Constant.plateChars.length - 1);
	}

	/** Picks 大众 -> 速腾 -> its first model in UpdateCarSeriesActivity and hands the result back. */
	static void pickModel(Activity add) {
		pickModel(add, R.id.car_model_frame, "大众", 1);
	}

	/** Picks the brand, the series at that place of the list (its maker's header first) and the first model. */
	static void pickModel(Activity add, int modelView, String brand, int seriesAt) {
		AppTestSupport.click(add.findViewById(modelView));
		Intent pick = AppTestSupport.nextStarted(add);
		assertEquals(UpdateCarSeriesActivity.class.getName(), pick.getComponent().getClassName());
		UpdateCarSeriesActivity series = Robolectric.buildActivity(UpdateCarSeriesActivity.class, pick).setup().get();
		ListView brands = series.findViewById(R.id.car_list_view);
		assertTrue(AppTestSupport.runUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 2));
		assertTrue("the brand list lays out no rows", AppTestSupport.runUntil(() -> brands.getChildCount() == 2));
		com.landeza.car.oldcar.CarPickersTest.brandsBesideTheBar(series, R.id.car_list_view, R.id.car_sidrbar);
		AppTestSupport.pick(brands, position(brands, brand));
		ListView seriesList = popup(series, "brandPopup").getContentView().findViewById(R.id.list_comment);
		// first maker header, then its series
		assertTrue(AppTestSupport.runUntil(() -> seriesList.getAdapter().getCount() > seriesAt));
		AppTestSupport.pick(seriesList, seriesAt);
		AppTestSupport.runUntil(() -> false);
		ListView models = popup(series, "seriesPopup").getContentView().findViewById(R.id.car_brand_view);
		assertTrue(AppTestSupport.runUntil(() -> models.getAdapter().getCount() > 0));
		AppTestSupport.pick(models, 0);
		assertTrue(series.isFinishing());
		shadowOf(add).receiveResult(pick, shadowOf(series).getResultCode(), shadowOf(series).getResultIntent());
	}

	private static int position(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = AppTestSupport.row((android.widget.AbsListView) list, i);
			if (CarTab.text(v).contains(text)) {
				return i;
			}
		}
		throw new AssertionError(text);
	}

	static PopupWindow popup(Object owner, String name) {
		PopupWindow popup = (PopupWindow) AppTestSupport.field(owner, name);
		assertNotNull(name, popup);
		return popup;
	}
}
