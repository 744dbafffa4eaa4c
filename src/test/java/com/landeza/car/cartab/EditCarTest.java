package com.landeza.car.cartab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.car.CheckCarActivity;
import com.landeza.car.activity.mine.MyCarActivity;
import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import apiserver.Member;

/** J26: editing a car (UpdateCarInfoActivity from the car tab; a partner shop's car changes only its model). */
@RunWith(RobolectricTestRunner.class)
public class EditCarTest {

	@Test
	public void completesAnIncompleteCarFromTheCarTab() {
		Member member = CarTab.logIn("13800080041");
		// a car without mileage: the tab asks to complete it
		Map<String, Object> car = CarTab.car(member, "粤B-66661", 0, LocalDate.now().minusYears(1).toString());
		CarTab.refreshUser(member);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.runUntil(() -> false);
		assertEquals("完善车辆信息", ((TextView) main.findViewById(R.id.car_item_detection_button)).getText().toString());

		AppTestSupport.click(main.findViewById(R.id.car_item_detection_button));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(UpdateCarInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(11, next.getIntExtra("afterUpdate", 0));
		UpdateCarInfoActivity edit = Robolectric.buildActivity(UpdateCarInfoActivity.class, next).setup().get();
		assertEquals("B·66661", ((TextView) edit.findViewById(R.id.update_car_plate_number)).getText().toString());
		assertEquals("速腾", ((TextView) edit.findViewById(R.id.update_car_series)).getText().toString());

		// no mileage yet: refused
		AppTestSupport.click(edit.findViewById(R.id.update_car_submit_button));
		assertEquals("请输入当前里程", ShadowToast.getTextOfLatestToast());

		((EditText) edit.findViewById(R.id.update_car_mileage_input)).setText("9000");
		((EditText) edit.findViewById(R.id.update_car_engine_no_input)).setText("EA211B0002");
		((EditText) edit.findViewById(R.id.update_car_chassis_no_input)).setText("LFV2A21K8H4000002");
		AppTestSupport.click(edit.findViewById(R.id.update_car_submit_button));
		next = AppTestSupport.nextStarted(edit);
		assertEquals(CheckCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(9000, car.get("mileage"));
		assertEquals("EA211B0002", car.get("userEngineno"));
		assertEquals("LFV2A21K8H4000002", car.get("userChassisno"));

		// the tab shows the completed car
		assertTrue(AppTestSupport.runUntil(() -> "9000公里".equals(((TextView) main.findViewById(R.id.text_status_badge)).getText().toString())));
		assertEquals("开始检测", ((TextView) main.findViewById(R.id.car_item_detection_button)).getText().toString());
	}

	@Test
	public void editsACarFromMyCars() {
		Member member = CarTab.logIn("13800080043");
		Map<String, Object> car = CarTab.car(member, "粤B-66663", 7000, LocalDate.now().minusYears(1).toString());
		CarTab.refreshUser(member);
		MyCarActivity cars = Robolectric.setupActivity(MyCarActivity.class);
		ListView list = cars.findViewById(R.id.car_list);
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		list.performItemClick(AppTestSupport.row(list, 0), 0, 0);
		Intent next = AppTestSupport.nextStarted(cars);
		assertEquals(UpdateCarInfoActivity.class.getName(), next.getComponent().getClassName());

		UpdateCarInfoActivity edit = Robolectric.buildActivity(UpdateCarInfoActivity.class, next).setup().get();
		Object shown = list.getAdapter().getItem(0);
		((EditText) edit.findViewById(R.id.update_car_mileage_input)).setText("7600");
		AppTestSupport.click(edit.findViewById(R.id.update_car_submit_button));
		assertTrue(AppTestSupport.runUntil(edit::isFinishing));
		assertEquals(7600, car.get("mileage"));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// the save asks for the car list anew, and its answer makes My Cars ask again: wait for that last
		// list, which would otherwise land in the next test's App.currentUser
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getItem(0) != shown));
	}

	@Test
	public void letsAPartnerShopsCarChangeOnlyItsModel() {
		Member member = CarTab.logIn("13800080042");
		Map<String, Object> car = CarTab.car(member, "粤B-66662", 20000, LocalDate.now().minusYears(2).toString());
		car.put("carId4S", "shop-2");
		CarTab.refreshUser(member);
		Intent intent = new Intent().putExtra("memberCar", App.currentUser.memberCar.get(0));
		intent.setClassName("com.landeza.car", UpdateCarInfoActivity.class.getName());
		UpdateCarInfoActivity edit = Robolectric.buildActivity(UpdateCarInfoActivity.class, intent).setup().get();

		EditText mileage = edit.findViewById(R.id.update_car_mileage_input);
		mileage.setText("25000");
		AppTestSupport.click(edit.findViewById(R.id.update_car_submit_button));
		assertTrue(AppTestSupport.runUntil(() -> "您的车辆已与合作商户关联，只可更改车款".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(20000, car.get("mileage"));
		assertFalse(edit.isFinishing());

		mileage.setText("20000km");
		AddCarTest.pickModel(edit, R.id.update_car_series_layout, "丰田", 1);
		AppTestSupport.click(edit.findViewById(R.id.update_car_submit_button));
		assertTrue(AppTestSupport.runUntil(() -> "model-camry-20".equals(car.get("modelId"))));
		assertEquals("凯美瑞", car.get("sery"));
		// the partner's car: the import notice, then the screen closes
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		Dialog notice = ShadowDialog.getLatestDialog();
		notice.dismiss();
		AppTestSupport.runUntil(() -> false);
		assertTrue(edit.isFinishing());
	}
}
