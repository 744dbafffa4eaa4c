/*
 * Exercises older cost screens against the test server: the fuel note editor, the account tab's
 * yearly totals and year menu, and a discount web page. The fuel tests seed a car and a note
 * through fuelNote, then open the editor with openNote, which waits for the note to load. After a
 * save or delete, they read the stored note map or the table back. The account tab keeps its
 * chosen year in the static AccountFragment.year, which the @After hook clears between tests.
 */
package com.landeza.car.oldmine;

import static com.landeza.car.oldmine.OldMine.logIn;
import static com.landeza.car.oldmine.OldMine.row;
import static com.landeza.car.oldmine.OldMine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.menu.AccountActivity;
import com.landeza.car.activity.menu.AccountFragment;
import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.activity.menu.OilActivity;
import com.landeza.car.activity.mine.DiscountDetailActivity;
import com.landeza.car.cost.CostTotalsTest;
import com.landeza.car.cost.EditExpenseTest;
import com.landeza.car.entitys.Accounting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** The older cost pieces: the fuel note editor, the year's totals and a discount page. */
@RunWith(RobolectricTestRunner.class)
public class OldCostPiecesTest {

	/** The year the tab shows is the app's for as long as it runs: the next test starts without one. */
	@After
	public void forgetTheYear() {
		AccountFragment.year = null;
	}

	/** A car and one fuel note on it, as the fuel screens keep them. */
	private static Map<String, Object> fuelNote(Member member, String id, String time) {
		ApiServer server = AppTestSupport.server();
		// The car's id is "car-" plus the note id, so the note's carId below points at it.
		server.store().table("cars").add(row("id", "car-" + id, "carId", "car-" + id, "carId4S", "", "memberId", member.id,
				"plate", "粤-B17600", "mileage", 12000, "isDefault", 1));
		// The note is for 92 fuel: 30 litres at 7.25 cost 217.5, which is 30 × 7.25, at a mileage
		// of 12000 and the given refuel time. The map is returned so tests can read it after the
		// screen saves.
		Map<String, Object> note = row("id", id, "memberId", member.id, "carId", "car-" + id, "created",
				System.currentTimeMillis(), "oilId", "oil-92", "volume", 30.0, "expense", 217.5, "prices", 7.25,
				"mileage", 12000, "isFull", 1, "isEmpty", 0, "refuelTime", time, "station", "中石化");
		server.store().table("oilNotes").add(note);
		return note;
	}

	private static OilActivity openNote(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OilActivity.class);
		intent.putExtra("data", id);
		OilActivity oil = Robolectric.buildActivity(OilActivity.class, intent).setup().get();
		// Waits until the mileage reads 12000 and the oil-92 note shows as 92#汽油. Both show that
		// the note has loaded before the test reads any field.
		assertTrue(AppTestSupport.runUntil(() -> text(oil, R.id.edit_text_fuel_now_mileage).equals("12000")
				&& text(oil, R.id.text_view_fuel_type).equals("92#汽油")));
		return oil;
	}

	/**
	 * The top-right button first switches the screen into editing, and its text then reads 保存. A
	 * second tap saves.
	 */
	@Test
	public void editsFuelNote() {
		Member member = logIn("13800170501");
		Map<String, Object> note = fuelNote(member, "oil-17-1", "2026-11-01 08:00:00");
		OilActivity oil = openNote("oil-17-1");
		assertEquals("2026-11-01", text(oil, R.id.text_view_fuel_date));
		assertEquals("中石化", text(oil, R.id.edit_text_oliy_address));
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(oil, R.id.tv_title, R.id.text_view_fuel_date, R.id.edit_text_oliy_address);

		AppTestSupport.click(oil.findViewById(R.id.tv_top_right));
		assertEquals("保存", text(oil, R.id.tv_top_right));
		((EditText) oil.findViewById(R.id.edit_text_fuel_now_mileage)).setText("12500");
		((EditText) oil.findViewById(R.id.edit_text_oliy_address)).setText("中石油");
		// the date dialog offers one 取消 and one 确定 (date_picker_dialog)
		EditExpenseTest.pickDate(oil, R.id.text_view_fuel_date, R.id.picker, R.id.rl_date_picker_confirm);
		// This is the second tap, which saves and moves on to AccountInfoActivity.
		AppTestSupport.click(oil.findViewById(R.id.tv_top_right));

		Intent next = AppTestSupport.nextStarted(oil);
		assertEquals(AccountInfoActivity.class.getName(), next.getComponent().getClassName());
		// Mileage is compared as the integer 12500. The refuel time becomes the day picked in the
		// date dialog, with the note's original 08:00:00 kept.
		assertEquals(12500, note.get("mileage"));
		assertEquals("中石油", note.get("station"));
		assertEquals(CostTotalsTest.YEAR + "-01-02 08:00:00", note.get("refuelTime"));
	}

	@Test
	public void refusesFuelNoteWithoutMileage() {
		Member member = logIn("13800170502");
		Map<String, Object> note = fuelNote(member, "oil-17-2", "2026-11-02 08:00:00");
		OilActivity oil = openNote("oil-17-2");
		// The first tap enters editing, so the field can be blanked before the save tap.
		AppTestSupport.click(oil.findViewById(R.id.tv_top_right));
		((EditText) oil.findViewById(R.id.edit_text_fuel_now_mileage)).setText("");
		// Clears earlier toasts, so the toast text read below comes from this save attempt.
		ShadowToast.reset();
		AppTestSupport.click(oil.findViewById(R.id.tv_top_right));
		assertEquals("请输入当前里程", ShadowToast.getTextOfLatestToast());
		// The refused save leaves the stored mileage at its seeded 12000.
		assertEquals(12000, note.get("mileage"));
	}

	@Test
	public void deletesFuelNote() {
		Member member = logIn("13800170503");
		Map<String, Object> note = fuelNote(member, "oil-17-3", "2026-11-03 08:00:00");
		OilActivity oil = openNote("oil-17-3");
		// 删除 comes after the fields and the rows under them
		com.landeza.car.oldcar.AddCarByPlateTest.inFillingOrder(oil, R.id.edit_text_oliy_address, R.id.check_box_empty_tank,
				R.id.iv_top_right, R.id.button_continue_add);
		// In this test, button_continue_add is the delete action: it opens a confirming dialog.
		AppTestSupport.click(oil.findViewById(R.id.button_continue_add));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// one question with one 取消 and one 确定 (dialog_delete)
		assertEquals(1, CostTotalsTest.count(dialog, "确定"));
		assertEquals(1, CostTotalsTest.count(dialog, "取消"));
		AppTestSupport.click(dialog.findViewById(R.id.rl_delete_confirm));

		Intent next = AppTestSupport.nextStarted(oil);
		assertEquals(AccountInfoActivity.class.getName(), next.getComponent().getClassName());
		// contains compares maps by equality, so this passes only once no stored row equals the
		// seeded note.
		assertFalse(AppTestSupport.server().store().table("oilNotes").contains(note));
	}

	/**
	 * One fill-up is stored both as a fuel note and as a refueling cost of 217.5, next to a
	 * maintenance of 500, all in the same year. The expected total is 217.5 + 500 = 717.5, so the
	 * fill-up counts once.
	 */
	@Test
	public void accountTabSumsTheYear() {
		Member member = logIn("13800170504");
		fuelNote(member, "oil-17-4", "2015-06-01 08:00:00");
		// the fill-up as the cost book keeps it
		AppTestSupport.server().store().table("costs").add(row("id", "cost-17-4", "memberId", member.id,
				"carId", "car-oil-17-4", "kind", "refueling", "created", "2015-06-01", "expense", 217.5));
		AppTestSupport.server().store().table("maintenances").add(row("id", "mt-17-4", "memberId", member.id,
				"carId", "car-oil-17-4", "type", "1", "outDate", "2015-05-01", "expense", 500.0));

		AccountFragment account = new AccountFragment();
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
		// The year's list opens with the totals once they have arrived.
		Intent[] opened = new Intent[1];
		// Taps the totals row repeatedly until a started intent carries the account extra. Before
		// the totals arrive, a tap may start nothing, or start an intent without that extra; such
		// results are skipped.
		assertTrue(AppTestSupport.runUntil(() -> {
			account.getView().findViewById(R.id.allTotalLayout).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.hasExtra("account")) {
				opened[0] = next;
			}
			return opened[0] != null;
		}));
		assertEquals(AccountInfoActivity.class.getName(), opened[0].getComponent().getClassName());
		// The year travels as the string 2015, the year of all the seeded rows.
		assertEquals("2015", opened[0].getStringExtra("year"));
		Accounting totals = (Accounting) opened[0].getSerializableExtra("account");
		// The totals are floats, so they are compared within 0.01.
		assertEquals(717.5f, totals.feecount, 0.01f);
		assertEquals(217.5f, totals.refuelingcount, 0.01f);
		assertEquals(500f, totals.maintainscount, 0.01f);

		// the year menu's entries read the years they choose, in order
		AppTestSupport.click(account.getView().findViewById(R.id.yearLabel));
		// The year menu is a popup window, so it is fetched from the application's shadow rather
		// than from the activity's views.
		View menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		int[] rows = {R.id.yearOne, R.id.yearTwo, R.id.yearThree, R.id.yearFour, R.id.yearFive};
		// The rows count back from 2015: yearOne reads 2015年, and yearFive reads 2011年.
		for (int i = 0; i < rows.length; i++) {
			assertEquals((2015 - i) + "年", ((TextView) menu.findViewById(rows[i])).getText().toString());
		}
		// yearFour is 2015 − 3 = 2012, so the label must become 2012年.
		AppTestSupport.click(menu.findViewById(R.id.yearFour));
		TextView label = (TextView) account.getView().findViewById(R.id.yearLabel);
		assertTrue(AppTestSupport.runUntil(() -> "2012年".equals(label.getText().toString())));

		// 记一笔 reads its word over its placeholder, and opens the cost book's form
		assertTrue(AppTestSupport.screenText(activity).contains("记一笔"));
		// Tapping the header image must open AccountActivity.
		AppTestSupport.click(account.getView().findViewById(R.id.headerImage));
		assertEquals(AccountActivity.class.getName(), AppTestSupport.nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void discountPageCarriesTheMember() {
		Member member = logIn("13800170505");
		String url = AppTestSupport.server().baseUrl() + "/static/discount.html";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountDetailActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", "保养优惠");
		DiscountDetailActivity page = Robolectric.buildActivity(DiscountDetailActivity.class, intent).setup().get();
		assertEquals("保养优惠", ((TextView) page.findViewById(R.id.tv_title_bar_text)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.wv_discount_detail);
		// The member's token and id are appended to the given URL as query parameters, token
		// first, after a ?.
		assertEquals(url + "?token=" + member.token + "&memberId=" + member.id, shadowOf(web).getLastLoadedUrl());
		// Waits without asserting until the WebView is laid out, so the positions below can be
		// compared.
		AppTestSupport.runUntil(web::isLaidOut);
		// The title text and the left icon must each sit above the web view.
		for (int bar : new int[] { R.id.tv_title_bar_text, R.id.iv_title_bar_left }) {
			com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(page, bar, R.id.wv_discount_detail);
		}
	}
}
