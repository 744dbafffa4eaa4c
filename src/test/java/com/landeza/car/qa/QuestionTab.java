package com.landeza.car.qa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** The Q&A tests' members, screens and server calls. */
final class QuestionTab {
	private QuestionTab() {
	}

	/** The member with this phone (made on the server if new), his password "qa" and the phone. */
	static Member member(String phone) {
		ApiServer server = AppTestSupport.server();
		Member m = server.member(phone) != null ? server.member(phone) : server.store().createMember(phone);
		m.password = "qa" + phone;
		return m;
	}

	/** Logs the member in as a saved log-in does at start-up and opens the Q&A tab. */
	static MainActivity openQuestionTab(String phone) {
		member(phone);
		return startOnQuestionTab(phone);
	}

	/** Starts the app with the saved log-in of the phone (password "qa" and the phone) and opens the Q&A tab. */
	static MainActivity startOnQuestionTab(String phone) {
		return startOnQuestionTab(phone, false);
	}

	/**
	 * As above; offline: the network is down while the main screen first loads its tabs (the feed, the
	 * guides and the articles all fail), and back before the Q&A tab is tapped.
	 */
	static MainActivity startOnQuestionTab(String phone, boolean offline) {
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", phone).putString("password", "qa" + phone).putInt("patchVersion", 1).commit();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent toMain = AppTestSupport.nextStarted(splash);
		if (offline) {
			com.landeza.car.action.Constant.apiHost = "http://127.0.0.1:9"; // nothing answers there
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.server(); // the network is back
		AppTestSupport.click(main.findViewById(R.id.tte_rl_group));
		AppTestSupport.runUntil(() -> false);
		return main;
	}

	/** Opens the feed's question at the row as a tap does (row 0 is the newest). */
	static TroubleInfoActivity openQuestion(String phone, int row) {
		TroubleInfoActivity info = start(tapQuestion(phone, row));
		AppTestSupport.runUntil(() -> false);
		return info;
	}

	/** Taps the feed's question at the row: what the tap starts, not started yet. */
	static Intent tapQuestion(String phone, int row) {
		MainActivity main = openQuestionTab(phone);
		ListView feed = (ListView) main.findViewById(R.id.lv_display);
		assertTrue(AppTestSupport.runUntil(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > row));
		AppTestSupport.pick(feed, row);
		return AppTestSupport.nextStarted(main);
	}

	/** The word shown over a control whose art is a placeholder: the shown text beside it in its frame, or "". */
	static String wordOver(android.view.View control) {
		android.view.ViewGroup frame = (android.view.ViewGroup) control.getParent();
		for (int i = 0; i < frame.getChildCount(); i++) {
			android.view.View v = frame.getChildAt(i);
			if (v != control && v instanceof android.widget.TextView && v.isShown()) {
				return ((android.widget.TextView) v).getText().toString();
			}
		}
		return "";
	}

	/** Starts the activity the intent names, with the intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the screen the view's click opens, lets its first load run and answer. */
	static <T extends Activity> T open(Activity from, int view, String shows) {
		AppTestSupport.click(from.findViewById(view));
		T next = start(AppTestSupport.nextStarted(from));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(AppTestSupport.screenText(next), shows(next, shows));
		return next;
	}

	/** Lets the app run, its clock moving on so that lists lay out their rows, until the screen shows the text. */
	static boolean shows(Activity screen, String text) {
		for (int i = 0; i < 100 && !AppTestSupport.screenText(screen).contains(text); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return AppTestSupport.screenText(screen).contains(text);
	}

	/** The member's rows of the server's table. */
	static List<Map<String, Object>> rows(String table, Member m) {
		return AppTestSupport.server().store().rows(table, m.id);
	}

	/** A full car of the member with this plate as the server keeps it (the car area's table), before the member logs in. */
	static String giveCar(Member m, String plate) {
		String id = AppTestSupport.server().store().newId();
		Map<String, Object> car = new java.util.LinkedHashMap<>();
		String[] kv = {"id", id, "carId", id, "memberId", m.id, "plate", plate, "brand", "大众", "brandId", "brand-1",
				"sery", "速腾", "seryId", "sery-1", "category", "2019款", "categoryId", "cat-1", "model", "1.4T",
				"modelId", "model-1", "buyTime", "2019-05-01"};
		for (int i = 0; i < kv.length; i += 2) {
			car.put(kv[i], kv[i + 1]);
		}
		car.put("mileage", 32000);
		car.put("isDefault", 1);
		AppTestSupport.server().store().table("cars").add(car);
		return id;
	}
}
