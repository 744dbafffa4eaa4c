/*
 * Drives the maintenance-record screens end to end under Robolectric. These are the history list,
 * the add screen with its item picker, date dialog and receipt photo, and the detail screen for
 * editing and deleting. Each test logs in a member with a car and opens the history, then moves
 * between screens by building each started intent into its own activity and passing results back
 * by hand. It then checks the rows the test server stored and what the history shows. The helpers
 * assume an order: openHistory first, then openAdd or openNewest against that same history, and
 * pickItems only while its add screen is open.
 */
package com.landeza.car.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.MaintainceProjectActivity;
import com.landeza.car.activity.car.MiantenanceRecordActivity;
import com.landeza.car.activity.car.RecordMaintainceActivity;
import com.landeza.car.activity.menu.MaintenanceActivity;
import com.landeza.car.activity.menu.ProjectMaintenanceActivity;
import com.landeza.car.app.App;
import com.landeza.car.cost.CostTotalsTest;
import com.landeza.car.entitys.MemberCar;
import com.lling.photopicker.PhotoPickerActivity;
import com.qiniu.android.StubQiniu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceRecordsTest {

	/**
	 * Runs the history through create, start and resume at once, so its first load is already
	 * under way when a test begins waiting on its text.
	 */
	private MiantenanceRecordActivity openHistory() {
		// CarFargment's maintenance icon starts the history without extras
		return Robolectric.buildActivity(MiantenanceRecordActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MiantenanceRecordActivity.class)).setup().get();
	}

	/** Lets the screen draw frames (lists lay out their rows) until it shows the text, for at most ten seconds. */
	static boolean shows(Activity screen, String text) {
		// A hundred rounds of 100 ms of idle time make the ten seconds; the short real sleep
		// between rounds lets work running off the main thread post back before the next check.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (AppTestSupport.screenText(screen).contains(text)) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the caller can still see it, and reports the text
				// as not shown.
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return false;
	}

	/**
	 * Reads the member's first car row from the test server's store, so mileage checks see what
	 * the server keeps rather than the app's copy.
	 */
	private static Map<String, Object> serverCar(String phone) {
		return AppTestSupport.server().store().rows("cars", FuelNotesTest.member(phone).id).get(0);
	}

	/** Opens the add screen from the history's add button. */
	private RecordMaintainceActivity openAdd(MiantenanceRecordActivity history) {
		AppTestSupport.click(history.findViewById(R.id.add_btn));
		// The click only records the start; the intent is taken from the shadow, checked for its
		// target and then built into the add screen by hand.
		Intent next = shadowOf(history).getNextStartedActivity();
		assertEquals(RecordMaintainceActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(RecordMaintainceActivity.class, next).setup().get();
	}

	/** Picks the items at these positions on the item screen. */
	private void pickItems(RecordMaintainceActivity add, int... positions) {
		AppTestSupport.click(add.findViewById(R.id.tv_new_maintaince_choice_project_value));
		// The item screen is started for a result, so its intent comes from the for-result queue
		// and its answer is passed back by hand at the end.
		Intent next = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(MaintainceProjectActivity.class.getName(), next.getComponent().getClassName());
		MaintainceProjectActivity items = Robolectric.buildActivity(MaintainceProjectActivity.class, next).setup().get();
		ListView list = items.findViewById(R.id.lv_carraiders_articles);
		// The list holds three items once loaded, so the positions given must lie in 0 to 2.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 3));
		// no 刷新 after a good load
		assertFalse(items.findViewById(R.id.btn_page_refresh).isShown());
		for (int position : positions) {
			AppTestSupport.click(AppTestSupport.row(list, position));
		}
		// The action-bar text confirms the ticks and must finish the screen, which is what sets
		// the result code and intent read below.
		AppTestSupport.click(items.findViewById(R.id.tv_actionbar_func));
		assertTrue(items.isFinishing());
		// Delivers the item screen's result to the add screen as the system would, with the same
		// request intent.
		shadowOf(add).receiveResult(next, shadowOf(items).getResultCode(), shadowOf(items).getResultIntent());
	}

	/**
	 * Happy path: a new record with mileage, two items, cost, remark, a past date and a receipt,
	 * followed by checks of the stored row, the uploaded file, the car's mileage and the refreshed
	 * history.
	 */
	@Test
	public void addsARecordWithItemsCostAndReceipt() throws IOException {
		MemberCar car = FuelNotesTest.logInWithCar("13800090101");
		MiantenanceRecordActivity history = openHistory();
		// A fresh member has no records, so the empty-list text appears once the first load ends.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(history).contains("暂无维保记录")));

		// the title bar's car button reads its word over its placeholder, and drops the member's cars down
		assertTrue(AppTestSupport.screenText(history), AppTestSupport.screenText(history).startsWith("维保历史 | 选车 | "));
		// The car button opens a CarSelectPopup; it is dismissed so that the later popup lookup
		// finds the photo popup instead.
		AppTestSupport.click(history.findViewById(R.id.sort_btn));
		PopupWindow cars0 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(cars0 instanceof com.landeza.car.activity.mine.CarSelectPopup && cars0.isShowing());
		cars0.dismiss();

		RecordMaintainceActivity add = openAdd(history);
		// The mileage field starts from the car's current mileage, 12000.
		assertEquals("12000km", ((EditText) add.findViewById(R.id.tv_new_maintaince_now_total_value)).getText().toString());
		// the bar's right text does nothing here, so it offers no word (not even the hint 编辑)
		TextView right = add.findViewById(R.id.tv_title_bar_right_text_base);
		// Text and hint are joined so the check fails if either one holds anything.
		assertEquals("", right.getText().toString() + (right.getHint() == null ? "" : right.getHint()));
		// the record's date, chosen in its dialog: one 取消 and one 确定 (dialog_car_manager_date)
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -1);
		// Yesterday is used unless it falls outside CostTotalsTest.YEAR or on its first day, in
		// which case 2 January of that year is used. For example, a run on 2 January gives
		// yesterday as day 1, so the date becomes 2 January.
		if (day.get(Calendar.YEAR) != CostTotalsTest.YEAR || day.get(Calendar.DAY_OF_YEAR) == 1) {
			// after the car's purchase on 1 January
			day.set(CostTotalsTest.YEAR, Calendar.JANUARY, 2);
		}
		AppTestSupport.click(add.findViewById(R.id.tv_new_record_maintaince_value));
		Dialog dates = ShadowDialog.getLatestDialog();
		// If the count is wrong, the failure message lists every text the dialog shows.
		assertEquals(CostTotalsTest.shownTexts(dates), 1, CostTotalsTest.count(dates, "确定"));
		assertEquals(1, CostTotalsTest.count(dates, "取消"));
		CostTotalsTest.turnWheels(dates.findViewById(R.id.dialog_car_manager_wheelDatePicker), day);
		AppTestSupport.click(dates.findViewById(R.id.dialog_car_manager_date_btnconfirm));
		assertFalse(dates.isShowing());
		// Formatted as the stored outDate is, so the row's date can be compared as a string.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		// AddCarTest's check that the field refuses letters runs before the real value is typed.
		com.landeza.car.cartab.AddCarTest.refusesLetters(add.findViewById(R.id.tv_new_maintaince_now_total_value));
		((EditText) add.findViewById(R.id.tv_new_maintaince_now_total_value)).setText("15000km");
		pickItems(add, 0, 1);
		// The two ticked items appear on the add screen joined by a full-width comma.
		assertTrue(AppTestSupport.screenText(add).contains("机油，机油滤清器"));
		((EditText) add.findViewById(R.id.tv_new_maintaince_money_value)).setText("480");
		((EditText) add.findViewById(R.id.tv_new_maintaince_remark_value)).setText("小保养");

		// the receipt photo, picked from the album
		File photo = File.createTempFile("receipt", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
		}
		// The photo area opens a popup whose album button starts the picker for a result.
		AppTestSupport.click(add.findViewById(R.id.ll_new_maintaince_photo));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		AppTestSupport.click(popup.getContentView().findViewById(R.id.photo_album_button));
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
		ArrayList<String> picked = new ArrayList<>();
		picked.add(photo.getAbsolutePath());
		// Answers the picker with the temp file's path under the "picker_result" key.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));

		// Keeps the current car list so carListReplaced can later tell that the app swapped in a
		// new one after the save.
		List<MemberCar> cars = App.currentUser.memberCar;
		AppTestSupport.click(add.findViewById(R.id.vehicle_maintenance_record_save_btn));
		// The save goes over the network, so the test waits for the screen to finish.
		assertTrue(AppTestSupport.runUntil(add::isFinishing));
		assertEquals("添加记录成功", ShadowToast.getTextOfLatestToast());

		List<Map<String, Object>> records = FuelNotesTest.rows("maintenances", "13800090101");
		assertEquals(1, records.size());
		Map<String, Object> record = records.get(0);
		assertEquals(car.getCarId(), record.get("carId"));
		// The text "15000km" is stored as the number 15000, without its unit.
		assertEquals(15000, record.get("mileage"));
		assertEquals(480.0, (Double) record.get("expense"), 0.01);
		assertEquals("小保养", record.get("remark"));
		assertEquals(date, record.get("outDate"));
		// List positions 0 and 1 are stored by their part ids, in list order.
		assertEquals(List.of("part-oil", "part-oilfilter"), record.get("details"));
		String voucher = String.valueOf(record.get("voucherUrl"));
		// The part of the voucher URL from "upload/" on is the key StubQiniu stored the file
		// under; finding the file shows the upload ran.
		String key = voucher.substring(voucher.indexOf("upload/"));
		assertTrue(voucher, new File(StubQiniu.storeDir, key).exists());
		// the car's mileage follows the record
		assertEquals(15000, serverCar("13800090101").get("mileage"));

		// the history hears of the new record and shows it
		assertTrue(shows(history, "15000km"));
		String screen = AppTestSupport.screenText(history);
		assertTrue(screen, screen.contains("机油，机油滤清器"));
		assertFalse(screen, screen.contains("暂无维保记录"));
		// The save replaced the car list held before it, so the app reloaded the member's cars.
		assertTrue(AppTestSupport.carListReplaced(cars));
	}

	/**
	 * Covers two things: the item screen recovering from a failed load through its retry button,
	 * and the add screen refusing a save with no items.
	 */
	@Test
	public void refusesARecordWithoutItems() {
		FuelNotesTest.logInWithCar("13800090102");
		MiantenanceRecordActivity history = openHistory();
		RecordMaintainceActivity add = openAdd(history);
		// the items fail to load: 刷新 shows, and a tap loads them; back without any
		com.landeza.car.activity.menu.fragment.BaoyangFragment.projects.clear();
		// With BaoyangFragment.projects emptied and the host pointed at an address that does not
		// answer, the item screen opens into its failed state.
		com.landeza.car.action.Constant.apiHost = "http://127.0.0.1:9"; // nothing answers there
		AppTestSupport.click(add.findViewById(R.id.tv_new_maintaince_choice_project_value));
		MaintainceProjectActivity items = Robolectric.buildActivity(MaintainceProjectActivity.class,
				shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
		View retry = items.findViewById(R.id.btn_page_refresh);
		assertTrue(AppTestSupport.runUntil(retry::isShown));
		AppTestSupport.server(); // the network is back
		AppTestSupport.click(retry);
		ListView list = items.findViewById(R.id.lv_carraiders_articles);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 3));
		assertFalse(retry.isShown());
		// The top back icon leaves without confirming, so the add screen receives no items.
		AppTestSupport.click(items.findViewById(R.id.iv_action_top));
		((EditText) add.findViewById(R.id.tv_new_maintaince_money_value)).setText("300");
		AppTestSupport.click(add.findViewById(R.id.vehicle_maintenance_record_save_btn));
		assertEquals("请输入保养项目", ShadowToast.getTextOfLatestToast());
		// A condition that never holds makes runUntil idle for its full wait, giving any late save
		// time to land before the negative checks.
		AppTestSupport.runUntil(() -> false);
		assertFalse(add.isFinishing());
		assertTrue(FuelNotesTest.rows("maintenances", "13800090102").isEmpty());
	}

	/**
	 * A second record whose mileage is below an earlier one is held back until the member confirms
	 * in a dialog.
	 */
	@Test
	public void asksBeforeSavingAMileageBelowAnEarlierRecord() {
		FuelNotesTest.logInWithCar("13800090103");
		MiantenanceRecordActivity history = openHistory();
		RecordMaintainceActivity first = openAdd(history);
		((EditText) first.findViewById(R.id.tv_new_maintaince_now_total_value)).setText("20000km");
		pickItems(first, 0);
		List<MemberCar> cars = App.currentUser.memberCar;
		AppTestSupport.click(first.findViewById(R.id.vehicle_maintenance_record_save_btn));
		assertTrue(AppTestSupport.runUntil(first::isFinishing));
		assertTrue(AppTestSupport.carListReplaced(cars));

		RecordMaintainceActivity second = openAdd(history);
		((EditText) second.findViewById(R.id.tv_new_maintaince_now_total_value)).setText("18000km");
		pickItems(second, 2);
		AppTestSupport.click(second.findViewById(R.id.vehicle_maintenance_record_save_btn));
		// Saving 18000 after a record at 20000 brings up the dialog instead of finishing the
		// screen, and only the first row exists at this point.
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()));
		assertEquals(1, FuelNotesTest.rows("maintenances", "13800090103").size());
		assertFalse(second.isFinishing());

		// the member confirms: sent again with isUpdateMileage
		List<MemberCar> carsAfterFirst = App.currentUser.memberCar;
		AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonLeft));
		assertTrue(AppTestSupport.runUntil(second::isFinishing));
		assertEquals(2, FuelNotesTest.rows("maintenances", "13800090103").size());
		// The car keeps 20000, the higher value, although the second record says 18000.
		assertEquals(20000, serverCar("13800090103").get("mileage"));
		assertTrue(AppTestSupport.carListReplaced(carsAfterFirst));
	}

	/** A record the member added earlier (as the add screen stores it). */
	private static Map<String, Object> seedRecord(String phone, MemberCar car, String date, int mileage, double expense, String... items) {
		// The id joins phone and date, so two seeds for one member on one date would share an id.
		// The live row is returned, so a test can change fields before the history loads and can
		// read the detail screen's saved edits from it.
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", "record-" + phone + "-" + date);
		row.put("memberId", FuelNotesTest.member(phone).id);
		row.put("carId", car.getCarId());
		// The 4S-shop test overrides dataType with "1"; these two values are what a member-added
		// record carries.
		row.put("type", "1");
		row.put("dataType", "2");
		row.put("outDate", date);
		row.put("mileage", mileage);
		row.put("expense", expense);
		row.put("remark", "");
		row.put("voucherUrl", "");
		row.put("details", new ArrayList<>(List.of(items)));
		AppTestSupport.server().store().table("maintenances").add(row);
		return row;
	}

	/** Taps the newest record of the history: the detail screen. */
	private ActivityController<MaintenanceActivity> openNewest(MiantenanceRecordActivity history) {
		ListView list = history.findViewById(R.id.record_list);
		// row 0 is the month's header
		AppTestSupport.pick(list, 1);
		Intent next = shadowOf(history).getNextStartedActivity();
		assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
		// The controller is returned rather than the activity so that a caller can pause and
		// resume the detail screen.
		ActivityController<MaintenanceActivity> controller = Robolectric.buildActivity(MaintenanceActivity.class, next).setup();
		// A mileage with its unit on screen shows that the record has loaded.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(controller.get()).contains("km")));
		return controller;
	}

	@Test
	public void editsARecordsItemsAndMileage() {
		MemberCar car = FuelNotesTest.logInWithCar("13800090104");
		// The returned map is the server's own row, so edits the detail screen saves appear in it
		// directly.
		Map<String, Object> record = seedRecord("13800090104", car, "2026-03-02", 13000, 300, "part-oil");
		MiantenanceRecordActivity history = openHistory();
		assertTrue(shows(history, "13000km"));

		ActivityController<MaintenanceActivity> controller = openNewest(history);
		MaintenanceActivity detail = controller.get();
		assertEquals("13000km", ((EditText) detail.findViewById(R.id.maintenance_mileage)).getText().toString());
		assertTrue(AppTestSupport.screenText(detail).contains("机油"));
		// one title bar and one form: none of the reservation list's views (activity_maintenance)
		assertFalse(detail.findViewById(R.id.nearby_list).isShown() || detail.findViewById(R.id.retry).isShown());
		// The first tap on btn_edit switches to edit mode; the second tap further down saves.
		AppTestSupport.click(detail.findViewById(R.id.btn_edit));
		((EditText) detail.findViewById(R.id.maintenance_mileage)).setText("16000km");
		// the date dialog offers one 取消 and one 确定 (wheel_date_picker)
		AppTestSupport.click(detail.findViewById(R.id.record_date));
		Dialog dates = ShadowDialog.getLatestDialog();
		assertEquals(CostTotalsTest.shownTexts(dates), 1, CostTotalsTest.count(dates, "确定"));
		assertEquals(1, CostTotalsTest.count(dates, "取消"));
		Calendar day = Calendar.getInstance();
		day.set(CostTotalsTest.YEAR, Calendar.JANUARY, 2);
		CostTotalsTest.turnWheels(dates.findViewById(R.id.wheel_date_picker), day);
		// Closing with rl_cancel_date keeps the turned date: the saved outDate checked at the end
		// is 2 January of CostTotalsTest.YEAR.
		AppTestSupport.click(dates.findViewById(R.id.rl_cancel_date));
		assertFalse(dates.isShowing());
		((EditText) detail.findViewById(R.id.maintenance_expense)).setText("350");

		// one more item
		AppTestSupport.click(detail.findViewById(R.id.part_text));
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ProjectMaintenanceActivity.class.getName(), next.getComponent().getClassName());
		ProjectMaintenanceActivity items = Robolectric.buildActivity(ProjectMaintenanceActivity.class, next).setup().get();
		ListView list = items.findViewById(R.id.content_lv);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 3));
		// each tick is kept at once: the left button only goes back
		assertEquals("返回", ((android.widget.TextView) items.findViewById(R.id.btnLeft)).getText().toString());
		// Each title-bar view is passed to AddCarByPlateTest.titleBarOnTop together with the list.
		for (int bar : new int[] { R.id.btnLeft, R.id.title, R.id.btnRight }) {
			com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(items, bar, R.id.content_lv);
		}
		// Ticks row 2, the third item; btnRight then closes the screen.
		AppTestSupport.click(AppTestSupport.row(list, 2));
		AppTestSupport.click(items.findViewById(R.id.btnRight));
		assertTrue(items.isFinishing());
		// back on the record: it shows the chosen items again
		controller.pause().resume();
		// The pause and resume give the detail screen its chance to read back the chosen items.
		assertTrue(AppTestSupport.screenText(detail).contains("空气滤清器"));

		// the title button now saves
		List<MemberCar> cars = App.currentUser.memberCar;
		AppTestSupport.click(detail.findViewById(R.id.btn_edit));
		assertTrue(AppTestSupport.runUntil(detail::isFinishing));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The row is the server's own map, so these checks read the saved values directly.
		assertEquals(16000, record.get("mileage"));
		assertEquals(350.0, (Double) record.get("expense"), 0.01);
		assertEquals(CostTotalsTest.YEAR + "-01-02", record.get("outDate"));
		// Compared as sets because the order of details after the edit is not part of the check.
		assertEquals(java.util.Set.of("part-oil", "part-airfilter"), new java.util.HashSet<>((List<?>) record.get("details")));
		assertEquals(16000, serverCar("13800090104").get("mileage"));
		assertTrue(shows(history, "16000km"));
		assertTrue(AppTestSupport.carListReplaced(cars));
	}

	@Test
	public void showsARecordFromThe4sShopUnderItsPlannedMonth() {
		MemberCar car = FuelNotesTest.logInWithCar("13800090106");
		Map<String, Object> record = seedRecord("13800090106", car, "2026-01-10", 11000, 260, "part-oil");
		// dataType "1" marks the record as coming from a 4S shop; its planOutDate falls a month
		// after its outDate.
		record.put("dataType", "1");
		record.put("planOutDate", "2026-02-20");
		MiantenanceRecordActivity history = openHistory();
		assertTrue(shows(history, "11000km"));
		String screen = AppTestSupport.screenText(history);
		assertTrue(screen, screen.contains("来自4s店"));
		// dated by its planned date
		assertTrue(screen, screen.contains("2026-02"));
		assertFalse(screen, screen.contains("暂无维保记录"));
	}

	@Test
	public void deletesARecord() {
		MemberCar car = FuelNotesTest.logInWithCar("13800090105");
		// with a receipt photo, which used to push 编辑 out of the window
		seedRecord("13800090105", car, "2026-02-01", 12500, 200, "part-oil").put("voucherUrl", "http://127.0.0.1:9/receipt.jpg");
		MiantenanceRecordActivity history = openHistory();
		assertTrue(shows(history, "12500km"));

		MaintenanceActivity detail = openNewest(history).get();
		// The receipt image is on screen before edit mode, so the delete button must still come
		// into view below it.
		assertTrue(detail.findViewById(R.id.voucher_image).isShown());
		// The delete button shows only in edit mode.
		assertFalse(AppTestSupport.screenText(detail).contains("删除"));
		AppTestSupport.click(detail.findViewById(R.id.btn_edit));
		// shown in edit mode once the screen lays out, with no keyboard up
		assertTrue(shows(detail, "删除"));
		AppTestSupport.click(detail.findViewById(R.id.bt_delete));
		// btn_left confirms the delete dialog.
		AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
		assertTrue(AppTestSupport.runUntil(detail::isFinishing));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(FuelNotesTest.rows("maintenances", "13800090105").isEmpty());
		// gone from the history too
		assertTrue(shows(history, "暂无维保记录"));
	}
}
