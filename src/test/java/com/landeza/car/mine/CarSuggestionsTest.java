/*
 * Checks the advice screen reached from the mine tab. Suggestions stored for the member's default
 * car appear grouped into one row per answer, a row opens the question it came from, and the title
 * bar's car picker opens a car selection popup. Each test writes its data into the server's store,
 * logs the member in, then goes through openSuggestions. A member without cars gets the empty page
 * and an empty list.
 */
package com.landeza.car.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.mine.CarSelectPopup;
import com.landeza.car.activity.mine.MaintenanceOptionsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.BaseHandler;
import apiserver.Member;
import apiserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CarSuggestionsTest {

	/**
	 * Opens the main activity, switches to the mine tab and clicks the advice entry. It checks
	 * that the click started the advice activity, then builds that activity from the started
	 * intent.
	 */
	private static MaintenanceOptionsListActivity openSuggestions() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		AppTestSupport.click(main.findViewById(R.id.maintenance_options_view));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(MaintenanceOptionsListActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MaintenanceOptionsListActivity.class, next).setup().get();
	}

	@Test
	public void showsTheSuggestionsAddedForTheDefaultCarAndOpensTheirQuestion() {
		ApiServer server = AppTestSupport.server();
		Store store = server.store();
		Member member = store.createMember("13800130101");
		// isDefault 1 marks this as the default car; its id is the carId the suggestions below
		// refer to.
		store.table("cars").add(BaseHandler.obj("id", "car-13-101", "carId", "car-13-101", "memberId", member.id,
				"plate", "粤-B13101", "isDefault", 1));
		store.table("questions").add(BaseHandler.obj("id", "q-13-101", "memberId", member.id, "questionCtx", "刹车有异响怎么办"));
		// two parts from one answer, as the Q&A screens add them to the car's plan
		store.table("carSuggests").add(BaseHandler.obj("id", "s-1", "memberId", member.id, "carId", "car-13-101",
				"mileage", "30000", "partId", "p1", "partName", "刹车片", "questionId", "q-13-101", "type", ""));
		store.table("carSuggests").add(BaseHandler.obj("id", "s-2", "memberId", member.id, "carId", "car-13-101",
				"mileage", "30000", "partId", "p2", "partName", "刹车油", "questionId", "q-13-101", "type", ""));
		// Comes after every insert above, so the login finds the car already in the store.
		AppTestSupport.logIn(member); // with the cars the server holds

		MaintenanceOptionsListActivity suggestions = openSuggestions();
		ListView list = (ListView) suggestions.findViewById(R.id.option_listview);
		// Both suggestions share mileage 30000 and question q-13-101, so they collapse into a
		// single row; the wait covers the asynchronous load.
		assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() == 1));
		View row = AppTestSupport.row(list, 0);
		assertEquals("30000km", ((TextView) row.findViewById(R.id.tv_maintenance_advice_mileage)).getText().toString());
		assertEquals("问题: 刹车有异响怎么办", ((TextView) row.findViewById(R.id.tv_maintenance_advice_question)).getText().toString());
		// The part names of the grouped suggestions are joined with 、 in the order they were
		// stored.
		assertEquals("建议保养: 刹车片、刹车油", ((TextView) row.findViewById(R.id.tv_maintenance_advice_item)).getText().toString());

		AppTestSupport.pick(list, 0);
		Intent question = AppTestSupport.nextStarted(suggestions);
		assertEquals(TroubleInfoActivity.class.getName(), question.getComponent().getClassName());
		// The picked row's question id travels in the questionId extra of the started intent.
		assertEquals("q-13-101", question.getStringExtra("questionId"));

		// the title bar at the top, its car picker worded over the car's logo: it offers the member's cars
		String text = AppTestSupport.screenText(suggestions);
		// The screen text begins with the title and then the picker's label, separated by the |
		// delimiter.
		assertTrue(text, text.startsWith("我的专家养车建议 | 切换车辆 | ") && text.contains("30000km"));
		AppTestSupport.click(suggestions.findViewById(R.id.add));
		// Robolectric's application shadow records the latest popup shown, which here is the one
		// the click opened.
		PopupWindow cars = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(String.valueOf(cars), cars instanceof CarSelectPopup && cars.isShowing());
	}

	@Test
	public void showsTheEmptyPageWithoutACar() {
		AppTestSupport.logIn(AppTestSupport.server().store().createMember("13800130102"));
		MaintenanceOptionsListActivity suggestions = openSuggestions();
		// The condition never holds, so this returns only once runUntil stops waiting, giving
		// pending loads time to finish; its result is not checked.
		AppTestSupport.runUntil(() -> false);
		assertEquals(View.VISIBLE, suggestions.findViewById(R.id.empty).getVisibility());
		assertEquals(0, ((ListView) suggestions.findViewById(R.id.option_listview)).getAdapter().getCount());
	}
}
