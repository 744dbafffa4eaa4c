/*
 * Robolectric tests that run the store detail page against the test API server. Each test first
 * logs in a fresh member with a fixed location. It then opens the page with a serializable
 * "storeId" extra and waits on its screen text, because the page's data arrives after setup
 * returns. The checks cover the page's text and layout, its reviews and photos, a refresh after a
 * failed load, and the hand-off to the map screen and then to a navigation intent. The tests share
 * global state through App.currentUser and Constant.apiHost.
 */
package com.landeza.car.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.store.ShowStoreOnMapActivity;
import com.landeza.car.activity.store.TestStoreDetailActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.StoreEvaluation;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.Member;

/** A store's page and navigating to it with a map app. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {

	/**
	 * Creates the member on the server and logs it in, so every request the page makes afterwards
	 * is made as this member; tests must call it before opening the page.
	 */
	private static Member logIn(String phone) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		// the place the app last posted (/member/updateMemberLATLNG.action)
		member.lat = "22.5431";
		// Kept as strings, as the member holds them; the map test expects this latitude, 22.5431,
		// back as the "lat" extra, while the navigation URI's lon of 114.0579 is not this
		// longitude.
		member.lng = "113.9298";
		AppTestSupport.logIn(member);
		// After log-in, memberId is set to the same value as id on the current user.
		App.currentUser.memberId = App.currentUser.id;
		return member;
	}

	/** The store page as the store list opens it, before its answers come. */
	private static TestStoreDetailActivity startStore(String storeId) {
		// setup() runs the activity through create, start and resume, so its requests are already
		// sent but not yet answered when this returns; callers must wait before reading the
		// screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestStoreDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("storeId", storeId);
		intent.putExtras(bundle);
		return Robolectric.buildActivity(TestStoreDetailActivity.class, intent).setup().get();
	}

	/** The store page as the store list opens it, loaded. */
	static TestStoreDetailActivity openStore(String storeId) {
		TestStoreDetailActivity detail = startStore(storeId);
		// 师傅 appears only once the store's masters have loaded, so this waits for the page's
		// answers and fails the test if they never come.
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(detail).contains("师傅")));
		return detail;
	}

	/**
	 * Joins the content of each StoreEvaluation item with a trailing comma (two reviews "A" and
	 * "B" give "A,B,") and skips any other adapter items; with no adapter it returns "", so
	 * runUntil can poll it before the list is filled.
	 */
	private static String reviewTexts(ListView list) {
		StringBuilder out = new StringBuilder();
		// The adapter is re-checked on every pass, so a list without an adapter ends the loop at
		// once instead of throwing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof StoreEvaluation) {
				out.append(((StoreEvaluation) item).getContent()).append(',');
			}
		}
		return out.toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void showsTheStoreWithItsMastersReviewsAndActivities() {
		logIn("13800120021");
		TestStoreDetailActivity detail = openStore("shop-1");
		ListView reviews = (ListView) detail.findViewById(R.id.listView);
		// The reviews load after the page itself, so the test waits for one review before
		// asserting on the other.
		assertTrue(AppTestSupport.runUntil(() -> reviewTexts(reviews).contains("价格透明")));
		assertTrue(reviewTexts(reviews), reviewTexts(reviews).contains("师傅很专业，保养很快"));
		String screen = AppTestSupport.screenText(detail);
		assertTrue(screen, screen.contains("福田快修店"));
		assertTrue(screen, screen.contains("深圳市福田区深南大道1001号"));
		assertTrue(screen, screen.contains("营业时间:09:00-17:00"));
		assertTrue(screen, screen.contains("首次预约立减20元"));
		assertTrue(screen, screen.contains("保养送洗车一次")); // the shop's second activity
		// 活动 labels the activities, beside them in their row
		android.widget.TextView label = (android.widget.TextView) detail.findViewById(R.id.activity_label);
		View activities = detail.findViewById(R.id.activity_container);
		assertTrue(label.isShown());
		assertEquals("活动", label.getText().toString());
		// The label must be at least as wide as its text, end at or left of the container, and
		// overlap it vertically, which means the two sit side by side in one row.
		assertTrue(label.getWidth() >= label.getPaint().measureText("活动") && label.getRight() <= activities.getLeft()
				&& label.getTop() < activities.getBottom() && activities.getTop() < label.getBottom());
		assertTrue(screen, screen.contains("km"));
		// The count of 2 matches the two review texts checked above.
		assertTrue(screen, screen.contains("服务评价(2)"));
		assertTrue(screen, screen.contains("李师傅"));
		assertTrue(screen, screen.contains("预约"));
		// the header and each review fit in the list; the shop's photos are the pictures the server serves
		AppTestSupport.rowsFit(reviews);
		// imageViews is a private field of the activity, read through AppTestSupport.field; the
		// cast to a generic list is what the unchecked suppression covers.
		List<ImageView> photos = (List<ImageView>) AppTestSupport.field(detail, "imageViews");
		assertEquals(4, photos.size());
		// The photos load after the text, so the test polls until all four draw a 64 px served
		// picture.
		assertTrue(AppTestSupport.runUntil(() -> photos.stream().allMatch(p -> AppTestSupport.drawsPicture(p, 64))));
	}

	/** Opened with the network down: 暂无数据，点击刷新, no layout words; with the network back a tap loads the store. */
	@Test
	public void refreshesTheStoreAfterAFailedLoad() {
		logIn("13800120023");
		Constant.apiHost = "http://127.0.0.1:9"; // nothing answers there
		TestStoreDetailActivity detail = startStore("shop-1");
		View refresh = detail.findViewById(R.id.refresh);
		assertTrue(AppTestSupport.runUntil(refresh::isShown));
		String screen = AppTestSupport.screenText(detail);
		assertTrue(screen, screen.contains("暂无数据，点击刷新"));
		assertFalse(screen, screen.contains("添加"));
		// Only after this call will the refresh tap below reach a server.
		AppTestSupport.server(); // the network is back
		AppTestSupport.click(refresh);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(detail).contains("深圳市福田区深南大道1001号")));
		assertTrue(AppTestSupport.screenText(detail), AppTestSupport.screenText(detail).contains("福田快修店"));
		// Once the reload succeeds, the refresh view is hidden again.
		assertFalse(refresh.isShown());
	}

	@Test
	public void navigatesToTheStoreWithTheMapApp() {
		logIn("13800120022");
		TestStoreDetailActivity detail = openStore("shop-1");
		AppTestSupport.click(detail.findViewById(R.id.show_map_lay));
		// The started intent is captured rather than run, and it is then used to build the map
		// activity, so the extras the store page put on it reach that screen.
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShowStoreOnMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(22.5431, map.getDoubleExtra("lat", 0), 1e-6);

		// an AMap app is installed
		ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.SplashActivity");
		// Registering the activity with a MAIN/LAUNCHER filter makes the shadow package manager
		// report the AMap app as installed before the map screen is created.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(amap);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(amap, launcher);
		ShowStoreOnMapActivity onMap = Robolectric.buildActivity(ShowStoreOnMapActivity.class, map).setup().get();
		// Both the back button and the title must sit above the map and the navigation button.
		for (int bar : new int[] {R.id.back, R.id.title_text}) {
			com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(onMap, bar, R.id.map, R.id.moudle_navigation_id);
		}
		AppTestSupport.click(onMap.findViewById(R.id.moudle_navigation_id));
		Intent navigate = shadowOf(onMap).getNextStartedActivity();
		assertEquals("com.autonavi.minimap", navigate.getPackage());
		assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("androidamap://navi?"));
		assertTrue(navigate.getDataString(), navigate.getDataString().contains("lat=22.5431&lon=114.0579"));
	}
}
