/*
 * Tests the hooks WebViewActivity exposes to in-app pages by calling them directly on the
 * activity. loggedIn logs a member in through SplashActivity, optionally adding a default car row,
 * and stores the member for token and row checks. page opens the recruitment page the way the mine
 * tab does, and next reads the screen it starts. tap presses a dialog button by its visible text.
 * The tests cover screen-opening hooks, the car requirement, the plate-change dialogs, coupon
 * payment, mixed-content settings, the comment hook and a hook called from a background thread.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.activity.mine.EvaluateActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.PersonalActivity;
import com.landeza.car.activity.subscribe.FromMainSelectStoreActivity;
import com.landeza.car.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** An in-app web page calls the app through the "someThing" bridge; each hook reaches its screen. */
@RunWith(RobolectricTestRunner.class)
public class WebHooksTest {

	/**
	 * Set by loggedIn and read later for the page token and the server rows.
	 */
	private Member member;

	/** Logs in from the launcher; with a complete car or none. */
	private void loggedIn(String phone, boolean car) {
		ApiServer server = AppTestSupport.server();
		member = server.store().createMember(phone);
		member.password = "secret15";
		if (car) {
			Map<String, Object> row = new LinkedHashMap<>();
			// The fields come in key/value pairs: kv[0] "id" maps to kv[1] "car-<phone>", and so
			// on. The loop steps by 2, so the array must have an even length.
			String[] kv = {"id", "car-" + phone, "carId", "car-" + phone, "memberId", member.id, "plate", "粤-B15093",
					"buyTime", "2018-05-01", "brandId", "brand-1", "seryId", "sery-1", "categoryId", "cat-1", "modelId", "model-1",
					"isDefault", "1"};
			for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
			// mileage is added outside kv because it is an Integer, while kv holds only strings.
			row.put("mileage", 23000);
			server.store().table("cars").add(row);
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", 0).edit().putString("username", phone)
				.putString("password", "secret15").putInt("patchVersion", 1).commit();
		Intent next = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	/** The page as the mine tab opens it (url and titleName). */
	private WebViewActivity page() {
		// The same url and titleName extras the mine tab passes; the title is checked among the
		// screen's text.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("url", "http://www.vehicleservice.example/static/recruit.html");
		intent.putExtra("titleName", "服务人员招募");
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	private static Intent next(WebViewActivity page) {
		return shadowOf(page).getNextStartedActivity();
	}

	@Test
	public void pageLoadsWithTheMembersTokenAndItsHooksOpenTheirScreens() {
		loggedIn("13800150093", true);
		WebViewActivity page = page();
		WebView web = (WebView) page.findViewById(R.id.web_view);
		// The page is loaded with ?token= and the logged-in member's token appended.
		assertEquals("http://www.vehicleservice.example/static/recruit.html?token=" + member.token,
				shadowOf(web).getLastLoadedUrl());
		assertTrue(AppTestSupport.screenText(page).contains("服务人员招募"));

		// Each hook starts one screen, and next takes it off the queue, so the checks follow the
		// hooks in order.
		page.bindPhone();
		assertEquals(PersonalActivity.class.getName(), next(page).getComponent().getClassName());

		// The shopId is passed through to the store screen. This only works with a car; without
		// one, maintenanceNeedsACar shows a toast instead.
		page.convert2Maintenance("5", "23000", "shop-1");
		Intent stores = next(page);
		assertEquals(FromMainSelectStoreActivity.class.getName(), stores.getComponent().getClassName());
		assertEquals("shop-1", stores.getStringExtra("shopId"));

		page.Reservation();
		assertEquals(com.landeza.car.activity.model.MaintenanceActivity.class.getName(), next(page).getComponent().getClassName());

		// Both hooks open MaintenanActivity: NotEvaluated with type "3" and NonConsumption with
		// type "1".
		page.NotEvaluated();
		Intent notRated = next(page);
		assertEquals(MaintenanActivity.class.getName(), notRated.getComponent().getClassName());
		assertEquals("3", notRated.getStringExtra("type"));
		page.NonConsumption();
		assertEquals("1", next(page).getStringExtra("type"));

		page.addTalk("shop-1");
		Intent talk = next(page);
		assertEquals(EvaluateActivity.class.getName(), talk.getComponent().getClassName());
		assertEquals("shop-1", talk.getStringExtra("id"));
		// addTalk opens the evaluation screen for the shop, marked with add="add".
		assertEquals("add", talk.getStringExtra("add"));

		page.goBack();
		// With no history to return to, goBack finishes the page.
		assertTrue(page.isFinishing());
	}

	/** Taps the one shown word of a dialog, as a user would: the view around it that takes the tap. */
	private static void tap(Dialog dialog, String word) {
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		// FIND_VIEWS_WITH_TEXT also matches views that merely contain the word, so the next line
		// keeps only shown views whose whole text equals it.
		dialog.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.removeIf(v -> !v.isShown() || !word.contentEquals(((TextView) v).getText()));
		// Exactly one match is required. The failure message lists the matches so that an
		// ambiguous or missing word is visible.
		assertEquals(word + " " + found, 1, found.size());
		View tapped = found.get(0);
		while (!tapped.hasOnClickListeners()) tapped = (View) tapped.getParent();
		AppTestSupport.click(tapped);
	}

	@Test
	public void maintenanceNeedsACar() {
		loggedIn("13800150094", false);
		WebViewActivity page = page();
		page.convert2Maintenance("5", "23000", "shop-1");
		assertEquals("请添加车辆", ShadowToast.getTextOfLatestToast());
		assertNull(next(page));
	}

	@Test
	public void plateHookChangesTheCarsPlate() {
		loggedIn("13800150095", true);
		// Cleared so that the final wait shows the plate change reloaded the member's profile.
		App.userInfo = null;
		WebViewActivity page = page();
		page.updateplateNo();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		// its caption, the plate, then 确定 and 取消; 取消 only closes
		assertEquals("修改车牌", ((TextView) ask.findViewById(R.id.tip_view)).getText().toString());
		// Checks that the caption, the plate fields and the two button areas appear in this
		// reading order.
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(ask.getWindow().getDecorView(), R.id.tip_view, R.id.plate_province, R.id.plate_number, R.id.dialog_btm_left_layout, R.id.dialog_btm_right_layout);
		tap(ask, "取消");
		assertTrue(!ask.isShowing() && ShadowToast.getTextOfLatestToast() == null);
		page.updateplateNo();
		tap(ShadowDialog.getLatestDialog(), "确定");
		// 确定 with empty plate fields only shows the incomplete-plate toast.
		assertEquals("车牌号码输入不完整，请重新录入", ShadowToast.getTextOfLatestToast());

		page.updateplateNo();
		Dialog plate = ShadowDialog.getLatestDialog();
		((EditText) plate.findViewById(R.id.plate_province)).setText("粤");
		((EditText) plate.findViewById(R.id.plate_number)).setText("B15096");
		tap(plate, "确定");
		// A valid plate opens a second confirmation dialog that states the remaining changes. Only
		// its 确定 saves the plate, stored as province and number joined by "-", here "粤-B15096".
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != plate && ShadowDialog.getLatestDialog().isShowing()));
		Dialog tip = ShadowDialog.getLatestDialog();
		assertEquals("您还剩余3次修改车牌机会，点击确定确认修改！", ((TextView) tip.findViewById(R.id.tip_view)).getText().toString());
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(tip.getWindow().getDecorView(), R.id.tip_view, R.id.dialog_btm_left_layout, R.id.dialog_btm_right_layout);
		tap(tip, "确定");
		assertTrue(AppTestSupport.runUntil(() -> "车牌修改成功".equals(ShadowToast.getTextOfLatestToast())));
		Map<String, Object> car = AppTestSupport.server().store().rows("cars", member.id).get(0);
		assertEquals("粤-B15096", car.get("plate"));
		// the member's profile is loaded again for the page
		assertTrue(AppTestSupport.runUntil(() -> App.userInfo != null));
	}

	@Test
	public void couponPaymentIsOfferedAndStaysUnpaid() {
		loggedIn("13800150096", true);
		// only Alipay is installed
		android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
		WebViewActivity page = page();
		// The amount 30f is shown as "30.0". Opening the dialog also creates one serial row for
		// shop-1 on the server.
		page.pay4Coupon("shop-1", 30f);
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null));
		Dialog pay = ShadowDialog.getLatestDialog();
		assertEquals("30.0", ((TextView) pay.findViewById(R.id.tv_prepay_amount)).getText().toString());
		// the caption, the amount, the choices, 支付, then 取消
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(pay.getWindow().getDecorView(), R.id.txt_prepay_amount, R.id.tv_prepay_amount, R.id.option_alipay, R.id.pay_type_group, R.id.btn_pay, R.id.pay_layout);
		android.widget.RadioButton wechat = (android.widget.RadioButton) pay.findViewById(R.id.wechat_rbtn);
		assertEquals("微信支付", wechat.getText().toString());
		assertEquals("微信支付", ((TextView) ((android.view.ViewGroup) pay.findViewById(R.id.option_wechat)).getChildAt(0)).getText().toString());
		assertEquals("支付宝支付", ((TextView) pay.findViewById(R.id.alipay_rbtn)).getText().toString());
		assertEquals("支付宝支付", ((TextView) ((android.view.ViewGroup) pay.findViewById(R.id.option_alipay)).getChildAt(0)).getText().toString());
		java.util.List<Map<String, Object>> serials = AppTestSupport.server().store().rows("serials", member.id);
		assertEquals(1, serials.size());
		assertEquals("shop-1", serials.get(0).get("shopId"));

		// choosing Alipay unticks WeChat; Alipay pay through the pay stand-in: never paid, the dialog closes and the page stays
		AppTestSupport.click(pay.findViewById(R.id.option_alipay));
		assertTrue(!wechat.isChecked());
		assertEquals(0, page.payType);
		tap(pay, "支付");
		assertTrue(AppTestSupport.runUntil(() -> !pay.isShowing()));
		// a paid result would open the vouchers a second later
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertNull(next(page));
		assertTrue(!page.isFinishing());
		// 取消 closes the dialog at once
		page.pay4Coupon("shop-1", 30f);
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != pay && ShadowDialog.getLatestDialog().isShowing()));
		Dialog again = ShadowDialog.getLatestDialog();
		tap(again, "取消");
		assertTrue(!again.isShowing());
	}

	@Test
	public void secureRechargeNotesPageLoadsNoPlainHttpParts() {
		loggedIn("13800150097", false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("url", "https://www.walletapp.example/recharge_info.html");
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.web_view);
		// For the https page, mixed content must be set to never allowed, so plain-http parts are
		// not loaded.
		assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
	}

	@Test
	public void postPageFromAPushOpensTheCommentScreen() {
		loggedIn("13800150098", false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("url", "file:///android_asset/www/circle_details.shtml?id=post-98&android=1");
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		// The comment hook opens the evaluation screen for the post id taken from its first
		// argument.
		page.comment("post-98", "");
		Intent write = next(page);
		assertEquals(EvaluateActivity.class.getName(), write.getComponent().getClassName());
		assertEquals("post-98", write.getStringExtra("id"));
	}

	@Test
	public void plateHookShowsItsDialogWhenThePageCallsFromItsOwnThread() throws Exception {
		loggedIn("13800150089", true);
		App.userInfo = null;
		WebViewActivity page = page();
		Dialog before = ShadowDialog.getLatestDialog();
		// The hook runs on a background thread and is joined first. The dialog only shows once the
		// main looper has run, which shows the hook hands its UI work to the main thread.
		Thread bridge = new Thread(page::updateplateNo); // the WebView calls its hooks on a thread of its own
		bridge.start();
		bridge.join();
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("修改车牌", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip_view)).getText().toString());
	}
}
