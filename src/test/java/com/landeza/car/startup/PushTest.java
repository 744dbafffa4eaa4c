/*
 * Exercises the app's push handling under Robolectric. loggedIn creates a member on the test
 * ApiServer, writes matching credentials to the "CAR" preferences and runs SplashActivity until it
 * starts MainActivity. opened builds the notification-opened broadcast, open sends it and returns
 * the screen it leads to, and clicked looks for the click report in the server's "logs" table. The
 * first test walks pid 1 to 8 in sequence, with one member and one reservation row shared by every
 * step. The other two tests call JpushReceiver.onReceive directly.
 */
package com.landeza.car.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.landeza.car.AppTestSupport;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.group.ChartActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.User;
import com.landeza.car.receiver.JpushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;
import cn.jpush.android.api.JPushInterface;

/** An opened push lands on its screen (pid 1..8), the click is reported; without a user it starts the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The Robolectric application; its shadow keeps the queue of started activities that open and
	 * the tests read from.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The server-side password and the "CAR" preference pair must match for SplashActivity's
	 * automatic login to reach MainActivity. Asserting that start here means each later push runs
	 * with a logged-in user.
	 */
	private Member loggedIn(String phone) {
		ApiServer server = AppTestSupport.server();
		Member member = server.store().createMember(phone);
		member.password = "secret15";
		app.getSharedPreferences("CAR", 0).edit().putString("username", phone).putString("password", "secret15")
				.putInt("patchVersion", 1).commit();
		Intent next = AppTestSupport.nextStarted(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return member;
	}

	/** What the push service broadcasts when the member taps a notification. */
	private static Intent opened(String extra) {
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		push.addCategory("com.landeza.car");
		push.setPackage("com.landeza.car");
		// Each payload built here is JSON whose pid picks the target screen and whose msgId is
		// echoed in the click report.
		push.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		push.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 15);
		return push;
	}

	/** Sends the push; returns the screen it opens (after MainActivity when the app was not running). */
	private Intent open(String extra) {
		// The empty body is intended: the condition itself takes each queued start. Without this
		// drain, MainActivity from loggedIn or the previous push's screen would be read as this
		// push's result.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// screens started before the push
		}
		app.sendBroadcast(opened(extra));
		// The receiver may start its screen after the broadcast returns, so the test waits; the
		// assertion fails if nothing starts at all.
		assertTrue(AppTestSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
		Intent first = shadowOf(app).getNextStartedActivity();
		// A first start other than MainActivity means the push went straight to its screen.
		// Otherwise the app was brought up first, and the target is the next start.
		if (!MainActivity.class.getName().equals(first.getComponent().getClassName())) {
			return first;
		}
		// This wait is not asserted; if no second screen arrives, the method returns null.
		AppTestSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Scans every row of "logs", not only this member's, for a /clickPushMessage.action request
	 * carrying this msgId.
	 */
	private static boolean clicked(String msgId) {
		for (Map<String, Object> row : AppTestSupport.server().store().table("logs")) {
			if ("/clickPushMessage.action".equals(row.get("path")) && msgId.equals(row.get("msgId"))) return true;
		}
		return false;
	}

	@Test
	public void eachPushLandsOnItsScreenAndTheClickIsReported() {
		Member member = loggedIn("13800150081");
		// The pid 1 and pid 4 payloads name this row by its id "res-15-81". Its masterName is what
		// the rating screen receives, so the row must exist before those pushes.
		Map<String, Object> booking = new LinkedHashMap<>();
		booking.put("id", "res-15-81");
		booking.put("memberId", member.id);
		booking.put("masterId", "master-2");
		booking.put("masterName", "王师傅");
		booking.put("status", "3");
		AppTestSupport.server().store().table("reservations").add(booking);

		// pid 1 resolves orderId to the reservation and passes its masterName under the
		// "mastername" extra.
		Intent rate = open("{\"pid\":1,\"msgId\":\"m1\",\"orderId\":\"res-15-81\"}");
		assertEquals(NewMasterEvaluateActivity.class.getName(), rate.getComponent().getClassName());
		assertEquals("王师傅", rate.getStringExtra("mastername"));
		// The click is reported in the background, so the test waits for the log row.
		assertTrue(AppTestSupport.runUntil(() -> clicked("m1")));

		Intent post = open("{\"pid\":2,\"msgId\":\"m2\",\"postid\":\"post-9\"}");
		assertEquals(WebViewActivity.class.getName(), post.getComponent().getClassName());
		// The trailing "&" shows that the post id is followed by further query parameters.
		assertTrue(post.getStringExtra("url").contains("id=post-9&"));

		Intent bookings = open("{\"pid\":3,\"msgId\":\"m3\",\"tag\":\"TAG_DAIPINGJIA\"}");
		assertEquals(MaintenanActivity.class.getName(), bookings.getComponent().getClassName());
		assertEquals("3", bookings.getStringExtra("type"));

		// pid 4 hands the payload's engineerId to the rating screen as "masterId".
		Intent master = open("{\"pid\":4,\"msgId\":\"m4\",\"maintenanceId\":\"res-15-81\",\"engineerId\":\"master-2\"}");
		assertEquals(NewMasterEvaluateActivity.class.getName(), master.getComponent().getClassName());
		assertEquals("master-2", master.getStringExtra("masterId"));

		assertEquals(VoucherActivity.class.getName(), open("{\"pid\":5,\"msgId\":\"m5\"}").getComponent().getClassName());

		// pid 6 and pid 7 carry the same ids. pid 6 forwards questionId, while pid 7 opens the
		// chat screen with answerId.
		Intent question = open("{\"pid\":6,\"msgId\":\"m6\",\"questionId\":\"q-9\",\"answerId\":\"a-9\"}");
		assertEquals(TroubleInfoActivity.class.getName(), question.getComponent().getClassName());
		assertEquals("q-9", question.getStringExtra("questionId"));

		Intent chat = open("{\"pid\":7,\"msgId\":\"m7\",\"questionId\":\"q-9\",\"answerId\":\"a-9\"}");
		assertEquals(ChartActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("a-9", chat.getStringExtra("answerId"));

		Intent order = open("{\"pid\":8,\"msgId\":\"m8\",\"maintenanceId\":\"res-15-81\"}");
		assertEquals(SubscribeInfoNeedPayActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("res-15-81", order.getStringExtra("maintenanceId"));
		assertTrue(AppTestSupport.runUntil(() -> clicked("m8")));
	}

	@Test
	public void aReceivedPushWhoseExtraIsTextOpensNothing() {
		// The action is RECEIVED rather than OPENED, and the extra is plain text, not JSON. The
		// receiver must handle this without throwing and without starting a screen.
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		push.putExtra(JPushInterface.EXTRA_EXTRA, "保养提醒");
		new JpushReceiver().onReceive(app, push);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void withoutAUserThePushStartsTheApp() {
		// App.currentUser is static state shared across tests, so it is restored in finally.
		// onReceive runs synchronously inside the try, so it sees null.
		User saved = App.currentUser;
		App.currentUser = null;
		try {
			new JpushReceiver().onReceive(app, opened("{\"pid\":5,\"msgId\":\"m15\"}"));
		} finally {
			App.currentUser = saved;
		}
		// Only SplashActivity starts; the pid 5 voucher screen does not, which the final
		// assertNull confirms.
		Intent start = shadowOf(app).getNextStartedActivity();
		assertNotNull(start);
		assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
