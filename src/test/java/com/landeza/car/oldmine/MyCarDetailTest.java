/*
 * Drives the car detail screen against the test server's store. Each test logs in a fresh member,
 * seeds one or two car rows and opens the screen with a car id. It waits for the plate to appear,
 * acts, then checks both the screen and the seeded row maps. Those maps are read back after each
 * action, so the tests expect the store to update the same maps it was given. The two public
 * helpers, inReadingOrder and button, check the layout of dialogs and find their buttons.
 */
package com.landeza.car.oldmine;

import static com.landeza.car.oldmine.OldMine.logIn;
import static com.landeza.car.oldmine.OldMine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.mine.MyCarDetailActivity;
import com.landeza.car.oldcar.AddCarByPlateTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.Member;

/** The car detail page, started with the car's id as the violation screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class MyCarDetailTest {

	/**
	 * Stores one car with both id and carId set to the given id, a fixed series and model, and a
	 * mileage of 12000. The returned map is the stored row, which later assertions read back.
	 * refusesPlateOfCarKeptByShop passes a non-empty carId4S to get the plate change refused.
	 */
	private static Map<String, Object> car(Member member, String id, String plate, int isDefault, String carId4S) {
		Map<String, Object> car = new LinkedHashMap<>();
		car.put("id", id);
		car.put("carId", id);
		car.put("carId4S", carId4S);
		car.put("memberId", member.id);
		car.put("plate", plate);
		car.put("sery", "卡罗拉");
		car.put("model", "1.6L 自动");
		car.put("buyTime", "2020-05-01");
		car.put("mileage", 12000);
		car.put("isDefault", isDefault);
		AppTestSupport.server().store().table("cars").add(car);
		return car;
	}

	/**
	 * The id goes under the memberCarId extra. The car loads after setup() returns, so callers
	 * wait for its text before asserting.
	 */
	private static MyCarDetailActivity open(String carId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCarDetailActivity.class);
		intent.putExtra("memberCarId", carId);
		return Robolectric.buildActivity(MyCarDetailActivity.class, intent).setup().get();
	}

	/** A dialog or popup reads top down, its title or tip first, its buttons last, once its window is laid out. */
	public static void inReadingOrder(View window, int... ids) {
		// Positions only mean something once the window is laid out, so this waits until the last
		// view has a non-zero height before comparing.
		assertTrue(AppTestSupport.runUntil(() -> window.findViewById(ids[ids.length - 1]).getHeight() > 0));
		AddCarByPlateTest.inFillingOrder(window, ids);
	}

	/** The dialog's button (a row holding its word) that reads this word. */
	public static View button(Dialog dialog, String word) {
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		// Exactly one match is required. A missing or duplicated word fails, and the message lists
		// the word and what was found.
		assertEquals(word + " " + found, 1, found.size());
		// The match is the word's text view, and the clickable row is its parent.
		return (View) found.get(0).getParent();
	}

	/**
	 * The second of two cars is opened, and it is not the default. Tapping the bottom button must
	 * change the label and move isDefault from the first row to the second.
	 */
	@Test
	public void setsCarAsDefault() {
		Member member = logIn("13800170101");
		Map<String, Object> first = car(member, "car-17-1a", "粤-B17001", 1, "");
		Map<String, Object> second = car(member, "car-17-1b", "粤-B17002", 0, "");

		MyCarDetailActivity detail = open("car-17-1b");
		// The plate arrives only after the car loads, so this waits for it before reading the
		// other fields.
		assertTrue(AppTestSupport.runUntil(() -> text(detail, R.id.text_plate).equals("粤-B17002")));
		// The stored number is shown with km appended: 12000 becomes 12000km.
		assertEquals("12000km", text(detail, R.id.text_mileage));
		assertEquals("设为默认车辆", text(detail, R.id.text_default));
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(detail, R.id.rlHead, R.id.btn_default, R.id.text_plate, R.id.btnBottom);

		AppTestSupport.click(detail.findViewById(R.id.btnBottom));
		assertTrue(AppTestSupport.runUntil(() -> text(detail, R.id.text_default).equals("已设为默认车辆")));
		// Both rows are checked: the new default is set to 1, and the former default is reset to
		// 0.
		assertEquals(1, second.get("isDefault"));
		assertEquals(0, first.get("isDefault"));
	}

	@Test
	public void changesPlateAndMileage() {
		Member member = logIn("13800170102");
		Map<String, Object> car = car(member, "car-17-2", "粤-B17003", 1, "");

		MyCarDetailActivity detail = open("car-17-2");
		assertTrue(AppTestSupport.runUntil(() -> text(detail, R.id.text_plate).equals("粤-B17003")));
		AppTestSupport.click(detail.findViewById(R.id.btn_default));
		// The dialog only exists after the click. This waits until the latest dialog is showing
		// and holds the plate number field, which marks it as the plate dialog.
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.province_number) != null));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// its caption, the plate's fields, then 取消 and 确定
		assertEquals("修改车牌", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		inReadingOrder(dialog.getWindow().getDecorView(), R.id.title, R.id.plate_image, R.id.province, R.id.province_number, R.id.cancel, R.id.ok);
		((TextView) dialog.findViewById(R.id.province)).setText("粤");
		((TextView) dialog.findViewById(R.id.province_number)).setText("B17009");
		// Entering 粤 and B17009 gives 粤B-17009. The province and the first letter are joined, and
		// a dash comes before the rest.
		AppTestSupport.click(dialog.findViewById(R.id.ok));

		assertTrue(AppTestSupport.runUntil(() -> text(detail, R.id.text_plate).equals("粤B-17009")));
		assertEquals("粤B-17009", car.get("plate"));

		// the mileage: the title, the field, then 取消 and 确定; 取消 only closes, 确定 saves
		AppTestSupport.click(detail.findViewById(R.id.btn_update_milage));
		// The mileage dialog is taken as the latest dialog straight after the click, with no wait.
		Dialog mileage = ShadowDialog.getLatestDialog();
		inReadingOrder(mileage.getWindow().getDecorView(), R.id.input_title, R.id.editMileage, R.id.input_ok, R.id.input_cancel);
		((TextView) mileage.findViewById(R.id.editMileage)).setText("12500");
		// 取消 must close the dialog without saving, even though 12500 was typed.
		AppTestSupport.click(button(mileage, "取消"));
		assertFalse(mileage.isShowing());
		// The condition never holds, so the result is not asserted. The call only lets queued work
		// run before the row is read.
		AppTestSupport.runUntil(() -> false);
		assertEquals(12000, car.get("mileage"));
		// The cancelled dialog is closed, so a fresh one is opened to save.
		AppTestSupport.click(detail.findViewById(R.id.btn_update_milage));
		Dialog again = ShadowDialog.getLatestDialog();
		((TextView) again.findViewById(R.id.editMileage)).setText("12500");
		AppTestSupport.click(button(again, "确定"));
		assertTrue(AppTestSupport.runUntil(() -> text(detail, R.id.text_mileage).equals("12500km")));
		// The stored value is compared with the integer 12500, not the typed string.
		assertEquals(12500, car.get("mileage"));
	}

	/**
	 * With a non-empty carId4S, the plate button shows a toast instead of a dialog, and the stored
	 * plate does not change.
	 */
	@Test
	public void refusesPlateOfCarKeptByShop() {
		Member member = logIn("13800170103");
		Map<String, Object> car = car(member, "car-17-3", "粤-B17004", 1, "shop-car-17");

		MyCarDetailActivity detail = open("car-17-3");
		assertTrue(AppTestSupport.runUntil(() -> text(detail, R.id.text_plate).equals("粤-B17004")));
		// Clears earlier toasts, so the wait below only succeeds on a toast raised by this tap.
		ShadowToast.reset();
		AppTestSupport.click(detail.findViewById(R.id.btn_default));
		assertTrue(AppTestSupport.runUntil(() -> ShadowToast.getLatestToast() != null));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("已与商户绑定"));
		assertEquals("粤-B17004", car.get("plate"));
	}
}
