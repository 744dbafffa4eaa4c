/*
 * Follows the detected-parts screen from a message link and the mileage report from the car tab,
 * against the test server. The first test opens DetectInfoActivity through SplashActivity and
 * MainActivity, books a service or ticks a part to log it in the cost book, then checks the
 * server's maintenance lists, the next-service mileage and the report row. The second test enters
 * today's mileage before a check, opens the report with the network down, reloads it, and reads
 * its rows. Both read list rows through rows, which joins each row's text.
 */
package com.landeza.car.cartab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.car.CheckCarActivity;
import com.landeza.car.activity.car.DetectInfoActivity;
import com.landeza.car.activity.car.MileageLineActivity;
import com.landeza.car.activity.menu.AccountActivity;
import com.landeza.car.activity.menu.ProjectActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MemberCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import apiserver.BaseHandler;
import apiserver.Member;

/** The detected parts (web-link 32), then book or log a service; the mileage report. */
@RunWith(RobolectricTestRunner.class)
public class DetectAndMileageTest {

	/**
	 * The oil filter is recorded at 200 km, and the car is at 4700 km. The parts list and
	 * next-service mileage are worked out from that record.
	 */
	@Test
	public void showsTheDetectedPartsFromAWebLinkThenBooksOrLogs() throws Exception {
		Member member = CarTab.logIn("13800080061");
		CarTab.car(member, "粤B-14141", 4700, LocalDate.now().minusDays(150).toString());
		// the oil filter changed at 200 km, as the cost book's 保养 form records it
		AppTestSupport.post(member, "/car/addMaintenanceUpdateMileage.action", "maintenance.outDate",
				LocalDate.now().minusDays(140).toString(), "maintenance.mileage", "200", "details", "part-oilfilter");
		CarTab.refreshUser(member);
		// The saved login and patch version go into the CAR preferences before the splash screen
		// is built. The test expects the link to lead on to MainActivity in that state.
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", "13800080061").putString("password", "secret8")
				.putInt("patchVersion", 1).commit();

		// the link of a message: key 32 for the member's phone
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("landezacar://open?key=32&phone=13800080061"));
		// An explicit class name makes the view intent start SplashActivity directly, without
		// relying on intent filter resolution.
		link.setClassName("com.landeza.car", SplashActivity.class.getName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
		Intent next = AppTestSupport.nextStarted(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// MainActivity passes the link on by starting DetectInfoActivity itself, so the test reads
		// that intent from main.
		next = AppTestSupport.nextStarted(main);
		assertEquals(DetectInfoActivity.class.getName(), next.getComponent().getClassName());

		// The intent is kept so the same screen can be rebuilt later and show the state after the
		// new record.
		Intent detectInfo = next;
		DetectInfoActivity detect = Robolectric.buildActivity(DetectInfoActivity.class, next).setup().get();
		TextView info = detect.findViewById(R.id.tv_detection_status_info);
		assertTrue(AppTestSupport.runUntil(() -> info.getText().length() > 0));
		assertEquals("下次保养里程：5000公里", info.getText().toString());
		LinearLayout parts = detect.findViewById(R.id.ll_container_parts_list);
		assertTrue(CarTab.text(parts), CarTab.text(parts).contains("机油滤清器"));

		// book: the default car goes to the booking page
		AppTestSupport.click(detect.findViewById(R.id.tv_detection_reserve));
		next = AppTestSupport.nextStarted(detect);
		assertEquals(StoreReserveActivity.class.getName(), next.getComponent().getClassName());
		// With no part ticked, the button books for the default car, and the booking page receives
		// mode 3.
		assertEquals(3, next.getIntExtra("mode", 0));

		// log: a part ticked turns the button into 记录, which opens the cost book
		((CheckBox) parts.getChildAt(1).findViewById(R.id.cb_part_selected)).setChecked(true);
		TextView button = detect.findViewById(R.id.tv_detection_reserve);
		assertEquals("记录", button.getText().toString());
		AppTestSupport.click(button);
		next = AppTestSupport.nextStarted(detect);
		assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
		// its 保养 form has the ticked part, which its items picker shows ticked, and the saved record's list names it
		String ticked = ((TextView) parts.getChildAt(1).findViewById(R.id.tv_parts_name)).getText().toString();
		AccountActivity book = Robolectric.buildActivity(AccountActivity.class, next).setup().get();
		View form = book.fragments.get("TAG_BAOYANG").getView();
		// The form lists each chosen part followed by a comma, so one part reads as its name plus
		// ",".
		assertEquals(ticked + ",", ((TextView) form.findViewById(R.id.project_tv)).getText().toString());
		AppTestSupport.click(form.findViewById(R.id.project_tv));
		ProjectActivity picker = Robolectric.buildActivity(ProjectActivity.class, AppTestSupport.nextStarted(book)).setup().get();
		ListView items = picker.findViewById(R.id.lv_project_edit);
		// The picker's items come from the server, so the test waits until all three are in the
		// adapter before reading them.
		assertTrue(AppTestSupport.runUntil(() -> items.getAdapter().getCount() == 3));
		StringBuilder checked = new StringBuilder();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			// Each row is built with getView and no recycled view, so its checkbox state comes
			// from the adapter's data.
			View item = items.getAdapter().getView(i, null, items);
			if (((CheckBox) item.findViewById(R.id.checkbox)).isChecked()) checked.append(((TextView) item.findViewById(R.id.car_name_text)).getText());
		}
		// The names of checked rows are joined, so this equals the ticked name when that part is
		// the one shown checked.
		assertEquals(ticked, checked.toString());
		((EditText) form.findViewById(R.id.mileage_et)).setText("4800");
		((EditText) form.findViewById(R.id.expense_et)).setText("300");
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		assertTrue(AppTestSupport.runUntil(() -> book.isFinishing()));
		// the cost book's and the car's lists of maintenances
		for (String list : new String[] {"/car/getListMaintenance.action", "/car/findMaintenances.action"}) {
			// Both the cost book's list and the car's list, asked with typeId 1, must name the
			// saved part.
			assertTrue(list, AppTestSupport.post(member, list, "typeId", "1").contains("\"carPartsName\":\"" + ticked + "\""));
		}

		// the part changed at 4800 km is no longer due: the filter (5200 km) comes next
		DetectInfoActivity again = Robolectric.buildActivity(DetectInfoActivity.class, detectInfo).setup().get();
		TextView nextInfo = again.findViewById(R.id.tv_detection_status_info);
		assertTrue(AppTestSupport.runUntil(() -> nextInfo.getText().length() > 0));
		// Worked number: the filter's change at 200 km plus 5000 km gives 5200, now the nearest
		// once the ticked part was changed at 4800.
		assertEquals("下次保养里程：5200公里", nextInfo.getText().toString());
		String due = CarTab.text(again.findViewById(R.id.ll_container_parts_list));
		assertTrue(due, due.contains("机油滤清器 | ") && !due.contains(ticked + " | "));

		// and its mileage report
		AppTestSupport.click(detect.findViewById(R.id.rlayout_mark_cost));
		next = AppTestSupport.nextStarted(detect);
		assertEquals(MileageLineActivity.class.getName(), next.getComponent().getClassName());
		MileageLineActivity report = Robolectric.buildActivity(MileageLineActivity.class, next).setup().get();
		ListView lines = report.findViewById(R.id.lvExpand);
		assertTrue(AppTestSupport.runUntil(() -> lines.getAdapter().getCount() > 1));
		// the service recorded today is listed with its day and part
		assertTrue(rows(lines), rows(lines).contains("4800km | " + LocalDate.now() + " | " + ticked + " | 我的记录"));
	}

	@Test
	public void reportsTheMileageEnteredAndTheMaintenancesDone() {
		Member member = CarTab.logIn("13800080062");
		Map<String, Object> car = CarTab.car(member, "粤B-15151", 9000, LocalDate.now().minusYears(1).toString());
		// an oil change at 5000 km, kept as the app's records are
		AppTestSupport.server().store().table("maintenances").add(BaseHandler.obj("id", "m-80062", "memberId", member.id,
				"carId", car.get("id"), "type", "1", "dataType", "2", "outDate", LocalDate.now().minusMonths(5).toString(),
				"mileage", 5000, "details", List.of("part-oil")));
		CarTab.refreshUser(member);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.runUntil(() -> false);

		// today's mileage, asked before a check
		AppTestSupport.click(main.findViewById(R.id.car_item_detection_button));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.car_item_mileage_edit)).setText("9300");
		// The car list is captured before confirming, so carListReplaced can compare it at the
		// end.
		List<MemberCar> cars = App.currentUser.memberCar;
		AppTestSupport.click(DashboardTest.button(dialog, "确定"));
		assertEquals(CheckCarActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());

		AppTestSupport.click(main.findViewById(R.id.icon_mileage_line));
		Intent next = AppTestSupport.nextStarted(main);
		// first with the network down: the failed load offers its reload, tapped with the network back
		Constant.apiHost = "http://127.0.0.1:9"; // nothing answers there
		MileageLineActivity report = Robolectric.buildActivity(MileageLineActivity.class, next).setup().get();
		// The content layout itself takes the reload tap when the load has failed.
		View retry = report.findViewById(R.id.layoutContent);
		assertTrue(AppTestSupport.screenText(report),
				AppTestSupport.runUntil(() -> AppTestSupport.screenText(report).contains("加载失败，点击重试")) && retry.isShown());
		AppTestSupport.server(); // the network is back
		AppTestSupport.click(retry);
		// The title is set whether or not the load succeeded, so it can be checked before the rows
		// arrive.
		assertEquals("里程报告", ((TextView) report.findViewById(R.id.tv_nameTitle)).getText().toString());
		ListView lines = report.findViewById(R.id.lvExpand);
		// The entered 9300 km appears once the reload's answer has filled the list.
		assertTrue(AppTestSupport.runUntil(() -> rows(lines).contains("当前里程: 9300km")));
		// the loaded report shows no blank panel
		assertFalse(report.findViewById(R.id.layoutEmpty).isShown() || retry.isShown());
		String rows = rows(lines);
		assertTrue(rows, rows.contains("5000km | " + LocalDate.now().minusMonths(5) + " | 机油 | 我的记录"));
		// Besides the member's records, the rows hold the suggested service at 10000 km that names
		// the air filter, and a prediction row.
		assertTrue(rows, rows.contains("官方建议") && rows.contains("10000km") && rows.contains("空气滤清器"));
		assertTrue(rows, rows.contains("小白预测"));
		// each row, its short parts side by side, is seen whole in the list
		AppTestSupport.rowsFit(lines);
		assertTrue(AppTestSupport.carListReplaced(cars));
	}

	/**
	 * Concatenates every row's text with no separator between rows, so callers search the whole
	 * list with contains.
	 */
	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(CarTab.text(AppTestSupport.row(list, i)));
		}
		return out.toString();
	}
}
