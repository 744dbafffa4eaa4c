package com.landeza.car.cartab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.car.CheckCarActivity;
import com.landeza.car.activity.mine.MainToUpdateCarInfoActivity;
import com.landeza.car.activity.mine.MyCarActivity;
import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import apiserver.Member;

/**
 * Editing a car (UpdateCarInfoActivity from the car tab; a partner shop's car changes only its model;
 * MainToUpdateCarInfoActivity from the car tab's violation query). The two screens share a layout: each
 * shows one title bar, one form and one button, its own.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCarTest {

	/** The views a screen shows (itself and its parents visible) that match. */
	static List<View> shown(Activity screen, Predicate<View> match) {
		List<View> found = new ArrayList<>();
		collect(screen.getWindow().getDecorView(), match, found);
		return found;
	}

	private static void collect(View view, Predicate<View> match, List<View> found) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (match.test(view)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), match, found);
			}
		}
	}

	private static Predicate<View> worded(String... words) {
		return v -> v instanceof TextView && !(v instanceof EditText)
				&& java.util.Arrays.asList(words).contains(((TextView) v).getText().toString());
	}

	private static Predicate<View> hinted(String hint) {
		return v -> v instanceof EditText && ((EditText) v).getHint() != null && hint.equals(((EditText) v).getHint().toString());
	}

	/** The one view the screen shows that matches. */
	private static View theOne(Activity screen, Predicate<View> match) {
		List<View> found = shown(screen, match);
		assertEquals(AppTestSupport.screenText(screen), 1, found.size());
		return found.get(0);
	}

	/**
	 * The edit screen shows one title bar, one form and one button (save, its own), and of 编辑车型 and
	 * 扫描行驶证 only its own.
	 */
	private static void showsOneSet(Activity edit, String button, String own, String other) {
		theOne(edit, worded("车辆信息"));
		for (String hint : new String[] {"请输入里程", "请输入发动机号", "请输入车架号"}) {
			theOne(edit, hinted(hint));
		}
		assertEquals(button, ((TextView) theOne(edit, worded("保存", "提交"))).getText().toString());
		theOne(edit, worded(own));
		assertEquals(AppTestSupport.screenText(edit), 0, shown(edit, worded(other)).size());
	}

	@Test
	public void completesAnIncompleteCarFromTheCarTab() {
		Member member = CarTab.logIn("13800080041");
		// a car without mileage: the tab asks to complete it
		Map<String, Object> car = CarTab.car(member, "粤B-66661", 0, LocalDate.now().minusYears(1).toString());
		CarTab.refreshUser(member);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.runUntil(() -> false);
		assertEquals("完善车辆信息", ((TextView) main.findViewById(R.id.car_item_detection_button)).getText().toString());

		AppTestSupport.click(main.findViewById(R.id.car_item_detection_button));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(UpdateCarInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(11, next.getIntExtra("afterUpdate", 0));
		UpdateCarInfoActivity edit = Robolectric.buildActivity(UpdateCarInfoActivity.class, next).setup().get();
		assertEquals("B·66661", ((TextView) edit.findViewById(R.id.update_car_plate_number)).getText().toString());
		assertEquals("速腾", ((TextView) edit.findViewById(R.id.update_car_series)).getText().toString());
		showsOneSet(edit, "提交", "扫描行驶证", "编辑车型");

		// no mileage yet: refused
		AppTestSupport.click(edit.findViewById(R.id.update_car_submit_button));
		assertEquals("请输入当前里程", ShadowToast.getTextOfLatestToast());

		AddCarTest.refusesLetters((EditText) theOne(edit, hinted("请输入里程")));
		((EditText) theOne(edit, hinted("请输入里程"))).setText("9000");
		((EditText) edit.findViewById(R.id.update_car_engine_no_input)).setText("EA211B0002");
		((EditText) edit.findViewById(R.id.update_car_chassis_no_input)).setText("LFV2A21K8H4000002");
		AppTestSupport.click(edit.findViewById(R.id.update_car_submit_button));
		next = AppTestSupport.nextStarted(edit);
		assertEquals(CheckCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(9000, car.get("mileage"));
		assertEquals("EA211B0002", car.get("userEngineno"));
		assertEquals("LFV2A21K8H4000002", car.get("userChassisno"));

		// the tab shows the completed car
		assertTrue(AppTestSupport.runUntil(() -> "9000公里".equals(((TextView) main.findViewById(R.id.text_status_badge)).getText().toString())));
		assertEquals("开始检测", ((TextView) main.findViewById(R.id.car_item_detection_button)).getText().toString());
	}

	@Test
	public void editsACarFromMyCars() {
		Member member = CarTab.logIn("13800080043");
		Map<String, Object> car = CarTab.car(member, "粤B-66663", 7000, LocalDate.now().minusYears(1).toString());
		CarTab.refreshUser(member);
		MyCarActivity cars = Robolectric.setupActivity(MyCarActivity.class);
		ListView list = cars.findViewById(R.id.car_list);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		AppTestSupport.pick(list, 0);
		Intent next = AppTestSupport.nextStarted(cars);
		assertEquals(UpdateCarInfoActivity.class.getName(), next.getComponent().getClassName());

		UpdateCarInfoActivity edit = Robolectric.buildActivity(UpdateCarInfoActivity.class, next).setup().get();
		Object shown = list.getAdapter().getItem(0);
		showsOneSet(edit, "提交", "扫描行驶证", "编辑车型");
		// the mileage field and the button the screen shows
		((EditText) theOne(edit, hinted("请输入里程"))).setText("7600");
		AppTestSupport.click(theOne(edit, worded("保存", "提交")));
		assertTrue(AppTestSupport.runUntil(edit::isFinishing));
		assertEquals(7600, car.get("mileage"));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// the save asks for the car list anew, and its answer makes My Cars ask again: wait for that last
		// list, which would otherwise land in the next test's App.currentUser
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getItem(0) != shown));
	}

	@Test
	public void letsAPartnerShopsCarChangeOnlyItsModel() {
		Member member = CarTab.logIn("13800080042");
		Map<String, Object> car = CarTab.car(member, "粤B-66662", 20000, LocalDate.now().minusYears(2).toString());
		car.put("carId4S", "shop-2");
		CarTab.refreshUser(member);
		Intent intent = new Intent().putExtra("memberCar", App.currentUser.memberCar.get(0));
		intent.setClassName("com.landeza.car", UpdateCarInfoActivity.class.getName());
		UpdateCarInfoActivity edit = Robolectric.buildActivity(UpdateCarInfoActivity.class, intent).setup().get();

		EditText mileage = edit.findViewById(R.id.update_car_mileage_input);
		mileage.setText("25000");
		AppTestSupport.click(edit.findViewById(R.id.update_car_submit_button));
		assertTrue(AppTestSupport.runUntil(() -> "您的车辆已与合作商户关联，只可更改车款".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(20000, car.get("mileage"));
		assertFalse(edit.isFinishing());

		mileage.setText("20000km");
		AddCarTest.pickModel(edit, R.id.update_car_series_layout, "丰田", 1);
		AppTestSupport.click(edit.findViewById(R.id.update_car_submit_button));
		assertTrue(AppTestSupport.runUntil(() -> "model-camry-20".equals(car.get("modelId"))));
		assertEquals("凯美瑞", car.get("sery"));
		// the partner's car: the import notice, then the screen closes
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		Dialog notice = ShadowDialog.getLatestDialog();
		notice.dismiss();
		AppTestSupport.runUntil(() -> false);
		assertTrue(edit.isFinishing());
	}

	@Test
	public void completesTheEngineNumbersForTheViolationQueryFromTheCarTab() {
		Member member = CarTab.logIn("13800080044");
		// a car without engine and chassis numbers: the violation query asks to complete it (the last six characters of each)
		Map<String, Object> car = CarTab.car(member, "粤B-66664", 5000, LocalDate.now().minusYears(1).toString());
		CarTab.refreshUser(member);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.runUntil(() -> false);
		// (the tab's title bar: the news button reads 消息)
		assertTrue(CarTab.text(main.findViewById(R.id.layout_news)).contains("消息"));
		AppTestSupport.click(main.findViewById(R.id.icon_violate));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("立即补全", ((TextView) ask.findViewById(R.id.btn_right)).getText().toString());
		AppTestSupport.click(ask.findViewById(R.id.btn_right));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(MainToUpdateCarInfoActivity.class.getName(), next.getComponent().getClassName());

		MainToUpdateCarInfoActivity edit = Robolectric.buildActivity(MainToUpdateCarInfoActivity.class, next).setup().get();
		showsOneSet(edit, "保存", "编辑车型", "扫描行驶证");
		assertEquals("B·66664", ((TextView) edit.findViewById(R.id.navi_plate_keyboard_start_text)).getText().toString());
		// the mileage field and the button the screen shows
		EditText mileage = (EditText) theOne(edit, hinted("请输入里程"));
		assertEquals("5000", mileage.getText().toString());
		mileage.setText("5600");
		((EditText) theOne(edit, hinted("请输入发动机号"))).setText("D00004");
		((EditText) theOne(edit, hinted("请输入车架号"))).setText("400004");
		AppTestSupport.click(theOne(edit, worded("保存", "提交")));
		assertTrue(AppTestSupport.runUntil(() -> Integer.valueOf(5600).equals(car.get("mileage"))));
		assertEquals("D00004", car.get("userEngineno"));
		assertEquals("400004", car.get("userChassisno"));
		assertTrue(AppTestSupport.runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		// the save reloads the car list, whose answer closes the screen
		assertTrue(AppTestSupport.runUntil(edit::isFinishing));
	}
}
