package com.landeza.car.oldmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.store.MainSaListActivity;
import com.landeza.car.activity.store.SelectDateActivity;
import com.landeza.car.activity.store.StoreMainReserveActivity;
import com.landeza.car.entitys.MaintenanceDiscount;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.widget.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import apiserver.Member;

/** The old store booking: a shop and master fixed by the store page, a time, the booking. */
@RunWith(RobolectricTestRunner.class)
public class StoreMainReserveTest {

	private static StoreMainReserveActivity open(String phone) {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), StoreMainReserveActivity.class);
		start.putExtra("mode", 2);
		start.putExtra("shopId", "shop-1");
		start.putExtra("shopName", "福田快修店");
		start.putExtra("masterId", "master-1");
		start.putExtra("masterName", "李师傅");
		start.putExtra("carId", "car-" + phone);
		start.putExtra("plate", "粤-B19001");
		start.putExtra("mileage", 15000);
		return Robolectric.buildActivity(StoreMainReserveActivity.class, start).setup().get();
	}

	/** How many of a screen's texts are this word. */
	static int count(String screen, String word) {
		int n = 0;
		for (String text : screen.split("\\s*\\|\\s*")) {
			n += text.equals(word) ? 1 : 0;
		}
		return n;
	}

	/** The first free time of tomorrow on the date screen the booking opens. */
	private static void pickFirstFreeTime(StoreMainReserveActivity reserve) {
		AppTestSupport.click(reserve.findViewById(R.id.reserve_date_text));
		Intent pick = shadowOf(reserve).getNextStartedActivity();
		assertEquals(SelectDateActivity.class.getName(), pick.getComponent().getClassName());
		SelectDateActivity date = Robolectric.buildActivity(SelectDateActivity.class, pick).setup().get();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		date.requestTimesForDate(tomorrow.getTime());
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
		ListView slots = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		int free = 0;
		while (((MaintenanceDiscount.ShopTimeDiscountListBean) slots.getAdapter().getItem(free)).getIsFull() == 1) {
			free++;
		}
		AppTestSupport.click(AppTestSupport.row(slots, free).findViewById(R.id.button_book));
		shadowOf(reserve).receiveResult(pick, shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
	}

	/** A finger put down on a view and lifted. */
	private static void touch(android.view.View view) {
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void refusesAMileageThatIsNotAWholeNumber() {
		PartsFirstBookingTest.logIn("13800190052");
		StoreMainReserveActivity reserve = open("13800190052");
		TextView field = (TextView) reserve.findViewById(R.id.reserve_mileage_text);
		field.setText("64100.5");
		AppTestSupport.click(reserve.findViewById(R.id.reserve_submit));
		assertEquals("请输入正确的当前里程!", ShadowToast.getTextOfLatestToast());
		// 提交预约 still answers once the mileage is put right
		field.setText("64100");
		AppTestSupport.click(reserve.findViewById(R.id.reserve_submit));
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void booksTheStoresMasterAtAFreeTime() throws Exception {
		Member member = PartsFirstBookingTest.logIn("13800190051");
		StoreMainReserveActivity reserve = open("13800190051");
		// one title bar, one form, one 提交预约: none of StoreReserveActivity's, which shares the layout
		String screen = AppTestSupport.screenText(reserve);
		for (String word : new String[] {"预约订单", "手机号", "车牌", "当前里程", "预约店铺", "服务人员", "预约时间", "代金券", "备注", "提交预约"}) {
			assertEquals(screen, 1, count(screen, word));
		}
		assertTrue(!reserve.findViewById(R.id.submit_button).isShown());
		// the plate is fixed here: no 修改 beside it, as nothing edits it
		assertEquals("", ((TextView) reserve.findViewById(R.id.reserve_licence_4text_button)).getText().toString());
		assertEquals("福田快修店", ((TextView) reserve.findViewById(R.id.reserve_store_2text)).getText().toString());
		assertEquals("李师傅", ((TextView) reserve.findViewById(R.id.reserve_service_edit)).getText().toString());
		// the mileage dialog (after a failed car load, CarListCallback's message 3, and a tap that reloads
		// the cars) reads its title, the field, then 取消 and 确定; 确定 keeps the mileage for the booking
		TextView field = (TextView) reserve.findViewById(R.id.reserve_mileage_text);
		((android.os.Handler) AppTestSupport.field(reserve, "handler")).sendEmptyMessage(3);
		assertTrue(AppTestSupport.runUntil(() -> field.getText().toString().startsWith("车辆信息加载失败")));
		touch(field);
		assertTrue(AppTestSupport.runUntil(() -> "15000".equals(field.getText().toString())));
		touch(field);
		android.app.Dialog mileage = ShadowDialog.getLatestDialog();
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(mileage.getWindow().getDecorView(),
				R.id.math_fail_title_text, R.id.math_text_text, R.id.math_success_cancel_rel, R.id.math_success_confirm_rel);
		((TextView) mileage.findViewById(R.id.math_text_text)).setText("16000");
		AppTestSupport.click(com.landeza.car.oldmine.MyCarDetailTest.button(mileage, "确定"));
		assertEquals("16000", field.getText().toString());
		AppTestSupport.click(reserve.findViewById(R.id.reserve_submit));
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
		pickFirstFreeTime(reserve);
		AppTestSupport.click(reserve.findViewById(R.id.reserve_submit));
		// the app's answer (the screen closes) comes after the stored booking; nothing of it is left for the next test
		assertTrue(AppTestSupport.runUntil(() -> reserve.isFinishing()));
		List<Map<String, Object>> booked = AppTestSupport.server().store().rows("reservations", member.id);
		assertEquals("shop-1", booked.get(0).get("shopId"));
		assertEquals("master-1", booked.get(0).get("masterId"));
		assertEquals("car-13800190051", booked.get(0).get("carId"));
		assertEquals("16000", booked.get(0).get("mileage"));
		// the same booking with its master not fixed (mode 1): once a time is picked, the master field lists
		// the shop's staff, each levelled master with its tag and score bar, and takes the one picked
		StoreMainReserveActivity free = Robolectric.buildActivity(StoreMainReserveActivity.class,
				new Intent(reserve.getIntent()).putExtra("mode", 1)).setup().get();
		pickFirstFreeTime(free);
		AppTestSupport.click(free.findViewById(R.id.reserve_service_edit));
		Intent pick = shadowOf(free).getNextStartedActivity();
		assertEquals(MainSaListActivity.class.getName(), pick.getComponent().getClassName());
		try (AutoCloseable own = com.landeza.car.shop.PaidBookingTest.levelledMasters("shop-1")) {
			MainSaListActivity staff = Robolectric.buildActivity(MainSaListActivity.class, pick).setup().get();
			ListView list = (ListView) staff.findViewById(R.id.sa_list_content_list);
			assertTrue(AppTestSupport.runUntil(() -> list.getAdapter().getCount() > 0));
			com.landeza.car.shop.PaidBookingTest.showsLevelAndScore(list);
			int zhao = 0;
			while (!"赵师傅".equals(((StoreMainPage) list.getAdapter().getItem(zhao)).name)) {
				zhao++;
			}
			AppTestSupport.pick(list, zhao);
			shadowOf(free).receiveResult(pick, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
		}
		assertEquals("赵师傅", ((TextView) free.findViewById(R.id.reserve_service_edit)).getText().toString());
	}
}
