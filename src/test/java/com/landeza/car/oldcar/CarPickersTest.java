/*
 * Robolectric tests of the three pickers of brand, series and model: one that changes a stored
 * car's model, one that completes the model of the home page's car, and one that only lists
 * brands. Series and models open in popups, which are windows of their own. shownList therefore
 * searches every attached root view in the window manager, newest first, instead of the activity's
 * view tree. Items are matched by the public "name" field found by reflection, so the tests pick
 * by name and not by position. brandsBesideTheBar checks the proportions of the brand list and its
 * letter bar.
 */
package com.landeza.car.oldcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.CarBandActivity;
import com.landeza.car.activity.car.CarModleActivity;
import com.landeza.car.activity.car.CarModleOActivity;
import com.landeza.car.entitys.MainPageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CarPickersTest {

	private static Object field(Object owner, String name) {
		try {
			// getField finds only public fields, inherited ones included; any reflective failure
			// becomes an IllegalStateException.
			java.lang.reflect.Field f = owner.getClass().getField(name);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int position(ListView list, String name) {
		// Null items are skipped, and String.valueOf turns a null name into "null". If no name
		// matches, an AssertionError naming the missing entry ends the test.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item != null && name.equals(String.valueOf(field(item, "name")))) return i;
		}
		throw new AssertionError(name);
	}

	/** The list with this id in the newest window on screen that has one (popups are windows). */
	@SuppressWarnings("unchecked")
	private static ListView shownList(int id) {
		try {
			// WindowManagerGlobal is a hidden singleton, and its mViews list holds each window's
			// root view in the order the windows were added.
			Class<?> global = Class.forName("android.view.WindowManagerGlobal");
			Object instance = global.getMethod("getInstance").invoke(null);
			java.lang.reflect.Field views = global.getDeclaredField("mViews");
			views.setAccessible(true);
			java.util.List<android.view.View> roots = (java.util.List<android.view.View>) views.get(instance);
			// Walking from the end finds the newest window first, and roots no longer attached are
			// skipped, so a closed popup's list is never returned; null means no window has the
			// id.
			for (int i = roots.size() - 1; i >= 0; i--) {
				android.view.View list = roots.get(i).findViewById(id);
				if (list != null && roots.get(i).isAttachedToWindow()) return (ListView) list;
			}
			return null;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The screen's brand list takes the rest of the window, and its letter bar is a narrow strip on
	 * the list's right, as high as the list, where a finger can run down the letters.
	 */
	public static void brandsBesideTheBar(Activity screen, int listId, int barId) {
		View list = screen.findViewById(listId);
		View bar = screen.findViewById(barId);
		assertTrue("list not shown", list.isShown() && bar.isShown());
		int[] at = new int[2];
		int[] barAt = new int[2];
		list.getLocationInWindow(at);
		bar.getLocationInWindow(barAt);
		// All bounds are compared against the root view, the whole window.
		int window = list.getRootView().getHeight();
		String where = "list " + at[0] + "," + at[1] + " " + list.getWidth() + "x" + list.getHeight()
				+ ", bar " + barAt[0] + "," + barAt[1] + " " + bar.getWidth() + "x" + bar.getHeight();
		// The list must take at least half the window's height and end inside it; with a window
		// 1920 high, the list must be 960 or more.
		assertTrue(where, list.getHeight() >= window / 2 && at[1] + list.getHeight() <= window);
		// The bar may be at most a sixth of the window's width: 180 of 1080.
		assertTrue(where, bar.getWidth() > 0 && bar.getWidth() * 6 <= list.getRootView().getWidth());
		// The bar starts in the right half of the list, and its right edge is the window's right
		// edge.
		assertTrue(where, barAt[0] >= at[0] + list.getWidth() / 2 && barAt[0] + bar.getWidth() == list.getRootView().getWidth());
		// The bar's top lies within the list's first tenth and its bottom past the list's ninth
		// tenth. For a list at y 200 and 1500 high, the top is 350 or less and the bottom 1550 or
		// more.
		assertTrue(where, barAt[1] <= at[1] + list.getHeight() / 10 && barAt[1] + bar.getHeight() >= at[1] + list.getHeight() * 9 / 10);
	}

	/** How often a word stands among the screen's shown words. */
	public static int times(Activity screen, String word) {
		int n = 0;
		// screenText separates the words with "|", which has to be escaped in the split pattern.
		// Each piece is trimmed and must equal the word as a whole.
		for (String shown : AppTestSupport.screenText(screen).split("\\|")) {
			if (shown.trim().equals(word)) n++;
		}
		return n;
	}

	/** Taps the brand, then the series in the popup that opens, by their names. */
	public static void pickSeries(ListView brands, String brand, String sery) {
		// Waiting for at least two brands means the list has loaded before a position is looked
		// up.
		assertTrue(AppTestSupport.runUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() >= 2));
		AppTestSupport.pick(brands, position(brands, brand));
		// Each loop of runUntil looks the popup up again, because it only appears after the
		// brand's series load.
		assertTrue(AppTestSupport.runUntil(() -> shownList(R.id.list_comment) != null
				&& shownList(R.id.list_comment).getAdapter().getCount() > 1));
		ListView series = shownList(R.id.list_comment);
		AppTestSupport.pick(series, position(series, sery));
	}

	/** Taps the model in the popup of the series' models, by its name. */
	public static void pickModel(String model) {
		// The models popup is a different list id from the series popup, so a still-attached
		// series popup is never mistaken for it.
		assertTrue(AppTestSupport.runUntil(() -> shownList(R.id.listView) != null
				&& shownList(R.id.listView).getAdapter().getCount() > 0));
		ListView models = shownList(R.id.listView);
		AppTestSupport.pick(models, position(models, model));
	}

	@Test
	public void changesTheCarsModelFromTheBrandList() {
		Map<String, Object> car = InsuranceTest.logInWithCar("13800160501", "粤B-16501", "2024-05-01");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarBandActivity.class)
				.putExtra("carId", (String) car.get("id"));
		CarBandActivity screen = Robolectric.buildActivity(CarBandActivity.class, intent).setup().get();
		assertEquals("新增车辆", ((TextView) screen.findViewById(R.id.basetitlebar_textview)).getText().toString());
		// getChildCount counts the rows laid out on screen, not the adapter's items, so this fails
		// if the list has no height.
		assertTrue("the brand list lays out no rows", AppTestSupport.runUntil(() -> ((ListView) screen.findViewById(R.id.listtab)).getChildCount() >= 2));
		brandsBesideTheBar(screen, R.id.listtab, R.id.sidrbar);
		pickSeries(screen.findViewById(R.id.listtab), "大众", "速腾");
		pickModel("2018款 1.4T 自动豪华型");
		assertTrue(AppTestSupport.runUntil(screen::isFinishing));
		// The result code is 10, the same code the plate screen's test sends back from its brand
		// list.
		assertEquals(10, shadowOf(screen).getResultCode());
		assertEquals("model-sagitar-14t", car.get("modelId"));
		assertEquals("速腾", car.get("sery"));
	}

	@Test
	public void completesTheModelOfTheHomePagesCar() {
		Map<String, Object> car = InsuranceTest.logInWithCar("13800160502", "粤B-16502", "2024-05-01");
		MainPageData data = new MainPageData();
		// CarD is an inner class, so it needs the outer MainPageData instance.
		data.car = data.new CarD();
		data.car.id = (String) car.get("id");
		// the car's series, whose models open at once
		data.car.category = new com.landeza.car.entitys.CarBrand();
		data.car.category.id = "sery-golf";
		data.car.category.name = "高尔夫";
		// The data travels as a Serializable extra, and its category makes the screen open that
		// series' models without a brand list.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarModleOActivity.class).putExtra("data", data);
		CarModleOActivity screen = Robolectric.buildActivity(CarModleOActivity.class, intent).setup().get();
		assertEquals("补全车款", ((TextView) screen.findViewById(R.id.toolbar_common_title)).getText().toString());
		// one title bar: its own back button only
		assertEquals(1, times(screen, "返回"));
		assertTrue(screen.findViewById(R.id.toolbar_common_back01).isShown());
		pickModel("2017款 1.6L 自动时尚型");
		assertTrue(AppTestSupport.runUntil(screen::isFinishing));
		assertEquals("model-golf-16", car.get("modelId"));
	}

	@Test
	public void listsTheBrandsForTheEvaluation() {
		InsuranceTest.logIn(AppTestSupport.server().store().createMember("13800160503"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarModleActivity.class);
		Activity screen = Robolectric.buildActivity(CarModleActivity.class, intent).setup().get();
		assertEquals("评测详情", ((TextView) screen.findViewById(R.id.toolbar_common_title)).getText().toString());
		ListView brands = screen.findViewById(R.id.negative_car_manager);
		assertTrue(AppTestSupport.runUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() >= 2));
		// position throws when the name is missing, so this check holds whenever it returns.
		assertTrue(position(brands, "丰田") >= 0);
		assertTrue("the brand list lays out no rows", AppTestSupport.runUntil(() -> brands.getChildCount() >= 2));
		brandsBesideTheBar(screen, R.id.negative_car_manager, R.id.negative_sidebar);
		assertTrue(AppTestSupport.screenText(screen).contains("丰田"));
		// one title bar: its own back button only
		assertEquals(1, times(screen, "返回"));
		AppTestSupport.click(screen.findViewById(R.id.toolbar_common_back));
		// The back button finishes the screen at once, with no background task to wait for.
		assertTrue(screen.isFinishing());
	}
}
