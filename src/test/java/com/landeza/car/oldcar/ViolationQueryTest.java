package com.landeza.car.oldcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.app.App;
import com.landeza.car.activity.car.ViolationAddCarActivity;
import com.landeza.car.activity.car.ViolationCityActivity;
import com.landeza.car.activity.car.ViolationQueryActivity;
import com.landeza.car.activity.car.ViolationResultActivity;
import com.landeza.car.activity.mine.MyCarDetailActivity;
import com.landeza.car.activity.model.VoilateActivity;
import com.landeza.car.activity.model.VoilateResultActivity;
import com.landeza.car.entitys.VoilateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.Json;

@RunWith(RobolectricTestRunner.class)
public class ViolationQueryTest {

	/** A violation the traffic data holds for the plate. */
	private static void addViolation(String plate, String city, String act, int money, int points, String time) {
		Map<String, Object> v = new LinkedHashMap<>();
		v.put("plate", plate);
		v.put("city", city);
		v.put("code", "10" + points);
		v.put("act", act);
		v.put("area", city + "市区");
		v.put("money", String.valueOf(money));
		v.put("fen", String.valueOf(points));
		v.put("fineTime", time);
		v.put("status", 1);
		AppTestSupport.server().store().table("violations").add(v);
	}

	/** What the main screen's start-up leaves: the violation cities kept, the place located. */
	private static void startedUpInShenzhen() {
		Object cities = AppTestSupport.server().store().dictionary("violation_cities.json");
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("voilateCities", Json.write(cities)).commit();
		BaseFragment.mProvince = "广东省";
		BaseFragment.mCity = "深圳市";
	}

	private static ViolationQueryActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViolationQueryActivity.class);
		return Robolectric.buildActivity(ViolationQueryActivity.class, intent).setup().get();
	}

	/** The by-hand tab with the place, the plate's region and the default car filled in, and the plate keyed in. */
	private static ViolationQueryActivity openByHand(String plate) {
		App.carElseInfo = null;
		ViolationQueryActivity screen = open();
		AppTestSupport.click(screen.findViewById(R.id.manual_query));
		assertTrue(AppTestSupport.runUntil(() -> App.carElseInfo != null && screen.findViewById(R.id.input_car_city) != null
				&& OldCar.text(screen, R.id.input_car_city).equals("深圳市")
				&& OldCar.text(screen, R.id.querybyplate_plateNo1).equals("粤")));
		// the default car's plate and the region's letter arrive in either order; the region's comes
		// last unless it came first (then the number stays as the car's plate put it)
		AppTestSupport.runUntil(() -> OldCar.text(screen, R.id.querybyplate_plateNo2).equals("B"));
		// the plate: the region's letter is there, the rest is keyed in
		((TextView) screen.findViewById(R.id.querybyplate_plateNo2)).setText(plate);
		assertEquals("广东省", OldCar.text(screen, R.id.input_car_province));
		return screen;
	}

	@Test
	public void queriesViolationsByHand() {
		startedUpInShenzhen();
		InsuranceTest.logInWithCar("13800160301", "粤B-16301", "2024-05-01");
		addViolation("粤B-16301", "深圳", "机动车违反规定停放", 150, 0, "2026-10-01 18:00:00");
		addViolation("粤B-16301", "深圳", "机动车违反禁止标线指示的", 200, 3, "2026-11-02 09:00:00");
		addViolation("粤B-16301", "广州", "机动车超速", 200, 6, "2026-11-20 10:00:00");

		ViolationQueryActivity screen = openByHand("B16301");
		// 输入车牌 stands in the plate's row and opens its keyboard, whose keys fill the plate
		TextView keys = screen.findViewById(R.id.input_car_query);
		assertEquals("输入车牌", keys.getText().toString());
		AddCarByPlateTest.barRowOnTop(screen, new int[] {R.id.querybyplate_plateNo2, R.id.input_car_query}, R.id.bar_manual_query);
		AppTestSupport.click(keys);
		PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = keyboard.getContentView().findViewById(R.id.gv);
		AppTestSupport.pick(grid, Constant.plateChars.length - 1);
		assertEquals("B1630", OldCar.text(screen, R.id.querybyplate_plateNo2));
		AppTestSupport.pick(grid, 0);
		assertEquals("B16301", OldCar.text(screen, R.id.querybyplate_plateNo2));
		keyboard.dismiss();
		// the plate, then 查询 last
		AddCarByPlateTest.inFillingOrder(screen, R.id.querybyplate_plateNo1, R.id.querybyplate_plateNo2, R.id.bar_manual_query);
		// the plate examples say which plate they show; a tap shows the example
		assertTrue(com.landeza.car.records.ViolationsTest.words(screen.findViewById(R.id.querybyplate_plate_type1)).contains("蓝牌示例"));
		assertTrue(com.landeza.car.records.ViolationsTest.words(screen.findViewById(R.id.querybyplate_plate_type2)).contains("黄牌示例"));
		AppTestSupport.click(screen.findViewById(R.id.querybyplate_plate_type1));
		android.app.Dialog example = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(example.isShowing() && example.findViewById(R.id.example_iv) != null);
		example.dismiss();
		// the default car's numbers, as many digits as Shenzhen asks for
		assertEquals("K98765", ((EditText) screen.findViewById(R.id.car_carhao)).getText().toString());
		assertEquals("123456", ((EditText) screen.findViewById(R.id.car_chejiahao)).getText().toString());
		AppTestSupport.click(screen.findViewById(R.id.bar_manual_query));
		Intent next = AppTestSupport.nextStarted(screen);
		assertNotNull(next);
		assertEquals(ViolationResultActivity.class.getName(), next.getComponent().getClassName());
		VoilateResult result = (VoilateResult) next.getSerializableExtra("result");
		assertEquals(2, result.result.lists.size());
		assertEquals("机动车违反禁止标线指示的", result.result.lists.get(0).act);

		ViolationResultActivity results = Robolectric.buildActivity(ViolationResultActivity.class, next).setup().get();
		ListView shown = results.findViewById(R.id.car_violation_main_layout);
		assertTrue(AppTestSupport.runUntil(() -> shown.getAdapter().getCount() == 2));
	}

	/** model/VoilateActivity: the bundled provinces fill the located province and city; the query opens the results. */
	@Test
	public void queriesOnTheFormWithTheBundledProvinces() {
		InsuranceTest.logInWithCar("13800160304", "粤B-16304", "2024-05-01");
		addViolation("粤B-16304", "深圳", "机动车违反规定停放", 150, 0, "2026-10-01 18:00:00");
		VoilateActivity screen = Robolectric.setupActivity(VoilateActivity.class);
		assertTrue(AppTestSupport.runUntil(() -> OldCar.text(screen, R.id.voilate_city).equals("深圳市")
				&& OldCar.text(screen, R.id.voilate_plate_number).equals("粤B-16304")));
		assertEquals("广东省", OldCar.text(screen, R.id.voilate_province));
		AppTestSupport.click(screen.findViewById(R.id.title_btn_bar_btn));
		Intent next = AppTestSupport.nextStarted(screen);
		assertEquals(VoilateResultActivity.class.getName(), next.getComponent().getClassName());
		VoilateResult result = (VoilateResult) next.getSerializableExtra("voilate");
		assertEquals("机动车违反规定停放", result.result.lists.get(0).act);
		VoilateResultActivity results = Robolectric.buildActivity(VoilateResultActivity.class, next).setup().get();
		for (int bar : new int[] {R.id.health_indicate_back, R.id.health_indicate_title}) {
			AddCarByPlateTest.titleBarOnTop(results, bar, R.id.voilage_result_list);
		}
		ListView rows = results.findViewById(R.id.voilage_result_list);
		TextView book = AppTestSupport.row(rows, 0).findViewById(R.id.fine_item_record_button);
		assertEquals("记账", book.getText().toString());
		// booked as a fine, the same query shows it booked
		AppTestSupport.click(book);
		assertTrue(AppTestSupport.runUntil(() -> "记账成功".equals(ShadowToast.getTextOfLatestToast())));
		AppTestSupport.click(screen.findViewById(R.id.title_btn_bar_btn));
		ListView again = Robolectric.buildActivity(VoilateResultActivity.class, AppTestSupport.nextStarted(screen)).setup().get().findViewById(R.id.voilage_result_list);
		assertEquals("已记账", ((TextView) AppTestSupport.row(again, 0).findViewById(R.id.fine_item_record_button)).getText().toString());
	}

	@Test
	public void refusesAWrongEngineNumberOrPlate() {
		startedUpInShenzhen();
		// in Shanghai, whose plates' letter the stand-in does not know: only the car fills the plate
		BaseFragment.mProvince = "上海";
		BaseFragment.mCity = "上海市";
		InsuranceTest.logInWithCar("13800160302", "粤S-4H7M3", "2024-05-01");
		addViolation("粤S-4H7M3", "上海", "机动车违反规定停放", 200, 0, "2026-11-05 08:00:00");
		App.carElseInfo = null;
		ViolationQueryActivity screen = open();
		AppTestSupport.click(screen.findViewById(R.id.manual_query));
		assertTrue(AppTestSupport.runUntil(() -> App.carElseInfo != null && OldCar.text(screen, R.id.input_car_city).equals("上海市")
				&& !OldCar.text(screen, R.id.querybyplate_plateNo2).isEmpty()));
		// the car's plate: its province, then its letter and number
		assertEquals("粤", OldCar.text(screen, R.id.querybyplate_plateNo1));
		assertEquals("S4H7M3", OldCar.text(screen, R.id.querybyplate_plateNo2));
		// Shanghai asks the engine number's last 6 characters: the car's fill the field
		EditText engine = screen.findViewById(R.id.car_carhao);
		assertEquals("请输入发动机号后6位", engine.getHint().toString());
		String filled = engine.getText().toString();
		assertEquals("K98765", filled);

		engine.setText("000000");
		AppTestSupport.click(screen.findViewById(R.id.bar_manual_query));
		assertTrue(AppTestSupport.runUntil(() -> "发动机号错误".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		// with the digits the field was filled with, 查询 takes the plate
		engine.setText(filled);
		AppTestSupport.click(screen.findViewById(R.id.bar_manual_query));
		Intent next = AppTestSupport.nextStarted(screen);
		assertEquals("机动车违反规定停放", ((VoilateResult) next.getSerializableExtra("result")).result.lists.get(0).act);

		((TextView) screen.findViewById(R.id.querybyplate_plateNo2)).setText("B163");
		AppTestSupport.click(screen.findViewById(R.id.bar_manual_query));
		assertEquals("请输入正确车牌号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsNoViolationsForACarWithout() {
		startedUpInShenzhen();
		Map<String, Object> car = InsuranceTest.logInWithCar("13800160305", "粤B-16305", "2024-05-01");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViolationResultActivity.class).putExtra("carId", (String) car.get("id"));
		ViolationResultActivity results = Robolectric.buildActivity(ViolationResultActivity.class, intent).setup().get();
		// the empty page says so instead of loading on
		assertTrue(AppTestSupport.runUntil(() -> results.findViewById(R.id.empty_layout).isShown()));
		assertFalse(results.findViewById(R.id.activity_violation_detail_loading_view).isShown());
	}

	@Test
	public void subscribesACarInTheChosenCities() {
		startedUpInShenzhen();
		Map<String, Object> car = InsuranceTest.logInWithCar("13800160303", "粤B-16303", "2024-05-01");
		addViolation("粤B-16303", "广州", "机动车超速", 200, 6, "2026-11-20 10:00:00");
		// the cars fail to load: 刷新 shows; with the network back its tap loads them, and it hides
		Constant.apiHost = "http://127.0.0.1:9"; // nothing answers there
		ViolationQueryActivity screen = open();
		View refresh = screen.findViewById(R.id.carTabRefreshBtn);
		assertTrue(AppTestSupport.runUntil(refresh::isShown));
		AppTestSupport.server(); // the network is back
		AppTestSupport.click(refresh);
		ListView cars = screen.findViewById(R.id.list_user_car);
		assertTrue(AppTestSupport.runUntil(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 1
				&& cars.getChildCount() == 1));
		assertFalse(refresh.isShown());
		// the header's slot shows its placeholder (a shape, which drawsPicture, made for bitmaps, does not see)
		android.widget.ImageView header = screen.findViewById(R.id.img_auto_header);
		assertTrue(header.isShown() && header.getDrawable() != null && header.getDrawable().getIntrinsicWidth() > 0);
		assertTrue(AppTestSupport.screenText(screen).contains("粤B-16303"));
		assertTrue(AppTestSupport.screenText(screen).contains("无法查询，请补全信息"));
		// one action word in the add row: 添加车辆查违章 opens the form, the text beside it is only a hint
		String hint = OldCar.text(screen, R.id.btn_add_car_input);
		assertFalse(hint, hint.contains("添加") || screen.findViewById(R.id.btn_add_car_input).isClickable());

		// the car without cities opens the subscription form, whose 完善车辆信息 opens the car's detail in its place
		AppTestSupport.pick(cars, 0);
		ViolationAddCarActivity toDetail = Robolectric.buildActivity(ViolationAddCarActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		AppTestSupport.click(toDetail.findViewById(R.id.editCarText));
		Intent detail = AppTestSupport.nextStarted(toDetail);
		assertNotNull(detail);
		assertEquals(MyCarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(toDetail.isFinishing());
		MyCarDetailActivity carDetail = Robolectric.buildActivity(MyCarDetailActivity.class, detail).setup().get();
		assertTrue(AppTestSupport.runUntil(() -> OldCar.text(carDetail, R.id.text_plate).equals("粤B-16303")));

		// back on the list, the car opens the form again
		AppTestSupport.pick(cars, 0);
		Intent form = shadowOf(screen).getNextStartedActivity();
		assertEquals(ViolationAddCarActivity.class.getName(), form.getComponent().getClassName());
		ViolationAddCarActivity add = Robolectric.buildActivity(ViolationAddCarActivity.class, form).setup().get();
		assertEquals("粤B-16303", OldCar.text(add, R.id.plateText));
		assertEquals("EA211K98765", ((EditText) add.findViewById(R.id.engineInput)).getText().toString());
		// one title bar (返回, the title) on top, 保存 last
		for (int bar : new int[] {R.id.titleLayout, R.id.back, R.id.titleText}) {
			AddCarByPlateTest.titleBarOnTop(add, bar, R.id.plateText, R.id.classInput, R.id.engineInput, R.id.submitText);
		}

		// no city yet
		AppTestSupport.click(add.findViewById(R.id.submitText));
		assertEquals("请选择查询城市！", ShadowToast.getTextOfLatestToast());
		// the help buttons say what they show; the add button stands in the row 查询城市
		assertTrue(com.landeza.car.records.ViolationsTest.words(add.findViewById(R.id.classHelpIcon)).contains("车架号在哪"));
		assertTrue(com.landeza.car.records.ViolationsTest.words(add.findViewById(R.id.engineHelpIcon)).contains("发动机号在哪"));
		AppTestSupport.click(add.findViewById(R.id.engineHelpIcon));
		android.app.Dialog help = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing() && help.findViewById(R.id.dialog_image) != null);
		help.dismiss();
		assertTrue(com.landeza.car.records.ViolationsTest.words(add.findViewById(R.id.cityTagGroup)).contains("查询城市"));

		// choose Guangzhou
		AppTestSupport.click(add.findViewById(R.id.selectCityButton));
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(ViolationCityActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(add).getNextStartedActivity();
		ViolationCityActivity cities = Robolectric.buildActivity(ViolationCityActivity.class, pick).setup().get();
		// one title bar (返回, 选择城市) on top, then the provinces
		AddCarByPlateTest.barRowOnTop(cities, new int[] {R.id.layout_title_bar, R.id.txt_back, R.id.txt_title}, R.id.list_province);
		ListView provinces = cities.findViewById(R.id.list_province);
		assertTrue(AppTestSupport.runUntil(() -> provinces.getAdapter().getCount() >= 2));
		assertEquals("广东省", ((com.landeza.car.entitys.KeyValue) provinces.getAdapter().getItem(0)).name);
		AppTestSupport.pick(provinces, 0);
		assertTrue(AppTestSupport.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView cityList = popup.getContentView().findViewById(R.id.list_popup_city);
		assertTrue(AppTestSupport.runUntil(() -> cityList.getAdapter().getCount() == 3));
		// each city is one line, 东莞 too (which the query does not cover): its row no taller than its name
		for (int i = 0; i < 3; i++) {
			View cityRow = AppTestSupport.row(cityList, i);
			assertEquals(cityRow.findViewById(R.id.text1).getHeight(), cityRow.getHeight());
		}
		AppTestSupport.pick(cityList, 1);
		assertTrue(cities.isFinishing());
		shadowOf(add).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(AppTestSupport.screenText(add).contains("广州"));

		AppTestSupport.click(add.findViewById(R.id.submitText));
		Intent results = AppTestSupport.nextStarted(add);
		assertEquals(ViolationResultActivity.class.getName(), results.getComponent().getClassName());
		assertEquals(car.get("id"), results.getStringExtra("carId"));
		assertTrue(add.isFinishing());
		List<Map<String, Object>> stored = AppTestSupport.server().store().rows("fineConfigs",
				AppTestSupport.server().member("13800160303").id);
		assertEquals("EA211K98765", stored.get(0).get("engineno"));
		assertEquals("广州", ((Map<?, ?>) ((List<?>) stored.get(0).get("citys")).get(0)).get("cityName"));

		// the results screen queries the subscribed city; the list shows it after the refresh
		ViolationResultActivity list = Robolectric.buildActivity(ViolationResultActivity.class, results).setup().get();
		ListView shown = list.findViewById(R.id.car_violation_main_layout);
		assertTrue(AppTestSupport.runUntil(() -> shown.getAdapter().getCount() == 1));
		// no 重新加载 after a good load
		assertFalse(list.findViewById(R.id.activity_list_load).isShown());
		assertEquals("机动车超速", ((com.landeza.car.entitys.ViolationResult) shown.getAdapter().getItem(0)).getAct());
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(screen).contains("查询城市: 广州")));
		assertFalse(AppTestSupport.screenText(screen).contains("无法查询"));

		// with a second car, both cars show whole in the list, each plate with its cities beside it
		Map<String, Object> second = new LinkedHashMap<>(car);
		second.put("id", AppTestSupport.server().store().newId());
		second.put("carId", second.get("id"));
		second.put("plate", "粤B-16313");
		second.put("isDefault", 0);
		AppTestSupport.server().store().table("cars").add(second);
		ListView two = open().findViewById(R.id.list_user_car);
		assertTrue(AppTestSupport.runUntil(() -> two.getAdapter().getCount() == 2));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, two.getChildCount());
		AppTestSupport.rowsFit(two);
		assertTrue(two.getChildAt(1).getBottom() <= two.getHeight());
		View plate = two.getChildAt(0).findViewById(R.id.tv_violation_plate);
		for (int beside : new int[] {R.id.tv_violation_citys, R.id.tv_edit}) {
			assertTrue(two.getChildAt(0).findViewById(beside).getLeft() >= plate.getRight());
		}
	}

	/** model/adapter/FineAdapter: a booked row's 已记账 books nothing again, and the fine is kept once, as handled. */
	@Test
	public void bookedFineIsKeptOnceAsHandled() {
		Map<String, Object> car = InsuranceTest.logInWithCar("13800160306", "粤B-16306", "2024-05-01");
		addViolation("粤B-16306", "深圳", "机动车违反规定停放", 150, 0, "2026-10-01 18:00:00");
		VoilateActivity screen = Robolectric.setupActivity(VoilateActivity.class);
		assertTrue(AppTestSupport.runUntil(() -> OldCar.text(screen, R.id.voilate_city).equals("深圳市")
				&& OldCar.text(screen, R.id.voilate_plate_number).equals("粤B-16306")));
		AppTestSupport.click(screen.findViewById(R.id.title_btn_bar_btn));
		ListView rows = Robolectric.buildActivity(VoilateResultActivity.class, AppTestSupport.nextStarted(screen)).setup().get().findViewById(R.id.voilage_result_list);
		AppTestSupport.click(AppTestSupport.row(rows, 0).findViewById(R.id.fine_item_record_button));
		assertTrue(AppTestSupport.runUntil(() -> "记账成功".equals(ShadowToast.getTextOfLatestToast())));
		TextView booked = AppTestSupport.row(rows, 0).findViewById(R.id.fine_item_record_button);
		assertEquals("已记账", booked.getText().toString());
		assertFalse(booked.hasOnClickListeners());
		int fines = 0;
		for (Map<String, Object> row : AppTestSupport.server().store().rows("costs", (String) car.get("memberId"))) {
			if ("fine".equals(row.get("kind"))) {
				fines++;
				assertEquals("1", row.get("status"));
			}
		}
		assertEquals(1, fines);
	}
}
