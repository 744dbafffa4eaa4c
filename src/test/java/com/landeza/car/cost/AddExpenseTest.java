package com.landeza.car.cost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.menu.AccountActivity;
import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.BaseHandler;
import apiserver.Member;

/** J44: record an expense in the cost book's tabs (AccountActivity, as DetectInfoActivity's record button opens it). */
@RunWith(RobolectricTestRunner.class)
public class AddExpenseTest {

	/** A member with a default car, logged in as the app's log-in leaves it. */
	static Member logIn(String phone) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		server.store().table("cars").add(BaseHandler.obj("id", "car-" + phone, "carId", "car-" + phone,
				"memberId", member.id, "plate", "粤-B12345", "isDefault", 1));
		User user = new User();
		user.id = member.id;
		user.memberId = member.id;
		user.token = member.token;
		user.mobile = phone;
		App.currentUser = user;
		App.serverUrl = member.token;
		return member;
	}

	/** The cost book as BookingRecordClickListener opens it: no extras. */
	private static AccountActivity openCostBook() {
		AccountActivity book = Robolectric.buildActivity(AccountActivity.class, new Intent()).setup().get();
		settle();
		return book;
	}

	/** Lets the looper run a while: the tabs' lists arrive, or nothing is sent. */
	static void settle() {
		long end = System.currentTimeMillis() + 1500;
		AppTestSupport.runUntil(() -> System.currentTimeMillis() > end);
	}

	/** Opens a wheel picker by its view and confirms the first entry. */
	private static void pickFirst(TextView view) {
		AppTestSupport.click(view);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppTestSupport.click(popup.getContentView().findViewById(R.id.action_sheet_confirm));
		AppTestSupport.runUntil(() -> view.getText().length() > 0);
	}

	private static void text(AccountActivity book, int id, String value) {
		((TextView) book.findViewById(id)).setText(value);
	}

	private static List<Map<String, Object>> costs(Member member) {
		return AppTestSupport.server().store().rows("costs", member.id);
	}

	@Test
	public void recordsAFillUpAndAnInsurance() {
		Member member = logIn("13800100001");

		AccountActivity book = openCostBook();
		AppTestSupport.click(book.findViewById(R.id.tabYouhao));
		text(book, R.id.youhao_location, "12000");
		pickFirst((TextView) book.findViewById(R.id.youhao_oil_type));
		assertEquals("92#汽油", ((TextView) book.findViewById(R.id.youhao_oil_type)).getText().toString());
		text(book, R.id.youhao_cost, "300");
		text(book, R.id.youhao_price, "7.5");
		text(book, R.id.youhao_oil_vloume, "40");
		text(book, R.id.youhao_stroldrug, "南山加油站");
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		Intent next = AppTestSupport.nextStarted(book);
		assertEquals(AccountInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("添加记录成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> fuel = costs(member).get(0);
		assertEquals("refueling", fuel.get("kind"));
		assertEquals(300.0, fuel.get("expense"));
		assertEquals("oil-92", fuel.get("oil.id"));
		assertEquals("car-13800100001", fuel.get("carId"));

		AccountActivity book2 = openCostBook();
		AppTestSupport.click(book2.findViewById(R.id.tabBaoxian));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
		Calendar later = Calendar.getInstance();
		later.add(Calendar.DAY_OF_MONTH, 1);
		text(book2, R.id.effectiveDate_tv, new SimpleDateFormat("yyyy-MM-dd").format(later.getTime()));
		pickFirst((TextView) book2.findViewById(R.id.insuranceCompany_tv));
		pickFirst((TextView) book2.findViewById(R.id.insuranceType_tv));
		assertEquals("平安保险", ((TextView) book2.findViewById(R.id.insuranceCompany_tv)).getText().toString());
		assertEquals("交强险", ((TextView) book2.findViewById(R.id.insuranceType_tv)).getText().toString());
		text(book2, R.id.premium_et, "1200");
		AppTestSupport.click(book2.findViewById(R.id.saveAndshareTextView));
		next = AppTestSupport.nextStarted(book2);
		assertEquals(AccountInfoActivity.class.getName(), next.getComponent().getClassName());
		Map<String, Object> insurance = costs(member).get(1);
		assertEquals("insurance", insurance.get("kind"));
		assertEquals(1200.0, insurance.get("expense"));
		assertEquals("insurer-1", insurance.get("insurer.id"));
		assertEquals("ins-type-1", insurance.get("type.id"));
		assertEquals(today, insurance.get("created"));
	}

	@Test
	public void refusesAFillUpWithoutMileage() {
		Member member = logIn("13800100002");
		AccountActivity book = openCostBook();
		AppTestSupport.click(book.findViewById(R.id.tabYouhao));
		text(book, R.id.youhao_location, "");
		text(book, R.id.youhao_cost, "300");
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		settle();
		assertEquals("请输入当前里程", ShadowToast.getTextOfLatestToast());
		assertTrue(costs(member).isEmpty());
		assertNull(shadowOf(book).getNextStartedActivity());
	}

	@Test
	public void refusesAnInsuranceThatStartsOnTheDayItIsBought() {
		Member member = logIn("13800100003");
		AccountActivity book = openCostBook();
		AppTestSupport.click(book.findViewById(R.id.tabBaoxian));
		((EditText) book.findViewById(R.id.premium_et)).setText("1200");
		AppTestSupport.click(book.findViewById(R.id.saveAndshareTextView));
		settle();
		assertEquals("保险生效日期必须大于投保日期", ShadowToast.getTextOfLatestToast());
		assertTrue(costs(member).isEmpty());
	}
}
