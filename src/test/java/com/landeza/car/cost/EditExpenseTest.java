/*
 * Drives each cost editor end to end against the in-process test server. Each test seeds one
 * record into the server's store, opens AccountInfoActivity on that category's page through the
 * "item" extra, taps the record's row and builds the detail activity from the intent the tap
 * started. It then checks what the editor shows, switches to edit mode with the title bar's right
 * button, and saves, deletes or is refused. Its assertions read the seeded map itself, so they
 * expect the server to update or remove that very row. The pickDate and askDelete helpers share
 * the dialog checks between tests.
 */
package com.landeza.car.cost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.activity.menu.ClaimActivity;
import com.landeza.car.activity.menu.InsuranceActivity;
import com.landeza.car.activity.menu.PrakActivity;
import com.landeza.car.activity.menu.RepairActivity;
import com.landeza.car.activity.menu.TollActivity;
import com.landeza.car.activity.menu.ViolateActivity;
import com.landeza.car.activity.menu.adapter.InsuranceAdapter;
import com.landeza.car.activity.menu.adapter.OccurrenceAdapter;
import com.landeza.car.activity.menu.adapter.ParkingAdapter;
import com.landeza.car.activity.menu.adapter.TollAdapter;
import com.landeza.car.activity.menu.adapter.ViolationAdapter;
import com.landeza.car.activity.menu.adapter.WeixiuAdapter;
import com.landeza.car.oldcar.AddCarByPlateTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import apiserver.BaseHandler;
import apiserver.Member;

/** View, edit or delete one expense, opened from its row in AccountInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class EditExpenseTest {

	/**
	 * Uses the same current calendar year as CostTotalsTest, so seeded dates fall in the year the
	 * cost book shows on opening.
	 */
	private static final int YEAR = CostTotalsTest.YEAR;

	/** Opens the cost book on a page and taps the first record of its list: the detail screen it starts. */
	private static Intent openFirstRecord(int item, Class<?> adapter) {
		// The "item" extra picks the pager's starting page; the tests here use 2 for insurance, 4
		// for tolls, 5 for parking, 6 for fines, 7 for repairs and 8 for claims.
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class,
				new Intent().putExtra("item", item)).setup().get();
		// The page is found by its list's adapter class, not by position, so it works whichever
		// page the pager has built.
		ListView list = (ListView) CostTotalsTest.page(info, adapter).findViewById(R.id.lv_info);
		// The server replies asynchronously; more than one item means the month header at position
		// 0 and at least one record row below it have arrived.
		AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 1);
		// no placeholder word where a row has no value for it
		assertFalse(CostTotalsTest.shown(CostTotalsTest.page(info, adapter)).contains("添加"));
		// raw position 0 is the month header
		AppTestSupport.pick(list, 1);
		// Returns the started intent instead of launching it, so each test builds the detail
		// screen itself and can check the intent's target and "data" extra first.
		return shadowOf(info).getNextStartedActivity();
	}

	/** Opens a screen's date dialog, turns its wheels to the year's 2 January and confirms: the field shows it. */
	public static void pickDate(android.app.Activity screen, int field, int wheels, int confirm) {
		// Tapping the date field opens the dialog; getLatestDialog then returns the one most
		// recently shown.
		AppTestSupport.click(screen.findViewById(field));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// count looks for " | 确定 | " among the dialog's visible texts, so a second confirm button
		// would fail here; the first argument prints every shown text on failure.
		assertEquals(CostTotalsTest.shownTexts(dialog), 1, CostTotalsTest.count(dialog, "确定"));
		assertEquals(1, CostTotalsTest.count(dialog, "取消"));
		java.util.Calendar date = java.util.Calendar.getInstance();
		// Calendar.JANUARY is 0; turnWheels adds one, so the month wheel is set to 1 and the day
		// wheel to 2.
		date.set(YEAR, java.util.Calendar.JANUARY, 2);
		// The wheels id names the container whose NumberPickers are gathered depth-first; the
		// first three are taken as year, month and day.
		CostTotalsTest.turnWheels(dialog.findViewById(wheels), date);
		AppTestSupport.click(dialog.findViewById(confirm));
		// Confirming must close the dialog before the field is read; the field is then expected to
		// read yyyy-MM-dd, here the year followed by -01-02.
		assertFalse(dialog.isShowing());
		assertEquals(YEAR + "-01-02", ((TextView) screen.findViewById(field)).getText().toString());
	}

	@Test
	public void editsAnInsurancesPremium() {
		Member member = AddExpenseTest.logIn("13800100021");
		// The insurer and type are stored only as ids (insurer-2, ins-type-2); the screen is later
		// expected to show them as the names 人保财险 and 商业险.
		Map<String, Object> row = CostTotalsTest.record(member, "insurance", YEAR + "-03-01", 1200,
				"begin", YEAR + "-03-02", "end", (YEAR + 1) + "-03-01", "insurer.id", "insurer-2", "type.id", "ins-type-2");

		Intent detail = openFirstRecord(2, InsuranceAdapter.class);
		assertEquals(InsuranceActivity.class.getName(), detail.getComponent().getClassName());
		// The "data" extra carries the record's id, which the detail screen loads.
		assertEquals(row.get("id"), detail.getStringExtra("data"));
		InsuranceActivity insurance = Robolectric.buildActivity(InsuranceActivity.class, detail).setup().get();
		EditText expense = (EditText) insurance.findViewById(R.id.et_insurance_expense);
		// The fields fill only once the server's reply arrives, so this waits for the premium
		// field to be non-empty.
		AppTestSupport.runUntil(() -> expense.getText().length() > 0);
		// The stored double 1200 is shown with its decimal, as 1200.0.
		assertEquals("1200.0", expense.getText().toString());
		AddCarByPlateTest.titleBarOnTop(insurance, R.id.titlebar_maintitle, R.id.et_insurance_created, R.id.et_insurance_expense);
		assertEquals("人保财险", ((TextView) insurance.findViewById(R.id.et_insurance_insurer)).getText().toString());
		// the insurer's name stands under its label, and no placeholder 确定 is left on the screen
		String screen = AppTestSupport.screenText(insurance);
		assertTrue(screen, screen.contains("保险公司 | 人保财险 | 保险类型 | 商业险") && !screen.contains("确定"));
		assertEquals("商业险", ((TextView) insurance.findViewById(R.id.et_insurance_type)).getText().toString());
		assertEquals(YEAR + "-03-02", ((TextView) insurance.findViewById(R.id.et_insurance_begin)).getText().toString());

		TextView edit = (TextView) insurance.findViewById(R.id.btn_titlebar_right);
		// The first tap switches to edit mode and the button's text becomes 保存; the next tap on
		// the same button saves.
		AppTestSupport.click(edit);
		assertEquals("保存", edit.getText().toString());
		// 删除 shows, after every field
		assertTrue(AppTestSupport.runUntil(() -> insurance.findViewById(R.id.reset_btn).getHeight() > 0));
		AddCarByPlateTest.inFillingOrder(insurance, R.id.et_insurance_expense, R.id.et_insurance_insurer, R.id.et_insurance_type, R.id.reset_btn);
		// keys typed at the cursor: ".5" reads 0.5
		expense.setText("");
		for (char key : ".5".toCharArray()) {
			// Each key replaces the current selection, so any listener on the field sees one key
			// at a time, as when typing, rather than one whole text.
			expense.getText().replace(expense.getSelectionStart(), expense.getSelectionEnd(), String.valueOf(key));
		}
		assertEquals("0.5", expense.getText().toString());
		// After the typing check, the premium is set outright to the value that is saved.
		expense.setText("1500");
		AppTestSupport.click(edit);
		// Saving goes back by starting AccountInfoActivity; that intent is reused to open the list
		// below.
		Intent back = AppTestSupport.nextStarted(insurance);
		assertEquals(AccountInfoActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The premium is stored as the double 1500.0, while insurer.id keeps its seeded value
		// because only the premium was edited.
		assertEquals(1500.0, row.get("expense"));
		assertEquals("insurer-2", row.get("insurer.id"));

		// the list the app goes back to reads the change
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, back).setup().get();
		// Polls until the reloaded list shows the insurer's name, meaning the rows have arrived.
		AppTestSupport.runUntil(() -> CostTotalsTest.shown(CostTotalsTest.page(info, InsuranceAdapter.class)).contains("人保财险"));
		String shown = CostTotalsTest.shown(CostTotalsTest.page(info, InsuranceAdapter.class));
		// The page's figures are the year's total and that total divided by 12: 1500 / 12 = 125.0.
		assertTrue(shown, shown.startsWith("1500.0 / 125.0 | "));
	}

	@Test
	public void deletesATollRecord() {
		Member member = AddExpenseTest.logIn("13800100022");
		// Two tolls in different months: April's is kept, May's is deleted.
		Map<String, Object> kept = CostTotalsTest.record(member, "toll", YEAR + "-04-01", 30, "start", "深圳", "destination", "惠州");
		Map<String, Object> gone = CostTotalsTest.record(member, "toll", YEAR + "-05-01", 45, "start", "深圳", "destination", "广州");

		Intent detail = openFirstRecord(4, TollAdapter.class);
		assertEquals(TollActivity.class.getName(), detail.getComponent().getClassName());
		// The first record row is May's, so the list puts the later month first.
		assertEquals(gone.get("id"), detail.getStringExtra("data"));
		TollActivity toll = Robolectric.buildActivity(TollActivity.class, detail).setup().get();
		EditText destination = (EditText) toll.findViewById(R.id.destination);
		AppTestSupport.runUntil(() -> destination.getText().length() > 0);
		assertEquals("广州", destination.getText().toString());
		AddCarByPlateTest.titleBarOnTop(toll, R.id.title, R.id.toll_date, R.id.toll_expense_edit);
		// each field under its caption, as the add form (fragment_menu_guolu) names it
		String screen = AppTestSupport.screenText(toll);
		// screenText joins the visible texts with " | "; the stored fee 45 shows as 45.0.
		assertTrue(screen, screen.contains("起点 | 深圳 | 终点 | 广州 | 费用 | 45.0 | "));

		// Enters edit mode, which brings up the delete button and makes the date field open its
		// dialog.
		AppTestSupport.click(toll.findViewById(R.id.btnRight));
		// 删除 comes after the fields and the rows under them
		AddCarByPlateTest.inFillingOrder(toll, R.id.start, R.id.destination, R.id.toll_expense_edit, R.id.toll_bottom_line4, R.id.delete_btn);
		// the date dialog offers one 取消 and one 确定, and takes the date its wheels show (wheel_date_picker)
		pickDate(toll, R.id.toll_date, R.id.view_time, R.id.confirm_rl);
		AppTestSupport.click(toll.findViewById(R.id.delete_btn));
		Dialog confirm = ShadowDialog.getLatestDialog();
		// one question with one 取消 and one 确定 (dialog_delete)
		assertEquals(1, CostTotalsTest.count(confirm, "确定"));
		assertEquals(1, CostTotalsTest.count(confirm, "取消"));
		// Confirms the deletion; the screen then goes back to the list.
		AppTestSupport.click(confirm.findViewById(R.id.delete_confirm_rl));
		Intent back = AppTestSupport.nextStarted(toll);
		assertEquals(AccountInfoActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppTestSupport.server().store().rows("costs", member.id).contains(kept));
		// Together with the check above, only the April toll is left among the member's costs.
		assertEquals(1, AppTestSupport.server().store().rows("costs", member.id).size());

		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, back).setup().get();
		AppTestSupport.runUntil(() -> CostTotalsTest.shown(CostTotalsTest.page(info, TollAdapter.class)).contains("惠州"));
		String shown = CostTotalsTest.shown(CostTotalsTest.page(info, TollAdapter.class));
		// 30 / 12 = 2.5 for the month figure, and the deleted Guangzhou route no longer appears.
		assertTrue(shown, shown.startsWith("30.0 / 2.5 | ") && shown.contains("深圳-惠州") && !shown.contains("广州"));
	}

	@Test
	public void keepsATollWhenTheFeeIsABareDot() {
		Member member = AddExpenseTest.logIn("13800100082");
		Map<String, Object> row = CostTotalsTest.record(member, "toll", YEAR + "-04-01", 30, "start", "深圳", "destination", "惠州");
		// With a single toll seeded, the first record row is that toll.
		TollActivity toll = Robolectric.buildActivity(TollActivity.class, openFirstRecord(4, TollAdapter.class)).setup().get();
		EditText expense = (EditText) toll.findViewById(R.id.toll_expense_edit);
		AppTestSupport.runUntil(() -> expense.getText().length() > 0);
		AppTestSupport.click(toll.findViewById(R.id.btnRight));
		// A bare "." holds no amount, and saving it must be refused.
		expense.setText(".");
		// The second tap tries to save; the refusal shows as a toast with the app's own wording.
		AppTestSupport.click(toll.findViewById(R.id.btnRight));
		assertEquals("投保金额必须大于0", ShadowToast.getTextOfLatestToast());
		// The stored fee keeps its seeded 30.0 and the screen stays open.
		assertEquals(30.0, row.get("expense"));
		assertFalse(toll.isFinishing());
	}

	@Test
	public void keepsAnInsuranceWhenThePremiumIsCleared() {
		Member member = AddExpenseTest.logIn("13800100023");
		// saved without an insurer or a type: its row and its screen show neither
		Map<String, Object> row = CostTotalsTest.record(member, "insurance", YEAR + "-03-01", 1200,
				"begin", YEAR + "-03-02", "end", (YEAR + 1) + "-03-01");
		InsuranceActivity insurance = Robolectric.buildActivity(InsuranceActivity.class, openFirstRecord(2, InsuranceAdapter.class)).setup().get();
		EditText expense = (EditText) insurance.findViewById(R.id.et_insurance_expense);
		AppTestSupport.runUntil(() -> expense.getText().length() > 0);
		String screen = AppTestSupport.screenText(insurance);
		// With no insurer or type stored, their captions are not shown at all.
		assertFalse(screen, screen.contains("保险公司") || screen.contains("保险类型"));
		TextView edit = (TextView) insurance.findViewById(R.id.btn_titlebar_right);
		AppTestSupport.click(edit);
		// Clears the premium in edit mode, then tries to save.
		expense.setText("");
		AppTestSupport.click(edit);
		// Runs the pending work so the refusal's toast has been shown before it is read.
		AddExpenseTest.settle();
		assertEquals("请输入投保费用", ShadowToast.getTextOfLatestToast());
		// The row keeps its 1200.0 premium after the refused save.
		assertEquals(1200.0, row.get("expense"));
		assertFalse(insurance.isFinishing());
	}

	@Test
	public void showsA4SShopsInsuranceWithoutEdit() {
		Member member = AddExpenseTest.logIn("13800100025");
		// dataType "1" marks a record from a 4S shop.
		CostTotalsTest.record(member, "insurance", YEAR + "-03-01", 1200, "dataType", "1",
				"begin", YEAR + "-03-02", "end", (YEAR + 1) + "-03-01");
		InsuranceActivity insurance = Robolectric.buildActivity(InsuranceActivity.class, openFirstRecord(2, InsuranceAdapter.class)).setup().get();
		EditText expense = (EditText) insurance.findViewById(R.id.et_insurance_expense);
		AppTestSupport.runUntil(() -> expense.getText().length() > 0);
		// a 4S shop's record (dataType 1) is not the member's to edit
		String screen = AppTestSupport.screenText(insurance);
		// Neither the edit nor the delete label appears, so such a record can only be viewed.
		assertFalse(screen, screen.contains("编辑") || screen.contains("删除"));
	}

	@Test
	public void movesAParkingFeeToAnotherDay() {
		Member member = AddExpenseTest.logIn("13800100026");
		// The address is stored as province, city and district ids plus a street text; the
		// district id d-ns is expected to show as 南山区.
		Map<String, Object> row = CostTotalsTest.record(member, "parking", YEAR + "-03-01", 20, "address.province.id", "p-gd",
				"address.city.id", "c-sz", "address.district.id", "d-ns", "address.address", "科技园");

		Intent detail = openFirstRecord(5, ParkingAdapter.class);
		assertEquals(PrakActivity.class.getName(), detail.getComponent().getClassName());
		PrakActivity parking = Robolectric.buildActivity(PrakActivity.class, detail).setup().get();
		TextView district = (TextView) parking.findViewById(R.id.text_view_park_county);
		AppTestSupport.runUntil(() -> district.getText().length() > 0);
		assertEquals("南山区", district.getText().toString());
		AddCarByPlateTest.titleBarOnTop(parking, R.id.tv_title, R.id.text_view_parking_date, R.id.edit_text_park_spend);
		TextView edit = (TextView) parking.findViewById(R.id.tv_top_right);
		// Enters edit mode; the same button saves later.
		AppTestSupport.click(edit);
		// the address stands in its row with no placeholder word; 删除 asks first, and 取消 keeps the record (dialog_delete)
		String screen = AppTestSupport.screenText(parking);
		assertTrue(screen, screen.contains("科技园") && !screen.contains("添加"));
		AddCarByPlateTest.inFillingOrder(parking, R.id.edit_text_park_spend, R.id.edit_text_park_address, R.id.iv_prompt, R.id.button_continue_add);
		// askDelete also checks that the button reads 删除 before tapping it.
		Dialog ask = askDelete(parking.findViewById(R.id.button_continue_add));
		// rl_delete_dismiss is the cancel button; it must close the dialog without deleting.
		AppTestSupport.click(ask.findViewById(R.id.rl_delete_dismiss));
		assertFalse(ask.isShowing());
		// the date dialog offers one 取消 and one 确定 (date_picker_dialog)
		pickDate(parking, R.id.text_view_parking_date, R.id.picker, R.id.rl_date_picker_confirm);
		// Saves; only the date was changed, to the one picked above.
		AppTestSupport.click(edit);
		Intent back = AppTestSupport.nextStarted(parking);
		assertEquals(AccountInfoActivity.class.getName(), back.getComponent().getClassName());
		// The picked date is stored as the record's "created" value, while the district id stays
		// unchanged.
		assertEquals(YEAR + "-01-02", row.get("created"));
		assertEquals("d-ns", row.get("address.district.id"));
	}

	/** Taps an editor's 删除: it asks first, in a dialog with one 取消 and one 确定. */
	private static Dialog askDelete(Button delete) {
		// Fails early if the button given is not the delete button, for example when edit mode is
		// not on.
		assertEquals("删除", delete.getText().toString());
		AppTestSupport.click(delete);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(1, CostTotalsTest.count(ask, "确定"));
		assertEquals(1, CostTotalsTest.count(ask, "取消"));
		// Returns the open dialog so the caller chooses whether to cancel or confirm.
		return ask;
	}

	@Test
	public void deletesAFine() {
		Member member = AddExpenseTest.logIn("13800100027");
		Map<String, Object> fine = CostTotalsTest.record(member, "fine", YEAR + "-03-01", 200, "score", 3, "status", "1",
				"address.province.id", "p-gd", "address.city.id", "c-sz", "address.district.id", "d-ns");
		// Page 6 lists fines; its adapter is ViolationAdapter.
		Intent detail = openFirstRecord(6, ViolationAdapter.class);
		assertEquals(ViolateActivity.class.getName(), detail.getComponent().getClassName());
		ViolateActivity screen = Robolectric.buildActivity(ViolateActivity.class, detail).setup().get();
		EditText expense = (EditText) screen.findViewById(R.id.et_add_costs_expense);
		AppTestSupport.runUntil(() -> expense.getText().length() > 0);
		AddCarByPlateTest.titleBarOnTop(screen, R.id.tv_title_bar_title, R.id.tv_add_costsdate, R.id.et_add__costs_remark);
		// 删除 asks first, with one 取消 and one 确定 (dialog_order_coupon_unavailable)
		Dialog ask = askDelete(screen.findViewById(R.id.btn_submit));
		// the image and the question first, the buttons last
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(ask.getWindow().getDecorView(),
				R.id.img_coupon_status, R.id.tv_coupon_status, R.id.tv_confirm_layout, R.id.tv_cancel_layout);
		// tv_confirm_layout is the dialog's confirm button; confirming deletes and goes back to
		// the list.
		AppTestSupport.click(ask.findViewById(R.id.tv_confirm_layout));
		assertEquals(AccountInfoActivity.class.getName(), AppTestSupport.nextStarted(screen).getComponent().getClassName());
		// The fine's row is gone from the member's costs.
		assertFalse(AppTestSupport.server().store().rows("costs", member.id).contains(fine));
	}

	@Test
	public void deletesAClaimOnlyOnConfirm() {
		Member member = AddExpenseTest.logIn("13800100028");
		// liability.id liab-1 is expected to show as 全责 on the claim screen.
		Map<String, Object> claim = CostTotalsTest.record(member, "claim", YEAR + "-03-01", 800, "liability.id", "liab-1",
				"address.province.id", "p-gd", "address.city.id", "c-sz", "address.district.id", "d-ns", "address.address", "科技园");
		Intent detail = openFirstRecord(8, OccurrenceAdapter.class);
		assertEquals(ClaimActivity.class.getName(), detail.getComponent().getClassName());
		ClaimActivity screen = Robolectric.buildActivity(ClaimActivity.class, detail).setup().get();
		TextView liability = (TextView) screen.findViewById(R.id.tv_add_claim_liability);
		// Waits until the liability name has been filled in from the server's reply.
		AppTestSupport.runUntil(() -> "全责".equals(liability.getText().toString()));
		// the title bar (出险, 编辑) heads the screen; the address row holds its field, with no placeholder word
		String shown = AppTestSupport.screenText(screen);
		assertTrue(shown, shown.startsWith("出险 | 编辑 | ") && shown.contains("科技园") && !shown.contains("添加"));
		Button delete = (Button) screen.findViewById(R.id.btn_submit_login);
		assertEquals("删除", delete.getText().toString());
		AppTestSupport.click(delete);
		Dialog ask = ShadowDialog.getLatestDialog();
		// The whole dialog is compared, so the title, the question and the two buttons must appear
		// in exactly this order.
		assertEquals("提示 | 确定删除此条消费记录 | 取消 | 确定 | ", CostTotalsTest.shownTexts(ask));
		// The "no" button closes the dialog and must leave the claim stored.
		AppTestSupport.click(ask.findViewById(R.id.rl_dialog_confirm_no));
		assertFalse(ask.isShowing());
		assertTrue(AppTestSupport.server().store().rows("costs", member.id).contains(claim));
		// Tapping delete again opens a new dialog, and this time "yes" is chosen.
		AppTestSupport.click(delete);
		AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_confirm_yes));
		assertEquals(AccountInfoActivity.class.getName(), AppTestSupport.nextStarted(screen).getComponent().getClassName());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(AppTestSupport.server().store().rows("costs", member.id).contains(claim));
	}

	@Test
	public void editsARepair() {
		Member member = AddExpenseTest.logIn("13800100024");
		// Repairs are stored directly in the maintenances table, since record() writes only to
		// costs; type "2" puts this one on the repair page.
		Map<String, Object> repair = BaseHandler.obj("id", AppTestSupport.server().store().newId(), "memberId", member.id,
				"carId", "car-13800100024", "type", "2", "dataType", "2", "status", "4", "outDate", YEAR + "-03-04",
				"mileage", 13000, "expense", 600.0);
		AppTestSupport.server().store().table("maintenances").add(repair);

		// Page 7 lists repairs; its adapter is WeixiuAdapter.
		Intent detail = openFirstRecord(7, WeixiuAdapter.class);
		assertEquals(RepairActivity.class.getName(), detail.getComponent().getClassName());
		RepairActivity screen = Robolectric.buildActivity(RepairActivity.class, detail).setup().get();
		EditText expense = (EditText) screen.findViewById(R.id.expense_edit);
		AppTestSupport.runUntil(() -> expense.getText().length() > 0);
		assertEquals("600.0", expense.getText().toString());
		AddCarByPlateTest.titleBarOnTop(screen, R.id.title, R.id.date, R.id.remark_edit);
		// each field under its caption, as the add form (fragment_menu_weixiu) names it; no remark, no remark row
		String shownFields = AppTestSupport.screenText(screen);
		// With no remark stored, the remark caption and its field are hidden.
		assertTrue(shownFields, shownFields.contains("里程 | 13000 | 费用 | 600.0 | ") && !shownFields.contains("备注"));
		assertFalse(screen.findViewById(R.id.remark_edit).isShown());
		AppTestSupport.click(screen.findViewById(R.id.btnRight));
		// In edit mode the remark row shows with an empty field, ready for input.
		assertTrue(AppTestSupport.screenText(screen).contains("费用 | 600.0 | 备注 | "));
		expense.setText("650");
		((EditText) screen.findViewById(R.id.remark_edit)).setText("换刹车片");
		// Uses the same date dialog as the toll screen, with the ids view_time and confirm_rl.
		pickDate(screen, R.id.date, R.id.view_time, R.id.confirm_rl);
		AppTestSupport.click(screen.findViewById(R.id.btnRight));
		Intent back = AppTestSupport.nextStarted(screen);
		assertEquals(AccountInfoActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(650.0, repair.get("expense"));
		// The date picked above is stored as outDate.
		assertEquals(YEAR + "-01-02", repair.get("outDate"));
		assertEquals("换刹车片", repair.get("remark"));

		// the list the app goes back to, on its repair page
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, back).setup().get();
		((ViewPager) info.findViewById(R.id.pageview)).setCurrentItem(7);
		// The repair page may not be built until the pager moves to it, so page() can return null
		// at first.
		AppTestSupport.runUntil(() -> CostTotalsTest.page(info, WeixiuAdapter.class) != null
				&& CostTotalsTest.shown(CostTotalsTest.page(info, WeixiuAdapter.class)).contains("换刹车片"));
		String shown = CostTotalsTest.shown(CostTotalsTest.page(info, WeixiuAdapter.class));
		// The year's total now reads 650.0, the edited fee.
		assertTrue(shown, shown.startsWith("650.0 / ") && shown.contains("650"));
	}
}
