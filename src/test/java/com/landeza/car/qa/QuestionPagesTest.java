package com.landeza.car.qa;

import static org.junit.Assert.assertEquals;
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
import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.activity.group.AskActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.activity.group.QuestionAnswerListActivity;
import com.landeza.car.activity.group.QuestionListActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.group.UserHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** A user's page (J57) with his questions, answers and adopted answers (J58) and collections (J59). */
@RunWith(RobolectricTestRunner.class)
public class QuestionPagesTest {

	private static Member member(String phone) {
		ApiServer server = AppTestSupport.server();
		Member m = server.member(phone) != null ? server.member(phone) : server.store().createMember(phone);
		m.password = "qa" + phone;
		return m;
	}

	/** Logs the member in as a saved log-in does at start-up and opens the Q&A tab. */
	private static MainActivity openQuestionTab(String phone) {
		member(phone);
		RuntimeEnvironment.getApplication().getSharedPreferences("CAR", Context.MODE_PRIVATE).edit()
				.putString("username", phone).putString("password", "qa" + phone).putInt("patchVersion", 1).commit();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.nextStarted(splash)).setup().get();
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.click(main.findViewById(R.id.tte_rl_group));
		AppTestSupport.runUntil(() -> false);
		return main;
	}

	/** Opens the feed's question at the row as a tap does. */
	private static TroubleInfoActivity openQuestion(String phone, int row) {
		MainActivity main = openQuestionTab(phone);
		ListView feed = (ListView) main.findViewById(R.id.lv_display);
		feed.performItemClick(feed.getAdapter().getView(row, null, feed), row, row);
		TroubleInfoActivity info = start(AppTestSupport.nextStarted(main));
		AppTestSupport.runUntil(() -> false);
		return info;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T start(Intent intent) {
		try {
			return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the screen the view's click opens, lets its first load run and answer. */
	private static <T extends Activity> T open(Activity from, int view, String shows) {
		AppTestSupport.click(from.findViewById(view));
		T next = start(AppTestSupport.nextStarted(from));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(AppTestSupport.screenText(next), shows(next, shows));
		return next;
	}

	/** Lets the app run, its clock moving on so that lists lay out their rows, until the screen shows the text. */
	private static boolean shows(Activity screen, String text) {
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

	/** Another member's call to the server, as his own app would send it. */
	private static String post(Member m, String path, String... kv) throws Exception {
		StringBuilder form = new StringBuilder("token=" + m.token);
		for (int i = 0; i < kv.length; i += 2) {
			form.append('&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppTestSupport.server().baseUrl() + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.toString().getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	private static List<Map<String, Object>> rows(String table, Member m) {
		return AppTestSupport.server().store().rows(table, m.id);
	}

	@Test
	public void visitsAUsersPageAndHisQuestionsAndAnswers() throws Exception {
		Member other = member("13800110031");
		post(other, "/newapi/question/add", "questionCtx", "电瓶没电了怎么搭电启动");
		Member user = member("13800110032");
		post(user, "/newapi/answer/add", "questionId", (String) rows("questions", other).get(0).get("id"),
				"answerMemberId", user.id, "answerCtx", "红接正极黑接车身搭铁点");
		post(other, "/newapi/answer/adopt", "questionId", (String) rows("questions", other).get(0).get("id"),
				"answerId", (String) rows("answers", user).get(0).get("id"));
		post(user, "/newapi/question/add", "questionCtx", "胎压报警灯一直亮着怎么办");

		TroubleInfoActivity info = openQuestion("13800110033", 0);
		AppTestSupport.click(info.findViewById(R.id.iv_photo));
		Intent next = AppTestSupport.nextStarted(info);
		assertEquals(UserHomepageActivity.class.getName(), next.getComponent().getClassName());
		UserHomepageActivity page = start(next);
		String screen = AppTestSupport.screenText(page);
		assertTrue(screen, screen.contains(user.name) && screen.contains("TA的问题"));

		QuestionAnswerListActivity questions = open(page, R.id.user_page_myQ_layout, "胎压报警灯一直亮着");
		assertTrue(AppTestSupport.screenText(questions).contains("他的问题"));
		QuestionAnswerListActivity answers = open(page, R.id.user_page_ans_layout, "电瓶没电了怎么搭电启动");
		assertTrue(!AppTestSupport.screenText(answers).contains("胎压报警灯"));
		open(page, R.id.user_page_adopt_layout, "电瓶没电了怎么搭电启动");

		AppTestSupport.click(page.findViewById(R.id.user_page_ask_btn));
		next = AppTestSupport.nextStarted(page);
		assertEquals(AskActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(user.id, next.getStringExtra("id"));
	}

	@Test
	public void seesTheQuestionsHeCollected() throws Exception {
		Member other = member("13800110034");
		post(other, "/newapi/question/add", "questionCtx", "车内有股汽油味是哪里漏油");
		Member user = member("13800110035");
		post(user, "/newapi/collector/add", "questionId", (String) rows("questions", other).get(0).get("id"));
		post(user, "/newapi/question/add", "questionCtx", "自动挡车怎么省油开更好");

		TroubleInfoActivity mine = openQuestion("13800110035", 0);
		AppTestSupport.click(mine.findViewById(R.id.iv_photo));
		UserHomepageActivity page = start(AppTestSupport.nextStarted(mine));
		assertTrue(AppTestSupport.screenText(page).contains("我的问题"));
		QuestionListActivity collected = open(page, R.id.user_page_collect_layout, "车内有股汽油味");
		assertTrue(!AppTestSupport.screenText(collected).contains("自动挡车怎么省油"));
	}

	/** A full car of the member as the server keeps it (the car area's table), before the member logs in. */
	private static String giveCar(Member m) {
		String id = AppTestSupport.server().store().newId();
		Map<String, Object> car = new java.util.LinkedHashMap<>();
		String[] kv = {"id", id, "carId", id, "memberId", m.id, "plate", "粤-B24680", "brand", "大众", "brandId", "brand-1",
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

	/** A master's page as an article's "master" link opens it (the masterId extra only). */
	private static MasterHomepageActivity openMaster(MainActivity from) {
		MasterHomepageActivity page = start(new Intent(from, MasterHomepageActivity.class).putExtra("masterId", "master-1"));
		assertTrue(AppTestSupport.screenText(page), shows(page, "李师傅"));
		return page;
	}

	@Test
	public void visitsAMasterReadsHisReviewsAsksAndBooksHim() throws Exception {
		giveCar(member("13800110036"));
		MasterHomepageActivity page = openMaster(openQuestionTab("13800110036"));
		assertTrue(AppTestSupport.screenText(page), shows(page, "师傅很专业，讲解清楚"));
		assertTrue(AppTestSupport.screenText(page).contains("福田快修店"));

		AppTestSupport.click(page.findViewById(R.id.master_homepage_bottom)); // 网上预约
		Intent next = AppTestSupport.nextStarted(page);
		assertEquals(StoreReserveActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("shop-1", next.getStringExtra("shopId"));
		assertEquals("master-1", next.getStringExtra("masterId"));

		((android.support.v4.view.ViewPager) page.findViewById(R.id.master_homepage_question_viewpager)).setCurrentItem(1);
		AppTestSupport.click(page.findViewById(R.id.master_homepage_bottom)); // 向他提问
		next = AppTestSupport.nextStarted(page);
		assertEquals(AskActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("master-1", next.getStringExtra("id"));
		assertTrue(next.getBooleanExtra("isMaster", false));
	}

	@Test
	public void bookingAMasterWithoutACarAddsOneFirst() {
		MasterHomepageActivity page = openMaster(openQuestionTab("13800110037"));
		AppTestSupport.click(page.findViewById(R.id.master_homepage_bottom));
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		AppTestSupport.click(dialog.findViewById(R.id.dialogButtonRight)); // 添加
		Intent next = AppTestSupport.nextStarted(page);
		assertEquals(AddCarActivity.class.getName(), next.getComponent().getClassName());
	}
}
