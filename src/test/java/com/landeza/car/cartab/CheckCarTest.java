package com.landeza.car.cartab;

import static com.landeza.car.records.ViolationsTest.addViolation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.activity.car.CarWorthActivity;
import com.landeza.car.activity.car.CheckCarActivity;
import com.landeza.car.activity.car.ConfirmMaintainceActivity;
import com.landeza.car.activity.car.GuessDetailActivity;
import com.landeza.car.activity.car.MiantenanceRecordActivity;
import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.activity.menu.adapter.MaintenanceAdapter;
import com.landeza.car.activity.mine.MainToUpdateCarInfoActivity;
import com.landeza.car.cost.CostTotalsTest;
import com.landeza.car.entitys.Omit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.Member;

/**
 * The car check, confirming the maintenances it guessed were done, the car's worth,
 * an article it suggests.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckCarTest {

	/** Lets the screen's animations and the server's answers run until done holds (bounded). */
	private static boolean runAnimated(BooleanSupplier done) {
		for (int i = 0; i < 120; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return done.getAsBoolean();
	}

	/** From the car tab: the check button, the day's mileage confirmed, the check opens. */
	private static CheckCarActivity checkFromTheTab(int mileage) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.click(main.findViewById(R.id.car_item_detection_button));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// the dialog says what it asks first: 当前行驶里程, then the field and its buttons
		assertTrue(CostTotalsTest.shownTexts(dialog), CostTotalsTest.shownTexts(dialog).startsWith("当前行驶里程 | "));
		((EditText) dialog.findViewById(R.id.car_item_mileage_edit)).setText(String.valueOf(mileage));
		AppTestSupport.click(DashboardTest.button(dialog, "确定"));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(CheckCarActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(CheckCarActivity.class, next).setup().get();
	}

	private static String parts(CheckCarActivity check) {
		return CarTab.text(check.findViewById(R.id.item_container));
	}

	@Test
	public void checksTheCarAndConfirmsTheGuessedMaintenances() throws Exception {
		Member member = CarTab.logIn("13800080051");
		Map<String, Object> car = CarTab.car(member, "粤B-12121", 26000, LocalDate.now().minusYears(2).toString());
		// the air filter changed a year ago, as the cost book's 保养 form records it
		LocalDate serviced = LocalDate.now().minusYears(1);
		AppTestSupport.post(member, "/car/addMaintenanceUpdateMileage.action", "maintenance.outDate", serviced.toString(),
				"maintenance.mileage", "13000", "maintenance.expense", "80", "details", "part-airfilter");
		CarTab.refreshUser(member);
		// the city the member chose: 深圳
		com.landeza.car.action.Constant.selectedKeyValue = null;
		com.landeza.car.action.Constant.cityShortName = "23b5c0a6-61b6-4c15-885f-19cc5cdc81c0";

		CheckCarActivity check = checkFromTheTab(26000);
		TextView evaluating = check.findViewById(R.id.evaluatingText);
		assertTrue(runAnimated(() -> "有3项保养已到期，请尽快保养".equals(evaluating.getText().toString())));
		assertTrue(parts(check), parts(check).contains("机油") && parts(check).contains("空气滤清器"));
		assertEquals("补全发动机号、车架号后可查询违章", ((TextView) check.findViewById(R.id.fine_tv)).getText().toString());
		assertTrue(((TextView) check.findViewById(R.id.market_price)).getText().toString().startsWith("市场均价"));
		assertNotNull(car.get("lastCheck"));
		// the road status the server has for the city (2: 缓行), kept for the condition dialog
		assertEquals(2, ((com.landeza.car.entitys.CheckCarInfo) AppTestSupport.field(check, "checkCarInfo")).getMaintenance().getRoadStatus());

		// after the result is shown: "did the car have maintenance since it was bought?"
		assertTrue(runAnimated(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonRight) != null));
		Dialog guess = ShadowDialog.getLatestDialog();
		String title = CarTab.text(guess.findViewById(R.id.titlebar_title));
		// the maintenances it guesses come after the recorded one
		assertTrue(title, title.contains("您的爱车做了保养") && title.contains(serviced.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + "后"));
		AppTestSupport.click(guess.findViewById(R.id.dialogButtonRight));
		Intent next = AppTestSupport.nextStarted(check);
		assertEquals(ConfirmMaintainceActivity.class.getName(), next.getComponent().getClassName());

		ConfirmMaintainceActivity confirm = Robolectric.buildActivity(ConfirmMaintainceActivity.class, next).setup().get();
		ListView omits = confirm.findViewById(R.id.lv_carcheck_omits);
		assertTrue(AppTestSupport.runUntil(() -> omits.getAdapter() != null && omits.getAdapter().getCount() > 1));
		AppTestSupport.click(confirm.findViewById(R.id.flayout_carcheck_submit));
		assertTrue(AppTestSupport.runUntil(confirm::isFinishing));
		List<Map<String, Object>> done = AppTestSupport.server().store().rows("maintenances", member.id);
		// (and the one recorded before)
		assertEquals(omits.getAdapter().getCount() - 1, done.size() - 1);

		// the latest one is listed with its day and items in the car's history and the cost book's 保养 page
		Omit.OmitListBean latest = (Omit.OmitListBean) omits.getAdapter().getItem(omits.getAdapter().getCount() - 1);
		MiantenanceRecordActivity history = Robolectric.buildActivity(MiantenanceRecordActivity.class).setup().get();
		AccountInfoActivity book = Robolectric.buildActivity(AccountInfoActivity.class, new Intent().putExtra("item", 3)).setup().get();
		String shown = latest.getNextMaxDate() + " | " + latest.getNextParts().get(0).getName();
		assertTrue(AppTestSupport.screenText(history), AppTestSupport.runUntil(() -> AppTestSupport.screenText(history).contains(shown)));
		assertTrue(AppTestSupport.runUntil(() -> CostTotalsTest.page(book, MaintenanceAdapter.class) != null
				&& CostTotalsTest.shown(CostTotalsTest.page(book, MaintenanceAdapter.class)).contains(shown)));

		// the check reloads: what was done is no longer predicted
		shadowOf(check).receiveResult(next, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
		assertTrue(runAnimated(() -> !evaluating.getText().toString().startsWith("有3项")
				&& evaluating.getText().length() > 0));
		assertFalse(parts(check), parts(check).contains("空气滤清器"));

		// from the check: the missing engine and chassis numbers (last six characters each)
		AppTestSupport.click(check.findViewById(R.id.fine_title_layout));
		next = AppTestSupport.nextStarted(check);
		assertEquals(MainToUpdateCarInfoActivity.class.getName(), next.getComponent().getClassName());
		MainToUpdateCarInfoActivity edit = Robolectric.buildActivity(MainToUpdateCarInfoActivity.class, next).setup().get();
		assertEquals("B·12121", ((TextView) edit.findViewById(R.id.navi_plate_keyboard_start_text)).getText().toString());
		((EditText) edit.findViewById(R.id.update_car_engine_no)).setText("C0001");
		((EditText) edit.findViewById(R.id.update_car_chassis_no)).setText("H40001");
		AppTestSupport.click(edit.findViewById(R.id.update_car_save_btn));
		assertEquals(edit.getString(R.string.checkcar_msg3), ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.update_car_engine_no)).setText("C00001");
		AppTestSupport.click(edit.findViewById(R.id.update_car_save_btn));
		assertTrue(AppTestSupport.runUntil(() -> "C00001".equals(car.get("userEngineno"))));
		assertEquals("H40001", car.get("userChassisno"));
		assertTrue(AppTestSupport.runUntil(edit::isFinishing));
	}

	@Test
	public void showsTheCarsWorthAndASuggestedArticle() throws Exception {
		Member member = CarTab.logIn("13800080052");
		Map<String, Object> car = CarTab.car(member, "粤B-13131", 8000, LocalDate.now().minusDays(365).toString());
		car.put("userEngineno", "EA211C0003");
		car.put("userChassisno", "LFV2A21K8H4000003");
		CarTab.refreshUser(member);
		// the traffic data 违章查询 reads: two open in 深圳 (the plate's city), one handled, one in a city not queried
		addViolation("粤B-13131", "深圳", "机动车违反禁止标线指示的", 200, 3, "2026-11-02 09:00:00", 1);
		addViolation("粤B-13131", "深圳", "机动车违反禁止标线指示的", 150, 0, "2026-11-02 09:00:00", 1);
		addViolation("粤B-13131", "深圳", "机动车违反禁止标线指示的", 100, 1, "2026-11-02 09:00:00", 2);
		addViolation("粤B-13131", "广州", "机动车违反禁止标线指示的", 200, 6, "2026-11-02 09:00:00", 1);

		CheckCarActivity check = checkFromTheTab(8000);
		assertTrue(runAnimated(() -> check.findViewById(R.id.slider_thumb).isEnabled()));
		// the count 违章查询 shows for the car (违章：2 扣分：3 罚款：350)
		String summary = AppTestSupport.post(member, "/v2/fine/summary", "carId", (String) car.get("id"));
		assertTrue(summary, summary.contains("\"fineCount\":2") && summary.contains("\"moneySum\":\"350\""));
		assertEquals("有2条违章未处理", ((TextView) check.findViewById(R.id.fine_tv)).getText().toString());

		// the value bar opens the car's worth
		AppTestSupport.click(check.findViewById(R.id.slider_thumb));
		Intent next = AppTestSupport.nextStarted(check);
		assertEquals(CarWorthActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(car.get("id"), next.getStringExtra("carId"));
		CarWorthActivity worth = Robolectric.buildActivity(CarWorthActivity.class, next).setup().get();
		assertTrue(runAnimated(() -> AppTestSupport.screenText(worth).contains("万")));
		String screen = AppTestSupport.screenText(worth);
		// 13.5万 new, a year (365 days) old: 11.48万 on the market
		assertTrue(screen, screen.contains("11.48万"));
		// the fine line: the two open violations
		assertEquals("-0.04万", ((TextView) worth.findViewById(R.id.yard_dztj_price237)).getText().toString());
		// one bar on top: 返回 and 车况价值 side by side, over the figures
		com.landeza.car.oldcar.AddCarByPlateTest.barRowOnTop(worth, new int[] {R.id.toolbar_common_back01, R.id.toolbar_common_title}, R.id.state_page_up_sv);

		// with the network down the worth page offers its retry; a tap with the network back shows the worth
		com.landeza.car.action.Constant.apiHost = "http://127.0.0.1:9"; // nothing answers there
		CarWorthActivity offline = Robolectric.buildActivity(CarWorthActivity.class, next).setup().get();
		android.view.View retry = offline.findViewById(R.id.yard_zsfy_fr035);
		assertTrue(AppTestSupport.screenText(offline), AppTestSupport.runUntil(retry::isShown));
		assertTrue(AppTestSupport.screenText(offline), AppTestSupport.screenText(offline).contains("加载失败，点击重试"));
		com.landeza.car.oldcar.AddCarByPlateTest.barRowOnTop(offline, new int[] {R.id.toolbar_common_back01, R.id.toolbar_common_title}, R.id.yard_zsfy_fr035);
		AppTestSupport.server(); // the network is back
		AppTestSupport.click(retry);
		assertTrue(AppTestSupport.screenText(offline), runAnimated(() -> AppTestSupport.screenText(offline).contains("11.48万")));
		assertFalse(retry.isShown());

		// an article the check suggests, served by the server
		LinearLayout guesses = check.findViewById(R.id.envie_container);
		assertTrue(CarTab.text(guesses), CarTab.text(guesses).contains("机油多久换一次？"));
		guesses.getChildAt(0).performClick();
		next = AppTestSupport.nextStarted(check);
		assertEquals(GuessDetailActivity.class.getName(), next.getComponent().getClassName());
		GuessDetailActivity article = Robolectric.buildActivity(GuessDetailActivity.class, next).setup().get();
		String url = shadowOf((android.webkit.WebView) article.findViewById(R.id.webView_guess_detail)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(AppTestSupport.server().baseUrl() + "/newapi/article/page?articleId=article-oil"));
		try (InputStream in = new URL(url).openStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page, page.contains("机油一般每5000公里或半年更换一次"));
		}
	}

	@Test
	public void showsTheRegionsRoadStatusOnTheFirstCheck() {
		Member member = CarTab.logIn("13800080054");
		CarTab.car(member, "粤B-14141", 12000, LocalDate.now().minusYears(1).toString());
		CarTab.refreshUser(member);
		// the city the member chose: 深圳, where the server has the roads slow (2)
		com.landeza.car.action.Constant.selectedKeyValue = null;
		com.landeza.car.action.Constant.cityShortName = "23b5c0a6-61b6-4c15-885f-19cc5cdc81c0";

		CheckCarActivity check = checkFromTheTab(12000);
		TextView condition = check.findViewById(R.id.condition_text_main);
		assertTrue(runAnimated(() -> condition.isShown() && condition.getText().length() > 0));
		// the condition opens the road dialog: its words, on the check's first fill
		AppTestSupport.click(condition);
		Dialog road = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown instanceof com.landeza.car.widget.WeatherDialog && shown.isShowing()) {
				road = shown;
			}
		}
		assertNotNull(road);
		String words = CarTab.text(road.getWindow().getDecorView());
		assertTrue(words, words.contains("路况：缓行"));
		road.dismiss();

		// with the network down the check offers 网络异常，点击重试; a tap with the network back shows the check and hides it
		com.landeza.car.action.Constant.apiHost = "http://127.0.0.1:9"; // nothing answers there
		CheckCarActivity offline = Robolectric.buildActivity(CheckCarActivity.class, check.getIntent()).setup().get();
		android.view.View retry = offline.findViewById(R.id.layoutRetry);
		// the retry once both loads have failed (canLoadWeather and canLoadCheckInfo back), or it holds the tap's reload of the other back
		assertTrue(AppTestSupport.screenText(offline), AppTestSupport.runUntil(() -> retry.isShown()
				&& (Boolean) AppTestSupport.field(offline, "canLoadWeather") && (Boolean) AppTestSupport.field(offline, "canLoadCheckInfo")));
		assertTrue(AppTestSupport.screenText(offline), AppTestSupport.screenText(offline).contains("网络异常，点击重试"));
		AppTestSupport.server(); // the network is back
		AppTestSupport.click(retry);
		assertTrue(AppTestSupport.screenText(offline), runAnimated(() -> offline.findViewById(R.id.condition_text_main) != null
				&& offline.findViewById(R.id.condition_text_main).isShown()));
		assertFalse(retry.isShown());
	}

	@Test
	public void asksToAddACarBeforeACheck() {
		CarTab.logIn("13800080053");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.click(main.findViewById(R.id.car_item_detection_button));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(AddCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(11, next.getIntExtra("afterCreate", 0));
	}
}
