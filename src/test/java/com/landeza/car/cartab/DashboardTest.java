/*
 * Drives the car tab of MainActivity against the test server. Each test logs a member in through
 * CarTab, seeds cars and records in the server store, and calls CarTab.refreshUser. It then builds
 * the main screen and reads its views by id, waiting with AppTestSupport.runUntil wherever a
 * server answer must land first. Effects on the server are checked in the store's rows. The dialog
 * helper button is also used by CheckCarTest and DetectAndMileageTest to press the mileage
 * dialog's 确定.
 */
package com.landeza.car.cartab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.car.CheckCarActivity;
import com.landeza.car.activity.car.MileageLineActivity;
import com.landeza.car.activity.model.SosActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MemberCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.BaseHandler;
import apiserver.Member;

/** The car tab's dashboard, switching the default car, the daily mileage dialog. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/**
	 * Builds a fresh MainActivity each time, so a second call after changing server data shows the
	 * reloaded state, as showsMaintenanceDueForAnOldCar relies on.
	 */
	private static MainActivity carTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The condition never holds, so runUntil spends its whole wait, giving the tab's loads
		// time to finish before the caller reads any view.
		AppTestSupport.runUntil(() -> false);
		return main;
	}

	/**
	 * Throws ClassCastException if the id is not a TextView, so callers pass only text views.
	 */
	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** The one button of the dialog that reads this word. */
	static View button(Dialog dialog, String word) {
		// findViewsWithText matches any view whose text contains the word, so a label that merely
		// includes 确定 would also be found here.
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		// Keeps only Buttons whose text equals the word exactly, dropping labels and longer texts
		// that contain it.
		found.removeIf(v -> !(v instanceof Button) || !word.contentEquals(((Button) v).getText()));
		// Fails unless exactly one button is left, and the message lists what was found, so a
		// missing or duplicated button is visible in the failure.
		assertEquals(word + " " + found, 1, found.size());
		return found.get(0);
	}

	@Test
	public void showsTheDefaultCarsStateCountdownAndIcons() {
		Member member = CarTab.logIn("13800080011");
		// bought 60 days ago, 2000 km since: the next oil change (5000 km) comes in 90 days at that pace
		CarTab.car(member, "粤B-11111", 2000, LocalDate.now().minusDays(60).toString());
		CarTab.refreshUser(member);

		MainActivity main = carTab();
		assertEquals("粤B-11111", text(main, R.id.area_plate));
		assertEquals("2000公里", text(main, R.id.text_status_badge));
		// The countdown is filled in after a server answer, so the test waits for it before
		// checking the exact full text.
		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.text_description).contains("距下次保养还有90天/3000公里")));
		assertEquals("爱车还未检测，距下次保养还有90天/3000公里", text(main, R.id.text_description));
		assertEquals("开始检测", text(main, R.id.car_item_detection_button));
		String screen = AppTestSupport.screenText(main);
		assertTrue(screen, screen.contains("里程曲线") && screen.contains("道路救援"));

		// the icon row opens the car's screens
		AppTestSupport.click(main.findViewById(R.id.icon_mileage_line));
		// nextStarted takes the intent MainActivity started, so the second icon's intent is read
		// separately below.
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(MileageLineActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("粤B-11111", ((MemberCar) next.getSerializableExtra("memberCar")).getPlate());
		AppTestSupport.click(main.findViewById(R.id.icon_sos));
		assertEquals(SosActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void showsMaintenanceDueForAnOldCar() throws Exception {
		Member member = CarTab.logIn("13800080012");
		CarTab.car(member, "粤B-22222", 26000, LocalDate.now().minusYears(2).toString());
		CarTab.refreshUser(member);

		MainActivity main = carTab();
		// Two years and 26000 km leave three items due, and the air filter is one of them.
		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.text_description).equals("有3项保养已到期，请尽快保养")));
		assertEquals("26000公里", text(main, R.id.text_status_badge));

		// the oil and its filter changed today, as the cost book's 保养 form records it: the air filter is left
		AppTestSupport.post(member, "/car/addMaintenanceUpdateMileage.action", "maintenance.outDate", LocalDate.now().toString(),
				"maintenance.mileage", "26000", "details", "part-oil,part-oilfilter");
		// A new screen is built, since the one above would still show the count from before the
		// record was posted.
		MainActivity after = carTab();
		assertTrue(AppTestSupport.runUntil(() -> text(after, R.id.text_description).equals("有1项保养已到期，请尽快保养")));
	}

	@Test
	public void showsTheServiceRunningOnTheCar() {
		Member member = CarTab.logIn("13800080015");
		Map<String, Object> car = CarTab.car(member, "粤B-10101", 6000, LocalDate.now().minusDays(200).toString());
		// a booking the shop is working on: half an hour done, half an hour to go
		DateTimeFormatter at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		// Status 2 with a plan window spanning now is what the tab shows as 保养中, with the time
		// remaining as a countdown.
		AppTestSupport.server().store().table("reservations").add(BaseHandler.obj("id", "r-80015",
				"memberId", member.id, "carId", car.get("id"), "status", 2,
				"planDate", LocalDateTime.now().minusMinutes(30).format(at),
				"planEndDate", LocalDateTime.now().plusMinutes(30).format(at)));
		CarTab.refreshUser(member);

		MainActivity main = carTab();
		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.car_level_text3).equals("保养中")));
		String left = text(main, R.id.car_info_label);
		// Either minute is accepted because the clock can cross a minute between the booking's
		// creation and this read.
		assertTrue(left, left.equals("00:30") || left.equals("00:29"));
		assertEquals("已完成", text(main, R.id.car_level_text5));
	}

	@Test
	public void switchesTheDefaultCarFromThePlateMenu() {
		Member member = CarTab.logIn("13800080013");
		CarTab.car(member, "粤B-33331", 3000, LocalDate.now().minusDays(100).toString());
		Map<String, Object> second = CarTab.car(member, "粤B-33332", 8000, LocalDate.now().minusDays(200).toString());
		CarTab.refreshUser(member);

		MainActivity main = carTab();
		assertEquals("粤B-33331", text(main, R.id.area_plate));
		AppTestSupport.click(main.findViewById(R.id.area_plate));
		// The plate menu is read from the car fragment's field, because the popup is not a Dialog
		// and ShadowDialog does not find it.
		android.widget.PopupWindow menu = AddCarTest.popup(AppTestSupport.field(main, "carFragment"), "platePopup");
		assertTrue(CarTab.text(menu.getContentView()).contains("粤B-33332"));
		menu.getContentView().findViewById(R.id.second_item_layout).performClick();

		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.area_plate).equals("粤B-33332")));
		assertEquals("8000公里", text(main, R.id.text_status_badge));
		// The server row of the second car becomes the default, and the first car's row is cleared
		// to 0 below.
		assertEquals(1, second.get("isDefault"));
		List<Map<String, Object>> cars = AppTestSupport.server().store().rows("cars", member.id);
		assertEquals(0, cars.get(0).get("isDefault"));
	}

	@Test
	public void asksTheMileageOnceADayBeforeACheck() {
		Member member = CarTab.logIn("13800080014");
		Map<String, Object> car = CarTab.car(member, "粤B-44444", 3000, LocalDate.now().minusDays(100).toString());
		CarTab.refreshUser(member);
		MainActivity main = carTab();

		// 取消 only closes the dialog
		AppTestSupport.click(main.findViewById(R.id.car_item_detection_button));
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText mileage = dialog.findViewById(R.id.car_item_mileage_edit);
		assertEquals("请输入里程（公里）", mileage.getHint().toString());
		AddCarTest.refusesLetters(mileage);
		mileage.setText("18999");
		AppTestSupport.click(button(dialog, "取消"));
		assertFalse(dialog.isShowing());
		AppTestSupport.runUntil(() -> false);
		// A cancelled dialog starts nothing and leaves the stored mileage at 3000.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(3000, car.get("mileage"));

		AppTestSupport.click(main.findViewById(R.id.car_item_detection_button));
		dialog = ShadowDialog.getLatestDialog();
		mileage = dialog.findViewById(R.id.car_item_mileage_edit);
		// On reopening, the field is prefilled with the last recorded mileage.
		assertEquals("3000", mileage.getText().toString());

		// empty, then lower than the last entry: refused
		mileage.setText("");
		AppTestSupport.click(button(dialog, "确定"));
		assertEquals("请输入里程", ShadowToast.getTextOfLatestToast());
		mileage.setText("2500");
		AppTestSupport.click(button(dialog, "确定"));
		// The lower value is refused by comparing it with the last recorded 3000 km, and that
		// message may come after a server round, hence the wait.
		assertTrue(AppTestSupport.runUntil(() -> "里程不能小于上次记录的3000公里".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(main).getNextStartedActivity());

		mileage.setText("3600");
		// The car list is captured before confirming, so carListReplaced can compare it after the
		// new mileage is saved.
		List<MemberCar> cars = App.currentUser.memberCar;
		AppTestSupport.click(button(dialog, "确定"));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(CheckCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3600, car.get("mileage"));
		List<Map<String, Object>> entries = AppTestSupport.server().store().rows("mileages", member.id);
		// The newest mileage entry is the last row of the store's mileages.
		assertEquals(3600, entries.get(entries.size() - 1).get("mileage"));
		assertTrue(AppTestSupport.runUntil(() -> text(main, R.id.text_status_badge).equals("3600公里")));
		assertTrue(AppTestSupport.carListReplaced(cars));

		// the same day, the check opens straight away
		AppTestSupport.click(main.findViewById(R.id.car_item_detection_button));
		// No dialog this time: a mileage already entered today sends the button straight to the
		// check.
		next = AppTestSupport.nextStarted(main);
		assertEquals(CheckCarActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void keepsTheMembersCarsWhenTheMainScreenSavesItsState() {
		Member member = CarTab.logIn("13800080016");
		CarTab.car(member, "粤B-16161", 4000, LocalDate.now().minusDays(100).toString());
		CarTab.refreshUser(member);
		// the member and its cars (series and model set), as the profile screen loads them
		App.userInfo = null;
		// Fetches the member's cars with their series and model, then the test waits until
		// App.userInfo is set again.
		com.landeza.car.util.NetUtils.fetchCarInfo();
		assertTrue(AppTestSupport.runUntil(() -> App.userInfo != null));

		// the main screen goes to the background: Android keeps its saved state as a parcel
		android.os.Bundle state = new android.os.Bundle();
		// Setup, pause, then saveInstanceState fills the bundle as Android does when the screen
		// goes to the background.
		Robolectric.buildActivity(MainActivity.class).setup().pause().saveInstanceState(state);
		android.os.Parcel parcel = android.os.Parcel.obtain();
		// Writing to a parcel and reading it back forces the saved objects through serialization,
		// so a field that cannot be serialized fails here and not on a device.
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// The test's class loader is needed to resolve the app's serializable classes when the
		// bundle is read back.
		android.os.Bundle kept = parcel.readBundle(getClass().getClassLoader());
		com.landeza.car.entitys.UserInfo info = (com.landeza.car.entitys.UserInfo) kept.getSerializable("App.mInfo");
		assertEquals("速腾", info.cars.get(0).category.name);
		assertEquals("2018款 1.6L 自动舒适型", info.cars.get(0).model.name);
	}
}
