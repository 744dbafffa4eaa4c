/*
 * Holds shared helpers and tests for the car tab's card list. logIn creates a member on the test
 * server, stores the given car maps under that member and logs in. car builds one such map, host
 * attaches the fragment to a bare FragmentActivity, waitFor moves the main looper's clock while
 * waiting, and card finds a laid-out card by its plate text. NewCarMileageTest and
 * NewCarReserveTest use these helpers too, so a change here reaches them. The tests here check how
 * complete and brandless cars are shown, and the add-car path from an empty tab.
 */
package com.landeza.car.newcartest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.car.NewCarTestFragment;
import com.landeza.car.activity.mine.NewAddCarPlateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.Member;

/** The older car tab NewCarTestFragment shows the member's cars as cards; adding a car. */
@RunWith(RobolectricTestRunner.class)
public class NewCarTabTest {

	/**
	 * With no cars, only the member is created. Each given map gets the member's id and goes into
	 * the cars table itself; other tests read saved changes back from the caller's map.
	 */
	static Member logIn(String phone, Map<String, Object>... cars) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		for (Map<String, Object> car : cars) {
			car.put("memberId", member.id);
			server.store().table("cars").add(car);
		}
		AppTestSupport.logIn(member);
		return member;
	}

	/** A car row as adding a car stores it; brandless (only a plate) when seryId is null. */
	static Map<String, Object> car(String id, String plate, String seryId, int mileage, int isDefault) {
		Map<String, Object> car = new LinkedHashMap<>();
		car.put("id", id);
		// id and carId hold the same value.
		car.put("carId", id);
		car.put("carId4S", "");
		car.put("plate", plate);
		// A null seryId leaves out brand, series, model and buyTime. Such a card shows 准车主 and a
		// bare 购车日期 label.
		if (seryId != null) {
			car.put("brand", "大众");
			car.put("brandId", "brand-vw");
			car.put("brandLogo", "");
			car.put("sery", "速腾");
			car.put("seryId", seryId);
			car.put("model", "2018款 1.6L 自动舒适型");
			car.put("modelId", "model-sagitar-16");
			car.put("buyTime", "2020-05-01");
		}
		car.put("mileage", mileage);
		car.put("isDefault", isDefault);
		car.put("isValid", 1);
		return car;
	}

	/** Attaches the tab to a plain FragmentActivity, the way MainActivity attaches its tabs. */
	static FragmentActivity host(NewCarTestFragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow makes the fragment's view exist when host returns, since callers call getView
		// right away.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return activity;
	}

	/** Runs the looper with its clock moving (the cards are laid out on frames) until done holds. */
	static boolean waitFor(BooleanSupplier done) {
		return AppTestSupport.runUntil(() -> {
			// Each pass moves the clock 50 ms and runs whatever falls due, including delayed frame
			// work that plain idling would leave queued.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return done.getAsBoolean();
		});
	}

	/**
	 * Counts adapter items, including cards not laid out, whereas card only searches child views.
	 */
	static int cards(NewCarTestFragment fragment) {
		RecyclerView pager = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
		return pager.getAdapter().getItemCount();
	}

	/** The laid-out card of the car with this plate. */
	static View card(NewCarTestFragment fragment, String plate) {
		RecyclerView pager = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
		// Only laid-out children are searched. A card not yet bound gives null, which is why
		// callers wrap card in waitFor.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (plate.equals(text(child, R.id.tv_carno))) {
				return child;
			}
		}
		return null;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsMemberCarsAsCards() {
		logIn("13800230001", car("car-23-1", "粤-B23001", "sery-sagitar", 12000, 1),
				car("car-23-2", "粤-B23002", null, 0, 0));
		NewCarTestFragment tab = new NewCarTestFragment();
		host(tab);
		// The item count alone is not enough; both cards must also be laid out before their views
		// are read.
		assertTrue(waitFor(() -> cards(tab) == 2 && card(tab, "粤-B23001") != null && card(tab, "粤-B23002") != null));

		View complete = card(tab, "粤-B23001");
		assertEquals("大众", text(complete, R.id.tv_brand_name));
		assertEquals("2018款 1.6L 自动舒适型", text(complete, R.id.tv_car));
		assertEquals("12000km", text(complete, R.id.tv_last_maintenance));
		assertEquals("购车日期:2020-05-01", text(complete, R.id.tv_buy_car));
		assertEquals(View.VISIBLE, complete.findViewById(R.id.complete_car).getVisibility());

		View brandless = card(tab, "粤-B23002");
		assertEquals("准车主", text(brandless, R.id.tv_brand_name));
		assertEquals("购车日期", text(brandless, R.id.tv_buy_car));
		assertEquals(View.VISIBLE, brandless.findViewById(R.id.rl_incomplete).getVisibility());
		// With at least one car, the add-car layout is hidden.
		assertEquals(View.GONE, tab.getView().findViewById(R.id.layout_addCar).getVisibility());
	}

	@Test
	public void addsCarFromEmptyTab() {
		logIn("13800230002");
		NewCarTestFragment tab = new NewCarTestFragment();
		FragmentActivity activity = host(tab);
		View root = tab.getView();
		// An empty tab shows this text in tv_plate_number, with the card list gone and the add-car
		// layout visible.
		assertTrue(waitFor(() -> "未添加车辆".equals(text(root, R.id.tv_plate_number))));
		assertEquals(View.VISIBLE, root.findViewById(R.id.layout_addCar).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.recycler_view).getVisibility());

		AppTestSupport.click(root.findViewById(R.id.btn_add));
		Intent next = AppTestSupport.nextStarted(activity);
		assertNotNull(next);
		assertEquals(NewAddCarPlateActivity.class.getName(), next.getComponent().getClassName());
		// 跳过 before a model is chosen goes on to the main screen
		NewAddCarPlateActivity plate = Robolectric.buildActivity(NewAddCarPlateActivity.class, next).setup().get();
		AppTestSupport.click(plate.findViewById(R.id.skip_button));
		// Skipping starts MainActivity and finishes the plate screen, as the two checks below
		// show.
		Intent main = AppTestSupport.nextStarted(plate);
		assertNotNull(main);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(plate.isFinishing());
	}
}
