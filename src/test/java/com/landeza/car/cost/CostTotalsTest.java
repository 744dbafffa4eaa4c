package com.landeza.car.cost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.activity.menu.MaintenanceActivity;
import com.landeza.car.activity.menu.adapter.AccountAdapter;
import com.landeza.car.activity.menu.adapter.FuelAdapter;
import com.landeza.car.activity.menu.adapter.InsuranceAdapter;
import com.landeza.car.activity.menu.adapter.MaintenanceAdapter;
import com.landeza.car.activity.menu.adapter.TollAdapter;
import com.landeza.car.activity.menu.adapter.ViolationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import apiserver.BaseHandler;
import apiserver.Member;

/** The year's totals and the month lists per category (AccountInfoActivity), summed by the server. */
@RunWith(RobolectricTestRunner.class)
public class CostTotalsTest {

	public static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	/** Keeps a record as the cost handler keeps what the add screens post. */
	static Map<String, Object> record(Member member, String kind, String created, double expense, Object... fields) {
		Map<String, Object> row = BaseHandler.obj("id", AppTestSupport.server().store().newId(), "memberId", member.id,
				"carId", "car-" + member.mobile, "kind", kind, "created", created, "expense", expense);
		row.putAll(BaseHandler.obj(fields));
		AppTestSupport.server().store().table("costs").add(row);
		return row;
	}

	/** The pager's page whose list has this kind of adapter, or null when it is not shown. */
	public static View page(AccountInfoActivity info, Class<?> adapter) {
		ViewGroup pager = (ViewGroup) info.findViewById(R.id.pageview);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.lv_info);
			ListAdapter a = list.getAdapter();
			if (a instanceof HeaderViewListAdapter) {
				a = ((HeaderViewListAdapter) a).getWrappedAdapter();
			}
			if (adapter.isInstance(a)) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	/** The page's year and month figures and the texts of its list's rows (month headers and records). */
	public static String shown(View page) {
		StringBuilder out = new StringBuilder();
		out.append(((TextView) page.findViewById(R.id.value_yeartext)).getText()).append(" / ")
				.append(((TextView) page.findViewById(R.id.value_monthtext)).getText()).append(" | ");
		ListView list = (ListView) page.findViewById(R.id.lv_info);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts(list.getAdapter().getView(i, null, list), out);
		}
		return out.toString();
	}

	/** The texts of a dialog's shown views, in order. */
	public static String shownTexts(android.app.Dialog dialog) {
		StringBuilder out = new StringBuilder();
		texts(dialog.getWindow().getDecorView(), out);
		return out.toString();
	}

	/** How often a word stands among a dialog's shown views (each pair of buttons once). */
	public static int count(android.app.Dialog dialog, String word) {
		String shown = " | " + shownTexts(dialog);
		int n = 0;
		for (int i = shown.indexOf(" | " + word + " | "); i >= 0; i = shown.indexOf(" | " + word + " | ", i + 1)) {
			n++;
		}
		return n;
	}

	/** Turns a date dialog's wheels (year, month, day) to a date, as a person scrolls them. */
	public static void turnWheels(View container, Calendar date) {
		java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
		wheels(container, wheels);
		assertTrue(String.valueOf(wheels.size()), wheels.size() >= 3);
		wheels.get(0).setValue(date.get(Calendar.YEAR));
		wheels.get(1).setValue(date.get(Calendar.MONTH) + 1);
		wheels.get(2).setValue(date.get(Calendar.DAY_OF_MONTH));
	}

	private static void wheels(View view, java.util.List<android.widget.NumberPicker> out) {
		if (view instanceof android.widget.NumberPicker) {
			out.add((android.widget.NumberPicker) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				wheels(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void showsTheYearsTotalsAndMonthLists() throws Exception {
		Member member = AddExpenseTest.logIn("13800100011");
		record(member, "refueling", YEAR + "-01-10", 300, "oil.id", "oil-92", "mileage", "12000", "volume", "40", "prices", "7.5");
		record(member, "refueling", YEAR + "-02-10", 350, "oil.id", "oil-92", "mileage", "12500", "volume", "45", "prices", "7.8");
		record(member, "toll", YEAR + "-01-20", 45, "start", "深圳", "destination", "广州");
		record(member, "toll", (YEAR - 1) + "-12-20", 80, "start", "深圳", "destination", "东莞");
		// the year's first fill is counted from last December's (40 L over 1000 km) on both pages
		record(member, "refueling", (YEAR - 1) + "-12-10", 320, "oil.id", "oil-92", "mileage", "11000", "volume", "42");

		// the month figures: the year's total over the months gone so far
		int months = Calendar.getInstance().get(Calendar.MONTH) + 1;
		String tollMonth = new java.math.BigDecimal(45).divide(new java.math.BigDecimal(months), 2, java.math.RoundingMode.HALF_UP)
				.stripTrailingZeros().toPlainString(), allMonth = new java.text.DecimalFormat("#0.0").format((float) (695.0 / months));
		// as a record screen opens it after saving: the toll page
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class,
				new Intent().putExtra("item", 4)).setup().get();
		assertEquals(YEAR + "年", ((TextView) info.findViewById(R.id.year_text)).getText().toString());
		// one title bar (back, the year, 添加) over the pages: none of the form's 确定 and tabs (activity_account)
		assertTrue(info.findViewById(R.id.btn_add).isShown() && info.findViewById(R.id.pageview).isShown());
		assertFalse(info.findViewById(R.id.saveAndshareTextView).isShown() || info.findViewById(R.id.tabWeixiu).isShown());
		AppTestSupport.runUntil(() -> shown(page(info, TollAdapter.class)).contains("深圳-广州"));
		assertEquals("45.0 / " + tollMonth + " | " + YEAR + "-01 | " + YEAR + "-01-20 | 深圳-广州 | 45.0 | 过路 | ",
				shown(page(info, TollAdapter.class)));
		// a record's row has no wallet's check box (list_item)
		View tollRow = AppTestSupport.row((ListView) page(info, TollAdapter.class).findViewById(R.id.lv_info), 1);
		assertTrue(tollRow.findViewById(R.id.route).isShown());
		assertFalse(tollRow.findViewById(R.id.check).isShown());

		ViewPager pager = (ViewPager) info.findViewById(R.id.pageview);
		pager.setCurrentItem(1);
		AppTestSupport.runUntil(() -> page(info, FuelAdapter.class) != null && shown(page(info, FuelAdapter.class)).contains("油耗"));
		String fuel = shown(page(info, FuelAdapter.class));
		assertTrue(fuel, fuel.startsWith("650.0 / "));
		assertTrue(fuel, fuel.contains(YEAR + "-02 | " + YEAR + "-02-10 | 12500公里　9.0升/百公里 | 350.0 | 油耗 | "
				+ YEAR + "-01 | " + YEAR + "-01-10 | 12000公里　4.0升/百公里 | 300.0 | 油耗 | "));

		// page 0's header: the year's total (300 + 350 + 45) and its month average. Its two replies (the year's
		// totals, the rows) come in either order and a frame may lay the list out between any two messages:
		// the list is measured anew after each one
		pager.setCurrentItem(0);
		ListView list = (ListView) page(info, AccountAdapter.class).findViewById(R.id.lv_info);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 400 && !shown(page(info, AccountAdapter.class)).startsWith("695.0 / " + allMonth + " | " + YEAR + "年02月"); i++) {
			while (!looper.isIdle()) {
				looper.runOneTask();
				list.forceLayout();
				list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			}
			Thread.sleep(25);
		}
		String all = shown(page(info, AccountAdapter.class));
		assertTrue(all, all.startsWith("695.0 / " + allMonth + " | "));
		assertTrue(all, all.contains(YEAR + "年02月 | " + YEAR + "-02-10 | 12500公里　9.0升/百公里 | 350 | 油耗 | "
				+ YEAR + "年01月 | " + YEAR + "-01-20 | 45 | 过路 | " + YEAR + "-01-10 | 12000公里　4.0升/百公里 | 300 | 油耗 | "));
		assertFalse(all, all.contains("东莞"));
	}

	@Test
	public void listsAMaintenanceAndOpensIt() {
		Member member = AddExpenseTest.logIn("13800100013");
		Map<String, Object> row = BaseHandler.obj("id", AppTestSupport.server().store().newId(), "memberId", member.id,
				"carId", "car-13800100013", "type", "1", "dataType", "2", "outDate", YEAR + "-03-04", "mileage", 12800,
				"expense", 520.0, "details", List.of("part-oil"));
		AppTestSupport.server().store().table("maintenances").add(row);

		// as the maintenance screen opens it after saving
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class,
				new Intent().putExtra("item", 3)).setup().get();
		AppTestSupport.runUntil(() -> shown(page(info, MaintenanceAdapter.class)).contains("机油"));
		assertEquals("520.0 / 43.3 | " + YEAR + "-03 | " + YEAR + "-03-04 | 机油 | 12800km | 520.0 | ",
				shown(page(info, MaintenanceAdapter.class)));
		// raw position 0 is the month header
		AppTestSupport.pick((ListView) page(info, MaintenanceAdapter.class).findViewById(R.id.lv_info), 1);
		Intent detail = shadowOf(info).getNextStartedActivity();
		assertEquals(MaintenanceActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(row.get("id"), detail.getStringExtra("data"));
	}

	@Test
	public void listsA4sMaintenanceUnderItsPlannedMonth() {
		Member member = AddExpenseTest.logIn("13800100045");
		AppTestSupport.server().store().table("maintenances").add(BaseHandler.obj("id", AppTestSupport.server().store().newId(),
				"memberId", member.id, "carId", "car-13800100045", "type", "1", "dataType", "1", "outDate", YEAR + "-03-04",
				"planOutDate", YEAR + "-05-06", "mileage", 12800, "expense", 520.0, "details", List.of("part-oil")));

		// a 4S record is dated by its planOutDate
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class,
				new Intent().putExtra("item", 3)).setup().get();
		AppTestSupport.runUntil(() -> shown(page(info, MaintenanceAdapter.class)).contains("机油"));
		assertEquals("520.0 / 43.3 | " + YEAR + "-05 | " + YEAR + "-05-06 | 来自4s店 | 机油 | 12800km | 520.0 | ",
				shown(page(info, MaintenanceAdapter.class)));
	}

	@Test
	public void showsTheFinesPointsUnderTheirCaption() {
		Member member = AddExpenseTest.logIn("13800100014");
		// stored without a place: its row shows no placeholder word for it
		record(member, "fine", YEAR + "-01-10", 300, "score", 4, "status", "1");
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class,
				new Intent().putExtra("item", 6)).setup().get();
		View page = page(info, ViolationAdapter.class);
		AppTestSupport.runUntil(() -> shown(page).startsWith("300.0 / 4.0 | "));
		assertFalse(shown(page), shown(page).contains("添加"));
		// the points stand beside their caption, the year's fees beside theirs (account_info_page)
		StringBuilder header = new StringBuilder();
		texts(((ViewGroup) page).getChildAt(0), header);
		assertEquals("总扣分（分） | 4.0 | 本年 | 300.0 | ", header.toString());
	}

	@Test
	public void aReusedFineRowDropsTheOtherFinesPlace() {
		Member member = AddExpenseTest.logIn("13800100016");
		record(member, "fine", YEAR + "-01-10", 300, "score", 4, "status", "1", "address.address", "深南大道");
		record(member, "fine", YEAR + "-01-20", 200, "score", 2, "status", "1");
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class,
				new Intent().putExtra("item", 6)).setup().get();
		View page = page(info, ViolationAdapter.class);
		assertTrue(AppTestSupport.runUntil(() -> shown(page).contains("深南大道")));
		// while scrolling, the list hands the placed fine's row (under the month's header) to the other fine
		ListView list = (ListView) page.findViewById(R.id.lv_info);
		StringBuilder first = new StringBuilder(), reused = new StringBuilder();
		texts(list.getAdapter().getView(1, null, list), first);
		int placed = first.toString().contains("深南大道") ? 1 : 2;
		texts(list.getAdapter().getView(3 - placed, list.getAdapter().getView(placed, null, list), list), reused);
		assertFalse(reused.toString(), reused.toString().contains("深南大道"));
	}

	@Test
	public void showsZeroAndNoListForAYearWithoutRecords() {
		AddExpenseTest.logIn("13800100012");
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class,
				new Intent().putExtra("item", 2)).setup().get();
		AddExpenseTest.settle();
		View insurance = page(info, InsuranceAdapter.class);
		assertEquals("0.0 / 0.0 | ", shown(insurance));
		assertEquals(View.GONE, insurance.findViewById(R.id.account_refresh_view).getVisibility());

		// the year menu's entries read the years they choose, in order
		AppTestSupport.click(info.findViewById(R.id.year_layout));
		View menu = shadowOf(info.getApplication()).getLatestPopupWindow().getContentView();
		StringBuilder years = new StringBuilder();
		texts(menu, years);
		assertEquals("2015年 | 2014年 | 2013年 | 2012年 | 2011年 | ", years.toString());
		AppTestSupport.click(menu.findViewById(R.id.select_three));
		assertTrue(AppTestSupport.runUntil(() -> "2013年".equals(((TextView) info.findViewById(R.id.year_text)).getText().toString())));
	}
}
