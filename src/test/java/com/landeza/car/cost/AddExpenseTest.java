/*
 * Records expenses through AccountActivity's tabs, then checks what reaches the test API server
 * and which screen follows. logIn creates a member and a default car row on the server and sets
 * App's session fields directly. Each test then opens the cost book and clicks a tab. It fills
 * that tab's form through field or text, picks wheel entries with pickFirst, and presses the title
 * bar's save button. A fill-up, insurance, parking fee or fine that passes starts
 * AccountInfoActivity, which opened builds to read back today's record; a maintenance that passes
 * finishes the book. A refused save shows a toast and leaves the server tables empty, and most
 * refusal tests also check that nothing was started. settle lets background answers, such as the
 * tab and region lists, arrive between steps.
 */
package com.landeza.car.cost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.menu.AccountActivity;
import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.activity.menu.ProjectActivity;
import com.landeza.car.activity.menu.adapter.FuelAdapter;
import com.landeza.car.activity.menu.adapter.ViolationAdapter;
import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.BaseHandler;
import apiserver.Member;

/** Record an expense in the cost book's tabs (AccountActivity, as DetectInfoActivity's record button opens it). */
@RunWith(RobolectricTestRunner.class)
public class AddExpenseTest {

	/** A member with a default car, logged in as the app's log-in leaves it. */
	static Member logIn(String phone) {
		// The server's store creates the member and holds the car row, so each test gets its own
		// account and default car.
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		// The car's id and carId are both car- plus the phone number, so each test's default car
		// is its own; the fill-up's carId is checked against this.
		server.store().table("cars").add(BaseHandler.obj("id", "car-" + phone, "carId", "car-" + phone,
				"memberId", member.id, "plate", "粤-B12345", "isDefault", 1));
		// The session is built by hand instead of through the log-in screens: id and memberId both
		// take the server member's id, and the token is the server member's token.
		User user = new User();
		user.id = member.id;
		user.memberId = member.id;
		user.token = member.token;
		user.mobile = phone;
		App.currentUser = user;
		App.serverUrl = member.token;
		// no profile loaded yet (another screen's test may have left one): the forms start empty
		App.userInfo = null;
		return member;
	}

	/** The cost book as BookingRecordClickListener opens it: no extras. */
	private static AccountActivity openCostBook() {
		// An empty intent carries no tag extra, so the book opens on its default tab, which
		// recordsAMaintenanceWithItsItems relies on being the maintenance tab.
		AccountActivity book = Robolectric.buildActivity(AccountActivity.class, new Intent()).setup().get();
		settle();
		return book;
	}

	/** Lets the looper run a while: the tabs' lists arrive, or nothing is sent. */
	static void settle() {
		// The condition only becomes true once two seconds of wall-clock time have passed. Until
		// then runUntil keeps running queued work, whatever arrives.
		long end = System.currentTimeMillis() + 2000;
		AppTestSupport.runUntil(() -> System.currentTimeMillis() > end);
	}

	/** Opens a wheel picker by its view and confirms the first entry. */
	private static void pickFirst(TextView view) {
		AppTestSupport.click(view);
		// The wheel shows as a PopupWindow. The application's shadow returns the latest one shown,
		// so this lookup must follow the click that opened it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Confirming without turning the wheel takes its first entry.
		AppTestSupport.click(popup.getContentView().findViewById(R.id.action_sheet_confirm));
		// Waits until the view shows text, since the picked value can be set after the popup
		// closes.
		AppTestSupport.runUntil(() -> view.getText().length() > 0);
	}

	/**
	 * Looks the id up across the whole book; for ids that repeat between tabs, field is used
	 * instead to reach the right form.
	 */
	private static void text(AccountActivity book, int id, String value) {
		((TextView) book.findViewById(id)).setText(value);
	}

	/** A view of one tab's form (some ids repeat across the tabs). */
	private static TextView field(AccountActivity book, String tag, int id) {
		// fragments is keyed by tab tag. Searching inside that fragment's own view finds its copy
		// of a repeated id, so the fragment must already have a view.
		return (TextView) book.fragments.get(tag).getView().findViewById(id);
	}

	/** The page of the cost book a save opens (AccountInfoActivity as its intent starts it), once it lists today's record. */
	private static String opened(Intent next, Class<?> adapter) {
		// Builds the page from the save's intent and finds the page that uses the given adapter.
		// It then waits until that page's text contains today's date in yyyy-MM-dd form, the date
		// the new record carries, and returns the text for the caller to match.
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, next).setup().get();
		View page = CostTotalsTest.page(info, adapter);
		assertNotNull(adapter.getSimpleName(), page);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
		AppTestSupport.runUntil(() -> CostTotalsTest.shown(page).contains(today));
		return CostTotalsTest.shown(page);
	}

	private static List<Map<String, Object>> costs(Member member) {
		return AppTestSupport.server().store().rows("costs", member.id);
	}

	@Test
	public void recordsAFillUpAndAnInsurance() {
		Member member = logIn("13800100001");

		AccountActivity book = openCostBook();
		// one title bar (back, the kind, 确定) over the eight tabs and the form: none of the totals page's year bar (activity_account)
		assertTrue(book.findViewById(R.id.saveAndshareTextView).isShown() && book.findViewById(R.id.tabChuxian).isShown());
		// The save button and a tab must be visible, while the totals page's add button, year bar
		// and pager must not be shown.
		assertFalse(book.findViewById(R.id.btn_add).isShown() || book.findViewById(R.id.year_layout).isShown()
				|| book.findViewById(R.id.pageview).isShown());
		AppTestSupport.click(book.findViewById(R.id.tabYouhao));
		// youhao_location holds the mileage on the fuel form. It is the field left empty in
		// refusesAFillUpWithoutMileage, and on the page it shows as 12000公里.
		text(book, R.id.youhao_location, "12000");
		pickFirst((TextView) book.findViewById(R.id.youhao_oil_type));
		assertEquals("92#汽油", ((TextView) book.findViewById(R.id.youhao_oil_type)).getText().toString());
		text(book, R.id.youhao_cost, "300");
		text(book, R.id.youhao_price, "7.5");
		text(book, R.id.youhao_oil_vloume, "40");
		text(book, R.id.youhao_stroldrug, "南山加油站");
		// Clicking the title bar's save button sends the form and, on success, starts the totals
		// page.
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		Intent next = AppTestSupport.nextStarted(book);
		assertEquals(AccountInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("添加记录成功", ShadowToast.getTextOfLatestToast());
		// The first costs row is this fill-up. The amount is stored as the double 300.0, and the
		// oil type as the id of the first wheel entry, 92#汽油.
		Map<String, Object> fuel = costs(member).get(0);
		assertEquals("refueling", fuel.get("kind"));
		assertEquals(300.0, fuel.get("expense"));
		assertEquals("oil-92", fuel.get("oil.id"));
		assertEquals("car-13800100001", fuel.get("carId"));
		// the 油耗 page opens, listing it
		String page = opened(next, FuelAdapter.class);
		// With a single fill-up there is no earlier record to compare, and the page lists 0.0升/百公里
		// for it.
		assertTrue(page, page.contains(" | 12000公里　0.0升/百公里 | 300.0 | 油耗 | "));

		// A fresh cost book, built the same way, holds the second record.
		AccountActivity book2 = openCostBook();
		AppTestSupport.click(book2.findViewById(R.id.tabBaoxian));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
		// the insurance starts tomorrow: set in the date dialog, which offers one 取消 and one 确定 (date_picker_dialog)
		Calendar later = Calendar.getInstance();
		// One day after today, because the start date must be later than the purchase date, which
		// is today.
		later.add(Calendar.DAY_OF_MONTH, 1);
		AppTestSupport.click(book2.findViewById(R.id.effectiveDate_tv));
		Dialog dates = ShadowDialog.getLatestDialog();
		// The date dialog must show exactly one 确定 and one 取消; shownTexts gives the dialog's texts
		// as the failure message.
		assertEquals(CostTotalsTest.shownTexts(dates), 1, CostTotalsTest.count(dates, "确定"));
		assertEquals(1, CostTotalsTest.count(dates, "取消"));
		CostTotalsTest.turnWheels(dates.findViewById(R.id.date_picker_dialog), later);
		// The action view confirms the wheels and closes the dialog.
		AppTestSupport.click(dates.findViewById(R.id.action));
		assertFalse(dates.isShowing());
		String begin = new SimpleDateFormat("yyyy-MM-dd").format(later.getTime());
		assertEquals(begin, ((TextView) book2.findViewById(R.id.effectiveDate_tv)).getText().toString());
		pickFirst((TextView) book2.findViewById(R.id.insuranceCompany_tv));
		pickFirst((TextView) book2.findViewById(R.id.insuranceType_tv));
		assertEquals("平安保险", ((TextView) book2.findViewById(R.id.insuranceCompany_tv)).getText().toString());
		assertEquals("交强险", ((TextView) book2.findViewById(R.id.insuranceType_tv)).getText().toString());
		text(book2, R.id.premium_et, "1200");
		AppTestSupport.click(book2.findViewById(R.id.saveAndshareTextView));
		next = AppTestSupport.nextStarted(book2);
		assertEquals(AccountInfoActivity.class.getName(), next.getComponent().getClassName());
		// The second costs row is the insurance, saved after the fill-up.
		Map<String, Object> insurance = costs(member).get(1);
		assertEquals("insurance", insurance.get("kind"));
		assertEquals(1200.0, insurance.get("expense"));
		assertEquals("insurer-1", insurance.get("insurer.id"));
		assertEquals("ins-type-1", insurance.get("type.id"));
		// created is today's date and begin is tomorrow's, which passes the rule that
		// refusesAnInsuranceThatStartsOnTheDayItIsBought checks.
		assertEquals(today, insurance.get("created"));
		assertEquals(begin, insurance.get("begin"));
	}

	@Test
	public void recordsAMaintenanceWithItsItems() {
		Member member = logIn("13800100004");
		// selectedItems and selectedProjects are static, so an earlier test's choices would carry
		// over; clearing them starts this test with none.
		BaoyangFragment.selectedItems.clear();
		BaoyangFragment.selectedProjects.clear();
		// The controller is kept so the book can be paused and resumed later, as it is when the
		// item screen closes.
		ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class, new Intent()).setup();
		AccountActivity book = controller.get();
		settle();
		// the maintenance tab is the one shown first
		AppTestSupport.click(field(book, "TAG_BAOYANG", R.id.project_tv));
		// Clicking the maintenance form's project field starts ProjectActivity;
		// getNextStartedActivity also removes that intent from the queue.
		Intent items = shadowOf(book).getNextStartedActivity();
		assertEquals(ProjectActivity.class.getName(), items.getComponent().getClassName());
		ProjectActivity project = Robolectric.buildActivity(ProjectActivity.class, items).setup().get();
		settle();
		ListView list = (ListView) project.findViewById(R.id.lv_project_edit);
		// The list holds three items, and the first is 机油.
		assertEquals(3, list.getAdapter().getCount());
		// Each view of the title bar must sit above the list.
		for (int bar : new int[] { R.id.iv_top_back, R.id.tv_title, R.id.tv_top_right }) {
			com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(project, bar, R.id.lv_project_edit);
		}
		View oil = AppTestSupport.row(list, 0);
		assertEquals("机油", ((TextView) oil.findViewById(R.id.car_name_text)).getText().toString());
		// Ticks 机油, then confirms with the title bar's right button, which closes the item screen.
		AppTestSupport.click(oil.findViewById(R.id.checkbox));
		AppTestSupport.click(project.findViewById(R.id.tv_top_right));
		assertTrue(project.isFinishing());

		// Pausing and resuming the book plays the return from the item screen; afterwards the form
		// lists the chosen item as 机油 followed by a comma.
		controller.pause().resume();
		assertEquals("机油,", field(book, "TAG_BAOYANG", R.id.project_tv).getText().toString());
		field(book, "TAG_BAOYANG", R.id.mileage_et).setText("12800");
		field(book, "TAG_BAOYANG", R.id.expense_et).setText("500");
		// Keeps the car list object, so the test can check after the save that a new list replaced
		// it.
		List<MemberCar> cars = App.currentUser.memberCar;
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		// A maintenance save finishes the book instead of starting the totals page.
		assertTrue(AppTestSupport.runUntil(() -> book.isFinishing()));
		assertEquals("添加记录成功", ShadowToast.getTextOfLatestToast());
		List<Map<String, Object>> records = AppTestSupport.server().store().rows("maintenances", member.id);
		assertEquals(1, records.size());
		// details holds the id of each ticked item: part-oil for 机油.
		assertEquals(List.of("part-oil"), records.get(0).get("details"));
		// expense is parsed from its string form, so the check holds whether the server kept a
		// number or text, within 0.001.
		assertEquals(500.0, Double.parseDouble(String.valueOf(records.get(0).get("expense"))), 0.001);
		assertTrue(AppTestSupport.carListReplaced(cars));
	}

	@Test
	public void recordsAParkingFeeWithItsPlace() {
		Member member = logIn("13800100005");
		AccountActivity book = openCostBook();
		AppTestSupport.click(book.findViewById(R.id.tabTingche));
		field(book, "TAG_TINGCHE", R.id.expense).setText("20");
		// Each pick loads the next level's list, so settle runs between the picks to let the city
		// and then the district list arrive.
		pickFirst(field(book, "TAG_TINGCHE", R.id.province));
		settle();
		pickFirst(field(book, "TAG_TINGCHE", R.id.city));
		settle();
		pickFirst(field(book, "TAG_TINGCHE", R.id.district));
		assertEquals("广东省", field(book, "TAG_TINGCHE", R.id.province).getText().toString());
		assertEquals("深圳市", field(book, "TAG_TINGCHE", R.id.city).getText().toString());
		assertEquals("南山区", field(book, "TAG_TINGCHE", R.id.district).getText().toString());
		field(book, "TAG_TINGCHE", R.id.add).setText("科技园");
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		Intent next = AppTestSupport.nextStarted(book);
		assertEquals(AccountInfoActivity.class.getName(), next.getComponent().getClassName());
		Map<String, Object> parking = costs(member).get(0);
		assertEquals("parking", parking.get("kind"));
		assertEquals(20.0, parking.get("expense"));
		// The district is sent by its id, d-ns for 南山区, and the street text is sent as it was
		// entered.
		assertEquals("d-ns", parking.get("address.district.id"));
		assertEquals("科技园", parking.get("address.address"));
	}

	@Test
	public void recordsAFineAsUnhandled() {
		Member member = logIn("13800100008");
		AccountActivity book = openCostBook();
		AppTestSupport.click(book.findViewById(R.id.tabWeizhang));
		field(book, "TAG_WEIZHANG", R.id.weizhang_expense).setText("200");
		// the status wheel's first entry
		pickFirst(field(book, "TAG_WEIZHANG", R.id.weizhang_status));
		assertEquals("未处理", field(book, "TAG_WEIZHANG", R.id.weizhang_status).getText().toString());
		pickFirst(field(book, "TAG_WEIZHANG", R.id.weizhang_province));
		settle();
		pickFirst(field(book, "TAG_WEIZHANG", R.id.weizhang_city));
		settle();
		pickFirst(field(book, "TAG_WEIZHANG", R.id.weizhang_district));
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		Intent next = AppTestSupport.nextStarted(book);
		assertEquals(AccountInfoActivity.class.getName(), next.getComponent().getClassName());
		Map<String, Object> fine = costs(member).get(0);
		assertEquals("fine", fine.get("kind"));
		// The first status entry, 未处理, is sent as the string 1.
		assertEquals("1", fine.get("status"));
		// the 违章 page opens, listing it
		String page = opened(next, ViolationAdapter.class);
		// The page row shows the status, the joined region names, and the amount followed by 元.
		assertTrue(page, page.contains(" 未处理 | 广东省深圳市南山区 | 200元 | "));
	}

	@Test
	public void refusesAFillUpWithoutMileage() {
		Member member = logIn("13800100002");
		AccountActivity book = openCostBook();
		AppTestSupport.click(book.findViewById(R.id.tabYouhao));
		// The mileage is empty while a cost is filled in, so the save must stop on the mileage.
		text(book, R.id.youhao_location, "");
		text(book, R.id.youhao_cost, "300");
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		settle();
		assertEquals("请输入当前里程", ShadowToast.getTextOfLatestToast());
		assertTrue(costs(member).isEmpty());
		// Nothing was started, which means the save stopped before reaching the server.
		assertNull(shadowOf(book).getNextStartedActivity());
	}

	@Test
	public void refusesAFillUpWithAMileageTooLongForANumber() {
		Member member = logIn("13800100017");
		AccountActivity book = openCostBook();
		AppTestSupport.click(book.findViewById(R.id.tabYouhao));
		// 12345678901 is larger than the int maximum of 2147483647, and the save is refused with
		// the same toast as an empty mileage.
		type(field(book, "TAG_YOUHAO", R.id.youhao_location), "12345678901");
		text(book, R.id.youhao_cost, "300");
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		settle();
		assertEquals("请输入当前里程", ShadowToast.getTextOfLatestToast());
		assertTrue(costs(member).isEmpty());
		assertNull(shadowOf(book).getNextStartedActivity());
	}

	/** Types a text key by key, as the keyboard puts each into the field (through its input filters). */
	private static void type(TextView field, String keys) {
		// Appends each character to the field's Editable on its own, so every key is offered to
		// the field separately, as the keyboard does.
		for (char key : keys.toCharArray()) {
			((EditText) field).getText().append(key);
		}
	}

	@Test
	public void takesOnlyFiguresInTheFiguresFields() {
		logIn("13800100009");
		AccountActivity book = openCostBook();
		AppTestSupport.click(book.findViewById(R.id.tabYouhao));
		// The k is dropped from the mileage and the a from the cost, while the decimal point is
		// kept, so 3a0.5 becomes 30.5.
		type(field(book, "TAG_YOUHAO", R.id.youhao_location), "8362k");
		type(field(book, "TAG_YOUHAO", R.id.youhao_cost), "3a0.5");
		assertEquals("8362", field(book, "TAG_YOUHAO", R.id.youhao_location).getText().toString());
		assertEquals("30.5", field(book, "TAG_YOUHAO", R.id.youhao_cost).getText().toString());
		AppTestSupport.click(book.findViewById(R.id.tabWeizhang));
		type(field(book, "TAG_WEIZHANG", R.id.weizhang_degree), "3分");
		// The 分 is dropped, which leaves 3.
		assertEquals("3", field(book, "TAG_WEIZHANG", R.id.weizhang_degree).getText().toString());
	}

	@Test
	public void opensOnTheTabItsCallerNames() {
		logIn("13800100081");
		// the car tab's 油耗 entry (CarFragment) opens the cost book on TAG_YOUHAO
		AccountActivity book = Robolectric.buildActivity(AccountActivity.class, new Intent().putExtra("tag", "TAG_YOUHAO")).setup().get();
		// The tag extra picks the tab: TAG_YOUHAO opens the fuel form under the title 油耗.
		assertEquals("油耗", ((TextView) book.findViewById(R.id.title)).getText().toString());
		assertTrue(field(book, "TAG_YOUHAO", R.id.youhao_cost).isShown());
	}

	@Test
	public void refusesEachKindWithoutItsFirstRequiredField() {
		Member member = logIn("13800100006");
		// Each pair is a tab tag and the toast expected when that tab's form is saved empty. tabs
		// lists the tab buttons in the same order, so index i joins the two.
		String[][] kinds = {{"TAG_WEIXIU", "请输入当前里程"}, {"TAG_TINGCHE", "请输入停车费用"}, {"TAG_GUOLU", "请输入起点"},
				{"TAG_CHUXIAN", "请输入出险费用"}, {"TAG_WEIZHANG", "请输入金额"}};
		int[] tabs = {R.id.tabWeixiu, R.id.tabTingche, R.id.tabGuolu, R.id.tabChuxian, R.id.tabWeizhang};
		for (int i = 0; i < tabs.length; i++) {
			// Each kind gets a new book, so no earlier form's entries carry over.
			AccountActivity book = openCostBook();
			AppTestSupport.click(book.findViewById(tabs[i]));
			AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
			settle();
			// The tag is the failure message, naming which kind showed the wrong toast.
			assertEquals(kinds[i][0], kinds[i][1], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(book).getNextStartedActivity());
		}
		assertTrue(costs(member).isEmpty());
		// None of the five saves reached the server, in either table.
		assertTrue(AppTestSupport.server().store().rows("maintenances", member.id).isEmpty());
	}

	@Test
	public void refusesAMaintenanceWithoutItems() {
		Member member = logIn("13800100007");
		// Clears the static selections so the form starts with no items.
		BaoyangFragment.selectedItems.clear();
		BaoyangFragment.selectedProjects.clear();
		AccountActivity book = openCostBook();
		// A mileage but no items, so the save must stop on the missing items.
		field(book, "TAG_BAOYANG", R.id.mileage_et).setText("12800");
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		settle();
		assertEquals("请输入保养项目", ShadowToast.getTextOfLatestToast());
		assertTrue(AppTestSupport.server().store().rows("maintenances", member.id).isEmpty());
	}

	@Test
	public void refusesAnInsuranceThatStartsOnTheDayItIsBought() {
		Member member = logIn("13800100003");
		AccountActivity book = openCostBook();
		AppTestSupport.click(book.findViewById(R.id.tabBaoxian));
		((EditText) book.findViewById(R.id.premium_et)).setText("1200");
		// Only the premium is filled in. The start date stays as the form set it, and the toast
		// shows that date is not after the purchase date.
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		settle();
		assertEquals("保险生效日期必须大于投保日期", ShadowToast.getTextOfLatestToast());
		assertTrue(costs(member).isEmpty());
	}

	@Test
	public void asksForTheParkingCityAgainAfterTheProvinceIsPickedAgain() {
		Member member = logIn("13800100091");
		// no location fix, so nothing is preselected
		String province = com.baidu.location.StubLocation.province;
		// Blanks the located province so nothing comes preselected; the finally block restores it
		// for later tests.
		com.baidu.location.StubLocation.province = "";
		try {
			AccountActivity book = openCostBook();
			AppTestSupport.click(book.findViewById(R.id.tabTingche));
			field(book, "TAG_TINGCHE", R.id.expense).setText("20");
			pickFirst(field(book, "TAG_TINGCHE", R.id.province));
			settle();
			pickFirst(field(book, "TAG_TINGCHE", R.id.city));
			settle();
			pickFirst(field(book, "TAG_TINGCHE", R.id.district));
			// a province picked again leaves no city or district of the one before
			pickFirst(field(book, "TAG_TINGCHE", R.id.province));
			settle();
			// Picking the province again must clear the city and district, so this save is refused
			// because the city is missing.
			AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
			settle();
			assertEquals("请选择停车所在市", ShadowToast.getTextOfLatestToast());
			assertTrue(costs(member).isEmpty());
		} finally {
			com.baidu.location.StubLocation.province = province;
		}
	}

	@Test
	public void fillsInTheLocatedPlaceAsTheEntriesWhoseIdsAreSent() {
		Member member = logIn("13800100092");
		String city = com.baidu.location.StubLocation.city;
		String district = com.baidu.location.StubLocation.district;
		// The located city and district become 广州市 and 天河区, while the province stays as the stub
		// has it, which the form shows as 广东省.
		com.baidu.location.StubLocation.city = "广州市";
		com.baidu.location.StubLocation.district = "天河区";
		try {
			AccountActivity book = openCostBook();
			AppTestSupport.click(book.findViewById(R.id.tabTingche));
			settle();
			assertEquals("广东省", field(book, "TAG_TINGCHE", R.id.province).getText().toString());
			assertEquals("广州市", field(book, "TAG_TINGCHE", R.id.city).getText().toString());
			assertEquals("天河区", field(book, "TAG_TINGCHE", R.id.district).getText().toString());
			field(book, "TAG_TINGCHE", R.id.expense).setText("20");
			AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
			AppTestSupport.nextStarted(book);
			// The located district is sent by its id, d-th.
			assertEquals("d-th", costs(member).get(0).get("address.district.id"));
		} finally {
			com.baidu.location.StubLocation.city = city;
			com.baidu.location.StubLocation.district = district;
		}
		// a located province the list lacks: the fine form shows the first province, whose id it sends
		String province = com.baidu.location.StubLocation.province;
		// A located province that the province list lacks.
		com.baidu.location.StubLocation.province = "河北省";
		try {
			AccountActivity book = openCostBook();
			AppTestSupport.click(book.findViewById(R.id.tabWeizhang));
			settle();
			// The form falls back to the list's first province, 广东省.
			assertEquals("广东省", field(book, "TAG_WEIZHANG", R.id.weizhang_province).getText().toString());
		} finally {
			com.baidu.location.StubLocation.province = province;
		}
	}
}
