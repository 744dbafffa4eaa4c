/*
 * Drives the mine tab's car list against the test API server. Cars go straight into the server's
 * "cars" table and the member is logged in. The list is then reached by tapping through the main
 * screen. Long presses open a menu dialog whose two buttons either set a default car or, after a
 * confirmation dialog, delete one, and each result is checked both on screen and in the server's
 * rows. A second test fills the list with three cars and checks that the add button refuses
 * another with a toast and starts nothing.
 */
package com.landeza.car.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.activity.mine.MyCarActivity;
import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.entitys.MemberCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.BaseHandler;
import apiserver.Member;

@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

	/** A member with cars (as the car screens keep them), logged in as the app's log-in does. */
	private static Member logInWithCars(String phone, String... plates) {
		// The rows are read back later by member id, so every car must carry this member's id.
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		for (int i = 0; i < plates.length; i++) {
			// Ids are unique per phone and index: phone 13800130091 with index 0 gives
			// car-13800130091-0, and the same value goes into id and carId.
			String id = "car-" + phone + "-" + i;
			// Only the first plate is stored with isDefault 1, so the first plate passed is the
			// default car the test starts from.
			server.store().table("cars").add(BaseHandler.obj("id", id, "carId", id, "carId4S", "", "memberId", member.id,
					"plate", plates[i], "brand", "大众", "sery", i == 0 ? "朗逸" : "速腾", "mileage", 20000, "isDefault", i == 0 ? 1 : 0));
		}
		AppTestSupport.logIn(member);
		return member;
	}

	private static MyCarActivity openMyCars(int count) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));
		TextView carCount = (TextView) main.findViewById(R.id.car_count_text);
		// Waits until the tab's car count shows the expected number (2 becomes "2"), so the tab
		// has loaded before its car row is tapped.
		assertTrue(AppTestSupport.runUntil(() -> carCount.getText().toString().equals("" + count)));
		AppTestSupport.click(main.findViewById(R.id.my_car_layout));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(MyCarActivity.class.getName(), next.getComponent().getClassName());
		// The list screen is built from the exact intent the tab started, so whatever extras it
		// carries reach the screen.
		return Robolectric.buildActivity(MyCarActivity.class, next).setup().get();
	}

	private static String plate(ListView list, int position) {
		View row = AppTestSupport.row(list, position);
		return ((TextView) row.findViewById(R.id.tv_member_car_plate_number)).getText().toString();
	}

	private static Dialog longPress(ListView list, int position) {
		// Calls the long-click listener directly with the row's view, giving the position as both
		// position and id; the menu it opens is then the latest dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, AppTestSupport.row(list, position), position, position);
		return ShadowDialog.getLatestDialog();
	}

	private static boolean isDefault(Member member, String plate) {
		// Reads the server's rows, not the screen. isDefault is compared as text, so a stored 1
		// and a stored "1" both count, and a plate with no row gives false.
		for (Map<String, Object> car : AppTestSupport.server().store().rows("cars", member.id)) {
			if (plate.equals(car.get("plate"))) return "1".equals(String.valueOf(car.get("isDefault")));
		}
		return false;
	}

	@Test
	public void setsTheDefaultCarDeletesOneAndOpensEditAndAdd() {
		Member member = logInWithCars("13800130091", "粤-B13091", "粤-B13092");
		MyCarActivity myCars = openMyCars(2);
		ListView list = (ListView) myCars.findViewById(R.id.car_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("粤-B13091", plate(list, 0));

		// the default car offers no "set as default"
		Dialog menu = longPress(list, 0);
		// On the default car, the button with id custom_car_dialog_delete is hidden.
		assertEquals(View.GONE, menu.findViewById(R.id.custom_car_dialog_delete).getVisibility());
		menu.dismiss();

		menu = longPress(list, 1);
		assertEquals("设为默认", ((TextView) menu.findViewById(R.id.custom_car_dialog_delete)).getText().toString());
		AppTestSupport.click(menu.findViewById(R.id.custom_car_dialog_delete));
		// The tap must both flip isDefault on the server and move that plate to the top of the
		// list, so the wait covers both.
		assertTrue(AppTestSupport.runUntil(() -> isDefault(member, "粤-B13092") && plate(list, 0).equals("粤-B13092")));
		// Making the second car the default also clears the first one's flag on the server.
		assertTrue(!isDefault(member, "粤-B13091"));

		// delete the other one, after the confirmation
		menu = longPress(list, 1);
		assertEquals("删除", ((TextView) menu.findViewById(R.id.custom_car_dialog_default)).getText().toString());
		AppTestSupport.click(menu.findViewById(R.id.custom_car_dialog_default));
		// The delete button does not delete at once; it opens a confirmation dialog, which is now
		// the latest one.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确认删除此车辆?", ((TextView) confirm.findViewById(R.id.titlebar_title)).getText().toString());
		AppTestSupport.click(confirm.findViewById(R.id.btn_right));
		// The toast and the one-row adapter are awaited together, so neither is checked before the
		// other has appeared.
		assertTrue(AppTestSupport.runUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 1));
		// The server keeps one row, and the car left is the one made default above.
		assertEquals(1, AppTestSupport.server().store().rows("cars", member.id).size());
		assertEquals("粤-B13092", plate(list, 0));

		// a car opens its edit screen; the add button opens the add screen
		AppTestSupport.pick(list, 0);
		Intent edit = AppTestSupport.nextStarted(myCars);
		assertEquals(UpdateCarInfoActivity.class.getName(), edit.getComponent().getClassName());
		// The edit screen receives the whole car as a serializable extra named memberCar.
		assertEquals("粤-B13092", ((MemberCar) edit.getSerializableExtra("memberCar")).getPlate());
		AppTestSupport.click(myCars.findViewById(R.id.btn_add));
		assertEquals(AddCarActivity.class.getName(), AppTestSupport.nextStarted(myCars).getComponent().getClassName());
	}

	@Test
	public void refusesAFourthCar() {
		logInWithCars("13800130092", "粤-B13093", "粤-B13094", "粤-B13095");
		MyCarActivity myCars = openMyCars(3);
		// With three cars, the add button stops at a toast.
		AppTestSupport.click(myCars.findViewById(R.id.btn_add));
		assertEquals("已达到最大车辆", ShadowToast.getTextOfLatestToast());
		// The result is ignored and the condition never holds, so this only lets queued work run
		// before checking that no activity was started.
		AppTestSupport.runUntil(() -> false);
		assertNull(org.robolectric.Shadows.shadowOf(myCars).getNextStartedActivity());
	}
}
