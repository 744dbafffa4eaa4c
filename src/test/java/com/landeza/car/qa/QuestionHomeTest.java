package com.landeza.car.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.group.AskActivity;
import com.landeza.car.activity.question.SelectMasterAskActivity;
import com.landeza.car.activity.question.SelectTagAskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** The Q&A tab: its feed, articles and guide tags (J47) and asking a question from it (J48). */
@RunWith(RobolectricTestRunner.class)
public class QuestionHomeTest {

	/** Logs the member in as a saved log-in does at start-up and opens the Q&A tab. */
	private static MainActivity openQuestionTab(String phone) {
		ApiServer server = AppTestSupport.server();
		if (server.member(phone) == null) {
			server.store().createMember(phone).password = "qa" + phone;
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", phone).putString("password", "qa" + phone).putInt("patchVersion", 1).commit();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.nextStarted(splash)).setup().get();
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.click(main.findViewById(R.id.tte_rl_group));
		AppTestSupport.runUntil(() -> false);
		return main;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T start(Intent intent) {
		try {
			return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<Map<String, Object>> questionsOf(Member m) {
		return AppTestSupport.server().store().rows("questions", m.id);
	}

	@Test
	public void asksAQuestionThatTheFeedShows() {
		MainActivity main = openQuestionTab("13800110001");
		Member member = AppTestSupport.server().member("13800110001");
		AppTestSupport.click(main.findViewById(R.id.btn_ask));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(AskActivity.class.getName(), next.getComponent().getClassName());
		AskActivity ask = start(next);
		AppTestSupport.runUntil(() -> false);
		((EditText) ask.findViewById(R.id.etAsk)).setText("发动机冷车启动有异响是怎么回事");
		AppTestSupport.click(ask.findViewById(R.id.tvRight));
		assertTrue(AppTestSupport.runUntil(() -> questionsOf(member).size() == 1));
		assertEquals("发动机冷车启动有异响是怎么回事", questionsOf(member).get(0).get("questionCtx"));
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(ask).getComponent().getClassName());

		MainActivity again = openQuestionTab("13800110001");
		String screen = AppTestSupport.screenText(again);
		System.out.println("SCREEN " + screen);
		assertTrue(screen, screen.contains("发动机冷车启动有异响是怎么回事"));
		assertTrue(screen, screen.contains("机油"));
	}

	/** A car of the member as the server keeps it (the car area's table), before the member logs in. */
	private static void giveCar(String phone) {
		ApiServer server = AppTestSupport.server();
		Member m = server.member(phone) != null ? server.member(phone) : server.store().createMember(phone);
		m.password = "qa" + phone;
		String id = server.store().newId();
		server.store().table("cars").add(new java.util.LinkedHashMap<>(Map.of("id", id, "carId", id, "memberId", m.id,
				"plate", "粤-B12345", "brand", "大众", "sery", "速腾", "seryId", "sery-1", "mileage", 32000, "isDefault", 1)));
	}

	private static android.view.View row(android.widget.ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void asksWithCarTagsAndAnInvitedMaster() {
		giveCar("13800110003");
		MainActivity main = openQuestionTab("13800110003");
		Member member = AppTestSupport.server().member("13800110003");
		AppTestSupport.click(main.findViewById(R.id.btn_ask));
		AskActivity ask = start(AppTestSupport.nextStarted(main));
		AppTestSupport.runUntil(() -> false);
		assertEquals("粤-B12345", ((android.widget.TextView) ask.findViewById(R.id.tvPlate)).getText().toString());

		AppTestSupport.click(ask.findViewById(R.id.llAddTags));
		org.robolectric.shadows.ShadowActivity.IntentForResult forTags = shadowOf(ask).getNextStartedActivityForResult();
		SelectTagAskActivity tags = start(forTags.intent);
		android.widget.ListView tagList = (android.widget.ListView) tags.findViewById(R.id.tag_list);
		assertTrue(AppTestSupport.runUntil(() -> tagList.getAdapter().getCount() == 4));
		row(tagList, 2).performClick(); // 刹车
		AppTestSupport.click(tags.findViewById(R.id.btn_right));
		shadowOf(ask).receiveResult(forTags.intent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());

		AppTestSupport.click(ask.findViewById(R.id.llAskInviteMaster));
		org.robolectric.shadows.ShadowActivity.IntentForResult forMasters = shadowOf(ask).getNextStartedActivityForResult();
		SelectMasterAskActivity masters = start(forMasters.intent);
		android.widget.ListView masterList = (android.widget.ListView) masters.findViewById(R.id.master_list);
		assertTrue(AppTestSupport.runUntil(() -> masterList.getAdapter() != null && masterList.getAdapter().getCount() >= 3));
		System.out.println("MASTERS " + AppTestSupport.screenText(masters));
		row(masterList, masterList.getAdapter().getCount() - 3).performClick(); // 李师傅
		AppTestSupport.click(masters.findViewById(R.id.confirm_button));
		shadowOf(ask).receiveResult(forMasters.intent, Activity.RESULT_OK, shadowOf(masters).getResultIntent());

		((EditText) ask.findViewById(R.id.etAsk)).setText("刹车时方向盘抖动，需要换刹车片吗");
		AppTestSupport.click(ask.findViewById(R.id.tvRight));
		assertTrue(AppTestSupport.runUntil(() -> questionsOf(member).size() == 1));
		Map<String, Object> q = questionsOf(member).get(0);
		System.out.println("Q " + q);
		assertTrue(String.valueOf(q.get("tags")), String.valueOf(q.get("tags")).contains("刹车"));
		assertEquals("master-1", q.get("inviterList"));
		assertEquals("@李师傅", q.get("inviterName"));
		assertEquals(AppTestSupport.server().store().rows("cars", member.id).get(0).get("id"), q.get("carId"));
	}

	@Test
	public void refusesAnEmptyQuestion() {
		MainActivity main = openQuestionTab("13800110002");
		AppTestSupport.click(main.findViewById(R.id.btn_ask));
		AskActivity ask = start(AppTestSupport.nextStarted(main));
		AppTestSupport.click(ask.findViewById(R.id.tvRight));
		assertEquals("问题内容不能为空!", ShadowToast.getTextOfLatestToast());
		((EditText) ask.findViewById(R.id.etAsk)).setText("异响");
		AppTestSupport.click(ask.findViewById(R.id.tvRight));
		assertEquals("问题内容过短!", ShadowToast.getTextOfLatestToast());
		AppTestSupport.runUntil(() -> false);
		assertEquals(0, questionsOf(AppTestSupport.server().member("13800110002")).size());
	}
}
