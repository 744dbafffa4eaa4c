/*
 * Robolectric tests of the popups and dialogs MainActivity shows in turn after log-in: the
 * set-password prompt, the coupon-code popup, the open-question reminder, the promotion, and the
 * master's shop coupon. Each test builds a member with member(), which also records the latest
 * dialog in before, and adds server rows that make one popup due or not. It then calls start() to
 * log in through the splash and set up MainActivity. popupShown and dialogShown wait for a new
 * popup or dialog, and tapWord presses a control by its label. The @After methods move every main
 * screen started to the background and reset the stub location and the app's cached fix and codes.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.AdPopupWindow;
import com.landeza.car.activity.CouponPopupWindow;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.group.QuestionAnswerListActivity;
import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.activity.mine.CouponExchangePopup;
import com.landeza.car.activity.mine.ResetPwdActivity;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.activity.question2.MasterCouponDialog;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.amap.api.location.StubLocation;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import java.util.ArrayList;
import apiserver.ApiServer;
import apiserver.Member;

/** The main screen's popups, in the order ~/index/winSeq gives, each from the member's data. */
@RunWith(RobolectricTestRunner.class)
public class PopupChainTest {

	/** Main screens started by the test; they go to the background at its end (their car tab stops its refresh timer). */
	private final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

	/**
	 * Each controller goes through pause and then stop, in lifecycle order.
	 */
	@After
	public void leaveMainScreens() {
		for (ActivityController<MainActivity> screen : mainScreens) {
			screen.pause().stop();
		}
	}

	/**
	 * The member of the current test. start() reads its password, mobile and token; assertions use
	 * its id.
	 */
	private Member member;
	/** The last dialog shown before the app starts (dialogs of earlier tests may linger). */
	private Dialog before;

	/**
	 * Tests such as promotionPopupOfTheCityOpensItsAppLink move the stub location, so it returns
	 * to the default city after each test.
	 */
	@After
	public void homeCity() {
		StubLocation.province = "广东省";
		StubLocation.city = "深圳市";
		// and the fix the app keeps from it, so that later screens locate afresh rather than in the city set here
		com.landeza.car.action.Constant.lastLocation = null;
		com.landeza.car.action.Constant.cityCode = com.landeza.car.action.Constant.plateLetterCode = null;
	}

	/** A member as the server knows it: with or without a password, with a coupon code already redeemed or not. */
	private Member member(String phone, boolean password, boolean redeemed) {
		ApiServer server = AppTestSupport.server();
		// Recorded before the member exists, so dialogs left by earlier tests are not taken for
		// this start's dialogs.
		before = ShadowDialog.getLatestDialog();
		member = server.store().createMember(phone);
		// Without a password, start() logs in by token, and the chain opens with the set-password
		// prompt.
		if (password) {
			member.password = "secret15";
		}
		if (redeemed) {
			// A coupon row with an exchange code counts as a redeemed code. Members without one
			// get the coupon-code popup, as redeemsACouponCode and closingTheCodePopupKeepsItAway
			// show.
			server.store().table("coupons").add(row("id", "coupon-" + phone, "memberId", member.id, "exchangeCode", "LDZ100", "status", "0",
					"shopId", "shop-2", "coupon", Map.of("id", "coupon-100", "fullName", "100元洗车代金券", "price", "100")));
		}
		return member;
	}

	/** Starts the app logged in (saved phone and password, or the saved token of a code log-in). */
	private MainActivity start() {
		Context app = RuntimeEnvironment.getApplication();
		// A member with a password logs in with phone and password; one without logs in with the
		// token the server gave it.
		if (member.password != null) {
			app.getSharedPreferences("CAR", 0).edit().putString("username", member.mobile)
					.putString("password", member.password).putInt("patchVersion", 1).commit();
		} else {
			app.getSharedPreferences("CAR", 0).edit().putString("token", member.token).putInt("patchVersion", 1).commit();
		}
		Intent next = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The controller is kept so that leaveMainScreens can stop this screen.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
		mainScreens.add(screen);
		return screen.get();
	}

	/**
	 * Pairs alternating arguments into an ordered map, with keys passed through String.valueOf. A
	 * trailing unpaired argument is dropped because the loop needs i + 1 < length: row("a", 1,
	 * "b") gives {a=1}.
	 */
	private static Map<String, Object> row(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
		return m;
	}

	private static PopupWindow popup() {
		// The popup window most recently shown anywhere in the application.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static <T extends PopupWindow> T popupShown(Class<T> type) {
		// Waits until the latest popup is of the given type and showing; the type's simple name is
		// the failure message.
		assertTrue(type.getSimpleName(), AppTestSupport.runUntil(() -> type.isInstance(popup()) && popup().isShowing()));
		return type.cast(popup());
	}

	private Dialog dialogShown() {
		// Waits for a showing dialog that is not the one recorded in before.
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Failure text naming the dialog's class followed by every text in its view tree, or "none"
	 * when there is no dialog.
	 */
	private static String describe(Dialog d) {
		if (d == null) return "none";
		StringBuilder b = new StringBuilder(d.getClass().getName());
		collect(d.getWindow().getDecorView(), b);
		return b.toString();
	}

	/**
	 * Walks the tree depth first and appends each TextView's text before visiting its children.
	 */
	private static void collect(android.view.View v, StringBuilder b) {
		if (v instanceof TextView) b.append(" | ").append(((TextView) v).getText());
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), b);
		}
	}

	// ---- the popup that asks for a password

	@Test
	public void memberWithoutPasswordIsAskedToSetOne() {
		// The coupon is already redeemed, so the code popup cannot come before the prompt.
		member("13800150041", false, true);
		MainActivity main = start();
		Dialog ask = dialogShown();
		assertEquals("设置密码", ((TextView) ask.findViewById(R.id.dialogButtonLeft)).getText().toString());
		AppTestSupport.click(ask.findViewById(R.id.dialogButtonLeft));
		Intent reset = AppTestSupport.nextStarted(main);
		assertEquals(ResetPwdActivity.class.getName(), reset.getComponent().getClassName());
		// The reset screen is told that the main screen opened it.
		assertEquals("main", reset.getStringExtra("activity"));
		assertFalse(ask.isShowing());
		// the chain goes on: the promotion popup is next for this member
		popupShown(AdPopupWindow.class);
	}

	@Test
	public void memberWithPasswordIsNotAsked() {
		member("13800150042", true, true);
		start();
		popupShown(AdPopupWindow.class);
		assertTrue(describe(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() == before);
	}

	// ---- the coupon code popup

	@Test
	public void redeemsACouponCode() {
		// With no redeemed coupon, the code popup comes first.
		member("13800150043", true, false);
		MainActivity main = start();
		CouponExchangePopup popup = popupShown(CouponExchangePopup.class);
		EditText code = (EditText) popup.getContentView().findViewById(R.id.code_text);
		// Tapping 兑换 with an empty code must land on exchange_button and be refused with a toast.
		assertEquals(R.id.exchange_button, tapWord(popup.getContentView(), "兑换").getId());
		assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());

		// An unknown code gets an "invalid" toast and leaves the popup open for another try.
		code.setText("NOSUCH15");
		tapWord(popup.getContentView(), "兑换");
		assertTrue(AppTestSupport.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换码无效")));
		assertTrue(popup.isShowing());

		// The code typed in lower case must be stored as LDZ50, per the check below.
		code.setText("ldz50");
		tapWord(popup.getContentView(), "兑换");
		assertTrue(AppTestSupport.runUntil(() -> !popup.isShowing()));
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		List<Map<String, Object>> coupons = AppTestSupport.server().store().rows("coupons", member.id);
		// the master's coupon the chain announced, then the code's
		assertEquals(2, coupons.size());
		// Index 1 is the coupon from the code; index 0 is the master's coupon.
		assertEquals("LDZ50", coupons.get(1).get("exchangeCode"));

		// the next start asks no more: the member has drawn a coupon
		main.finish();
		start();
		popupShown(AdPopupWindow.class);
	}

	@Test
	public void closingTheCodePopupKeepsItAway() {
		member("13800150040", true, false);
		MainActivity main = start();
		CouponExchangePopup popup = popupShown(CouponExchangePopup.class);
		// The 关闭 label must hand its tap to confirm_button.
		assertEquals(R.id.confirm_button, tapWord(popup.getContentView(), "关闭").getId());
		assertFalse(popup.isShowing());
		// Closing writes the value "coupon" under the key "coupon" in preferences named after the
		// member's id.
		assertEquals("coupon", main.getSharedPreferences(member.id, 0).getString("coupon", ""));
		// the chain goes on to the promotion
		AdPopupWindow promotion = popupShown(AdPopupWindow.class);
		promotion.dismiss();
		main.finish();
		// the next start goes straight to the promotion, which waits on the code popup when it is offered
		// (the promotion shows once in its showFrequency minutes: forget when it showed)
		android.content.SharedPreferences prefs = main.getSharedPreferences(member.id, 0);
		for (String key : new ArrayList<>(prefs.getAll().keySet())) {
			// Every key ending in "time" is removed, so no record of the promotion's last showing
			// remains.
			if (key.endsWith("time")) prefs.edit().remove(key).commit();
		}
		start();
		// A promotion must show again as a new instance, not the one dismissed above.
		assertTrue(popupShown(AdPopupWindow.class) != promotion);
	}

	/** The text view that shows this word, in sight. */
	private static TextView withWord(android.view.View v, String word) {
		// An invisible or gone view hides its whole subtree, so the search does not descend into
		// it.
		if (v.getVisibility() != android.view.View.VISIBLE) return null;
		// The match is on exact text; the first match in child order wins.
		if (v instanceof TextView && word.equals(((TextView) v).getText().toString())) return (TextView) v;
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				TextView found = withWord(((android.view.ViewGroup) v).getChildAt(i), word);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Taps a control by its word, as a user would: the view that takes the tap where the word lies (the word, or the view under it). */
	private static android.view.View tapWord(android.view.View root, String word) {
		TextView label = withWord(root, word);
		assertTrue("no word " + word, label != null);
		// The label takes the tap if it has its own listener. Otherwise the first sibling with a
		// listener in the label's parent does; the parent is assumed to be a ViewGroup.
		android.view.View tapped = label.hasOnClickListeners() ? label : null;
		android.view.ViewGroup box = (android.view.ViewGroup) label.getParent();
		for (int i = 0; tapped == null && i < box.getChildCount(); i++) {
			if (box.getChildAt(i).hasOnClickListeners()) tapped = box.getChildAt(i);
		}
		assertTrue("nothing to tap under " + word, tapped != null);
		int[] w = new int[2];
		int[] t = new int[2];
		label.getLocationInWindow(w);
		tapped.getLocationInWindow(t);
		// The label must lie within the tapped view in window coordinates. A label at (10, 20),
		// 30×10, inside a view at (0, 15), 100×20, passes: 10≥0, 20≥15, 40≤100, 30≤35.
		assertTrue(word + " lies outside what takes its tap", w[0] >= t[0] && w[1] >= t[1]
				&& w[0] + label.getWidth() <= t[0] + tapped.getWidth() && w[1] + label.getHeight() <= t[1] + tapped.getHeight());
		AppTestSupport.click(tapped);
		return tapped;
	}

	// ---- the reminder of open questions

	private void openQuestion(String id, String text) {
		// An open question with no answers, owned by the current member; the reminder is built
		// from such rows.
		AppTestSupport.server().store().table("questions").add(row("id", id, "memberId", member.id, "questionCtx", text,
				"createTime", "2020-01-01 08:00:00", "isClosed", 0, "answerNum", "0"));
	}

	@Test
	public void questionReminderSummonsMastersAgain() {
		// The coupon is redeemed and a password is set, so the reminder is the first new dialog.
		member("13800150044", true, true);
		openQuestion("q-15-44", "发动机异响怎么办");
		MainActivity main = start();
		Dialog reminder = dialogShown();
		assertEquals("发动机异响怎么办", ((TextView) reminder.findViewById(R.id.question_first_question)).getText().toString());
		// The first button asks masters again; the server marks the question with a summonTime.
		AppTestSupport.click(reminder.findViewById(R.id.dialog_button_1));
		// The test waits until another dialog has replaced the reminder as the latest.
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != reminder));
		assertTrue(AppTestSupport.server().store().rows("questions", member.id).get(0).containsKey("summonTime"));
	}

	@Test
	public void questionReminderClosesTheQuestionAndIsShownOnceADay() {
		member("13800150045", true, true);
		openQuestion("q-15-45", "空调不制冷");
		MainActivity main = start();
		Dialog reminder = dialogShown();
		// The second button closes the question. isClosed is compared as text, so both a number
		// and a string 1 match.
		AppTestSupport.click(reminder.findViewById(R.id.dialog_button_2));
		assertTrue(AppTestSupport.runUntil(() -> "1".equals(String.valueOf(
				AppTestSupport.server().store().rows("questions", member.id).get(0).get("isClosed")))));
		assertTrue(AppTestSupport.runUntil(() -> !reminder.isShowing()));

		// A fresh open question is added before the second start, yet the reminder must not return
		// the same day.
		openQuestion("q-15-45b", "刹车异响");
		main.finish();
		// before is reset so that only dialogs of the second start count.
		before = ShadowDialog.getLatestDialog();
		start();
		popupShown(AdPopupWindow.class);
		assertTrue(describe(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() == before);
	}

	@Test
	public void questionReminderOfSeveralQuestionsOpensMyQuestions() {
		member("13800150046", true, true);
		openQuestion("q-15-46a", "胎压灯亮");
		openQuestion("q-15-46b", "油耗变高");
		openQuestion("q-15-46c", "雨刮异响");
		MainActivity main = start();
		Dialog reminder = dialogShown();
		// With more than one open question, the title gives their count, here 3, instead of the
		// question's text.
		assertEquals("您有3个问题还未结束", ((TextView) reminder.findViewById(R.id.question_title)).getText().toString());
		AppTestSupport.click(reminder.findViewById(R.id.dialog_button_1)); // 查看我的问题
		Intent mine = AppTestSupport.nextStarted(main);
		assertEquals(QuestionAnswerListActivity.class.getName(), mine.getComponent().getClassName());
		// The question list is opened as the QUESTION list for this member's id.
		assertEquals("QUESTION", mine.getStringExtra("type"));
		assertEquals(member.id, mine.getStringExtra("targetId"));
	}

	// ---- the promotion popup

	@Test
	public void promotionPopupOpensItsWebPage() {
		// In the default city, the promotion opens a web page with its URL and title.
		member("13800150047", true, true);
		MainActivity main = start();
		AdPopupWindow popup = popupShown(AdPopupWindow.class);
		AppTestSupport.click(popup.getContentView().findViewById(R.id.popback2));
		Intent page = AppTestSupport.nextStarted(main);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.vehicleservice.example/static/summer.html", page.getStringExtra("url"));
		assertEquals("夏日养车节", page.getStringExtra("titleName"));
	}

	@Test
	public void promotionPopupOfTheCityOpensItsAppLink() {
		// With the stub location in this city, the promotion carries an in-app link that opens the
		// voucher screen; homeCity restores the location afterwards.
		StubLocation.province = "北京市";
		StubLocation.city = "北京市";
		member("13800150048", true, true);
		MainActivity main = start();
		AdPopupWindow popup = popupShown(AdPopupWindow.class);
		AppTestSupport.click(popup.getContentView().findViewById(R.id.popback2));
		Intent coupons = AppTestSupport.nextStarted(main);
		assertEquals(VoucherActivity.class.getName(), coupons.getComponent().getClassName());
	}

	// ---- the shop coupon after the promotion

	@Test
	public void closingThePromotionShowsTheShopCouponThatBooksWithTheShop() {
		member("13800150049", true, true);
		// The member gets a default car before the app starts.
		AppTestSupport.server().store().table("cars").add(row("id", "car-15-49", "carId", "car-15-49", "memberId", member.id,
				"plate", "粤-B15049", "isDefault", "1", "carType", 1));
		MainActivity main = start();
		AdPopupWindow promotion = popupShown(AdPopupWindow.class);
		// Closing the promotion moves the chain on to the master's shop coupon.
		AppTestSupport.click(promotion.getContentView().findViewById(R.id.popConfirm));
		CouponPopupWindow coupon = popupShown(CouponPopupWindow.class);
		String text = ((TextView) coupon.getContentView().findViewById(R.id.couponContextText)).getText().toString();
		assertTrue(text, text.contains("李师傅"));
		// the master's picture, the voucher's words and its price, then 关闭 and 预约
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(coupon.getContentView(), R.id.masterLogoImage, R.id.couponContextText,
				R.id.couponPriceText, R.id.closeButton, R.id.reserveButton);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.drawsPicture(coupon.getContentView().findViewById(R.id.masterLogoImage), 40))); // master/1.png
		// Reserving opens the booking screen in mode 1 for shop-1.
		AppTestSupport.click(coupon.getContentView().findViewById(R.id.reserveButton));
		Intent reserve = AppTestSupport.nextStarted(main);
		assertEquals(StoreReserveActivity.class.getName(), reserve.getComponent().getClassName());
		assertEquals(1, reserve.getIntExtra("mode", 0));
		assertEquals("shop-1", reserve.getStringExtra("shopId"));
		// the master's coupon is the member's: the booking offers it, and the popup does not come again
		StoreReserveActivity booking = Robolectric.buildActivity(StoreReserveActivity.class, reserve).setup().get();
		TextView coupons = (TextView) booking.findViewById(R.id.store_reserve_coupon);
		TextView time = (TextView) booking.findViewById(R.id.store_reserve_time);
		// The booking screen loads asynchronously; it must offer the master's coupon and fill in a
		// time.
		assertTrue(AppTestSupport.runUntil(() -> "30元保养代金券".equals(coupons.getText().toString()) && time.getText().length() > 0));
		// A fresh dialog is prepared directly; the latch counts down once its data has been
		// answered.
		MasterCouponDialog again = new MasterCouponDialog(main, main.getWindow().getDecorView());
		CountDownLatch answered = new CountDownLatch(1);
		again.prepare(answered);
		assertTrue(AppTestSupport.runUntil(() -> answered.getCount() == 0));
		// masterCoupon is left null because the member already holds the master's coupon.
		assertEquals(null, AppTestSupport.field(again, "masterCoupon"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void popupsStillShowWhenTheOrderNamesOneThisAppLacks() {
		// The map is the server's own winSeq order, so adding an entry changes what the app
		// receives. The finally block removes it so later tests see the usual order.
		Map<String, Object> order = (Map<String, Object>) AppTestSupport.server().store().dictionary("startup.json", "winSeq");
		order.put("newPopup", 7); // a popup of a later app version
		try {
			// Without a password, the first popup must still be the set-password prompt, despite
			// the unknown name in the order.
			member("13800150076", false, true);
			start();
			assertEquals("设置密码", ((TextView) dialogShown().findViewById(R.id.dialogButtonLeft)).getText().toString());
		} finally {
			order.remove("newPopup");
		}
	}
}
