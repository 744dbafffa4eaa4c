/*
 * Drives the app's Q&A screens under Robolectric against the in-process API server. Each test
 * first seeds questions, answers, adoptions, collections or used maintenance parts, either through
 * server posts or by editing stored rows directly. It then opens a question from the feed through
 * the QuestionTab helpers and follows taps to a user's or master's homepage and the lists under
 * it. Robolectric only records an intent that an activity starts, so each step reads the next
 * started intent, checks its target and extras, and starts it by hand. App.currentUser and
 * Constant.apiHost are static and shared by every test, so any test that changes them puts them
 * back in a finally block.
 */
package com.landeza.car.qa;

import static com.landeza.car.qa.QuestionTab.giveCar;
import static com.landeza.car.qa.QuestionTab.member;
import static com.landeza.car.qa.QuestionTab.open;
import static com.landeza.car.qa.QuestionTab.openQuestion;
import static com.landeza.car.qa.QuestionTab.openQuestionTab;
import static com.landeza.car.AppTestSupport.post;
import static com.landeza.car.qa.QuestionTab.rows;
import static com.landeza.car.qa.QuestionTab.shows;
import static com.landeza.car.qa.QuestionTab.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.activity.group.AskActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.activity.group.QuestionAnswerListActivity;
import com.landeza.car.activity.group.QuestionListActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.entitys.MasterIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.Member;

/** A user's or master's page with his questions, answers and adopted answers, collections and used advice. */
@RunWith(RobolectricTestRunner.class)
public class QuestionPagesTest {

	@Test
	public void visitsAUsersPageAndHisQuestionsAndAnswers() throws Exception {
		// Three members take part: one asks, one answers, and a third (phone ...33) only views.
		// The viewed page therefore belongs to someone else and says "TA的问题", where the owner's
		// own page in the next test says "我的问题".
		Member other = member("13800110031");
		post(other, "/newapi/question/add", "questionCtx", "电瓶没电了怎么搭电启动");
		Member user = member("13800110032");
		// The question id is read back from the server's table; it is the asker's only question,
		// so it is row 0.
		post(user, "/newapi/answer/add", "questionId", (String) rows("questions", other).get(0).get("id"),
				"answerMemberId", user.id, "answerCtx", "红接正极黑接车身搭铁点");
		// Adopting this answer is what puts the battery question on the answerer's adopted list,
		// which is opened further down.
		post(other, "/newapi/answer/adopt", "questionId", (String) rows("questions", other).get(0).get("id"),
				"answerId", (String) rows("answers", user).get(0).get("id"));
		// Posted last, so it is the newest question in the feed and belongs to the answerer, not
		// the first asker.
		post(user, "/newapi/question/add", "questionCtx", "胎压报警灯一直亮着怎么办");

		// Feed row 0 is the newest question, the tyre-pressure one posted just above, so the
		// avatar tapped next is the answerer's.
		TroubleInfoActivity info = openQuestion("13800110033", 0);
		AppTestSupport.click(info.findViewById(R.id.iv_photo));
		Intent next = AppTestSupport.nextStarted(info);
		assertEquals(UserHomepageActivity.class.getName(), next.getComponent().getClassName());
		UserHomepageActivity page = start(next);
		String screen = AppTestSupport.screenText(page);
		// The screen text is the failure message, so a failed check prints what was actually
		// shown.
		assertTrue(screen, screen.contains(user.name) && screen.contains("TA的问题"));

		QuestionAnswerListActivity questions = open(page, R.id.user_page_myQ_layout, "胎压报警灯一直亮着");
		assertTrue(AppTestSupport.screenText(questions).contains("他的问题"));
		com.landeza.car.oldcar.AddCarByPlateTest.barRowOnTop(questions, new int[] {R.id.query_my_answer_list_header_back, R.id.tv_title}, R.id.my_answer_list_refresh_view);
		AppTestSupport.click(page.findViewById(R.id.user_page_ans_layout)); // his answers, first with the network down
		// His only answer is on the battery question. The check after this confirms his own
		// question does not leak into his answers list.
		QuestionAnswerListActivity answers = startOfflineAndRetry(AppTestSupport.nextStarted(page), "电瓶没电了怎么搭电启动");
		assertTrue(!AppTestSupport.screenText(answers).contains("胎压报警灯"));
		open(page, R.id.user_page_adopt_layout, "电瓶没电了怎么搭电启动");

		AppTestSupport.click(page.findViewById(R.id.user_page_ask_btn));
		next = AppTestSupport.nextStarted(page);
		assertEquals(AskActivity.class.getName(), next.getComponent().getClassName());
		// The ask button passes the page owner's member id as the "id" extra.
		assertEquals(user.id, next.getStringExtra("id"));
	}

	@Test
	public void seesTheQuestionsHeCollected() throws Exception {
		Member other = member("13800110034");
		post(other, "/newapi/question/add", "questionCtx", "车内有股汽油味是哪里漏油");
		Member user = member("13800110035");
		post(user, "/newapi/collector/add", "questionId", (String) rows("questions", other).get(0).get("id"));
		post(user, "/newapi/question/add", "questionCtx", "自动挡车怎么省油开更好");

		// Here the viewer is the page owner himself (phone ...35). Row 0 is his own newest
		// question, so the page shows "我的问题".
		TroubleInfoActivity mine = openQuestion("13800110035", 0);
		AppTestSupport.click(mine.findViewById(R.id.iv_photo));
		UserHomepageActivity page = start(AppTestSupport.nextStarted(mine));
		assertTrue(AppTestSupport.screenText(page).contains("我的问题"));
		AppTestSupport.click(page.findViewById(R.id.user_page_collect_layout)); // first with the network down
		// The collected list must hold the other member's question, which he collected, and not
		// the one he asked himself.
		QuestionListActivity collected = startOfflineAndRetry(AppTestSupport.nextStarted(page), "车内有股汽油味");
		assertTrue(!AppTestSupport.screenText(collected).contains("自动挡车怎么省油"));
	}

	@Test
	public void aGuestTapsTheAskerAndSeesHisPage() throws Exception {
		post(member("13800110048"), "/newapi/question/add", "questionCtx", "刹车时方向盘抖动是什么原因");
		TroubleInfoActivity info = openQuestion("13800110049", 0);
		com.landeza.car.entitys.User user = com.landeza.car.app.App.currentUser;
		// Only the click runs with no user, so the avatar handler must still open the homepage
		// when no one is logged in. The finally block puts the user back for the steps and tests
		// that follow.
		com.landeza.car.app.App.currentUser = null; // no one is logged in
		try {
			AppTestSupport.click(info.findViewById(R.id.iv_photo));
		} finally {
			com.landeza.car.app.App.currentUser = user;
		}
		assertEquals(UserHomepageActivity.class.getName(), AppTestSupport.nextStarted(info).getComponent().getClassName());
	}

	/**
	 * Starts the list screen the intent names with the network down: 网络异常，点击重试 (layoutRetry) shows; with
	 * the network back a tap on it loads the rows (the text shows) and the retry hides.
	 */
	static <T extends Activity> T startOfflineAndRetry(Intent next, String shows) {
		// Each request made while this host is set fails, so the list's first load ends on the
		// retry view.
		com.landeza.car.action.Constant.apiHost = "http://127.0.0.1:9"; // nothing answers there
		T screen = start(next);
		View retry = screen.findViewById(R.id.layoutRetry);
		assertTrue(AppTestSupport.screenText(screen), shows(screen, "网络异常，点击重试") && retry.isShown());
		AppTestSupport.server(); // the network is back
		AppTestSupport.click(retry);
		// Only a load made after the network is restored can put the expected text on screen.
		assertTrue(AppTestSupport.screenText(screen), shows(screen, shows));
		assertFalse(retry.isShown());
		return screen;
	}

	/** A master's page as an article's "master" link opens it (the masterId extra only). */
	private static MasterHomepageActivity openMaster(MainActivity from) {
		// Only the master's id goes in, so the name checked next must come from the page loading
		// master-1 itself.
		MasterHomepageActivity page = start(new Intent(from, MasterHomepageActivity.class).putExtra("masterId", "master-1"));
		assertTrue(AppTestSupport.screenText(page), shows(page, "李师傅"));
		return page;
	}

	@Test
	public void visitsAMasterReadsHisReviewsAsksAndBooksHim() throws Exception {
		// The car is added before the log-in, so the member's car list already holds it. Booking
		// therefore goes straight to StoreReserveActivity, unlike the car-less case in
		// bookingAMasterWithoutACarAddsOneFirst.
		giveCar(member("13800110036"), "粤-B24680");
		MasterHomepageActivity page = openMaster(openQuestionTab("13800110036"));
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.drawsPicture(page.findViewById(R.id.master_logo), 40))); // master/1.png
		assertTrue(AppTestSupport.screenText(page), shows(page, "师傅很专业，讲解清楚"));
		assertTrue(AppTestSupport.screenText(page).contains("福田快修店"));
		assertEquals("预 约", ((TextView) page.findViewById(R.id.master_homepage_bottom)).getText().toString());
		// The expected years come from the first entry of the server's masters.json, so the check
		// follows the data file and not a copied number.
		Object years = ((java.util.Map<?, ?>) ((java.util.List<?>) AppTestSupport.server().store().dictionary("masters.json")).get(0)).get("workYears");
		assertEquals(years + "年", ((TextView) page.findViewById(R.id.work_years)).getText().toString()); // 李师傅's row

		// the page scrolls, so its list lays out every review, one under the other
		assertTrue(AppTestSupport.screenText(page), shows(page, "保养很快，价格透明")); // his second review
		ListView reviews = (ListView) page.findViewById(R.id.master_evaluates);
		// There must be at least two reviews for "every row" to mean more than one.
		assertTrue(reviews.getAdapter().getCount() >= 2);
		AppTestSupport.showsEveryRow(reviews);

		// While the view pager is on its first page, both the bottom button and the title action
		// book the master. Each one passes the shop and master ids.
		for (int button : new int[] {R.id.master_homepage_bottom, R.id.title_action}) { // 预 约, and the title bar's 预约或提问
			AppTestSupport.click(page.findViewById(button)); // 网上预约
			Intent next = AppTestSupport.nextStarted(page);
			assertEquals(StoreReserveActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("shop-1", next.getStringExtra("shopId"));
			assertEquals("master-1", next.getStringExtra("masterId"));
		}

		((android.support.v4.view.ViewPager) page.findViewById(R.id.master_homepage_question_viewpager)).setCurrentItem(1);
		// After the pager moves to page 1, the same two buttons ask a question instead, and mark
		// the target as a master with isMaster.
		for (int button : new int[] {R.id.master_homepage_bottom, R.id.title_action}) {
			AppTestSupport.click(page.findViewById(button)); // 向他提问
			Intent next = AppTestSupport.nextStarted(page);
			assertEquals(AskActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("master-1", next.getStringExtra("id"));
			assertTrue(next.getBooleanExtra("isMaster", false));
		}
	}

	@Test
	public void seesAMastersAnswersAdoptionsAndUsedAdviceOnHisPage() throws Exception {
		Member asker = member("13800110038");
		String carId = giveCar(asker, "粤-B13579");
		Member master = member("13800110091"); // 赵师傅 (master-4) in masters.json
		Member other = member("13800110040"); // asks first; the master and the asker answer, the asker's is adopted
		// Master ...91 ends up with two answers. One of them, the brake answer, is adopted and its
		// part used once, which gives the counts 2, 1 and 1 checked below.
		post(other, "/newapi/question/add", "questionCtx", "空调不制冷是缺氟了吗");
		String first = (String) rows("questions", other).get(0).get("id");
		post(master, "/newapi/answer/add", "questionId", first, "answerMemberId", master.id, "answerCtx", "先查压缩机是否工作");
		post(asker, "/newapi/answer/add", "questionId", first, "answerMemberId", asker.id, "answerCtx", "缺氟了加氟就好");
		post(other, "/newapi/answer/adopt", "questionId", first, "answerId", (String) rows("answers", asker).get(0).get("id"));
		// The carId ties this question to the asker's car, which the used-part post further down
		// also names.
		post(asker, "/newapi/question/add", "questionCtx", "刹车时方向盘抖动怎么回事", "carId", carId);
		String questionId = (String) rows("questions", asker).get(0).get("id");
		post(master, "/newapi/answer/add", "questionId", questionId, "answerMemberId", master.id,
				"answerCtx", "刹车盘变形了，建议换刹车片", "partId", "part-brake", "partName", "刹车片");
		// Index 1 is expected to be the master's second answer, the brake advice, which the adopt
		// and part posts both need.
		String answerId = (String) rows("answers", master).get(1).get("id");
		post(asker, "/newapi/answer/adopt", "questionId", questionId, "answerId", answerId);
		// Marks the master's advised part as used on the asker's car. This produces the maintain
		// count of 1 and the line "1人使用了该建议".
		post(asker, "/newapi/answer/addMaintancePart", "questionId", questionId, "answerId", answerId, "carId", carId,
				"partId", "part-brake", "partName", "刹车片", "type", "1");

		// The viewer (phone ...39) never posted anything. Row 0 is the brake question, the newest
		// one in the feed.
		TroubleInfoActivity info = openQuestion("13800110039", 0);
		ListView answers = (ListView) info.findViewById(R.id.list_view);
		// Waits until the adapter has more than one row, so that row 1 exists before it is read.
		assertTrue(AppTestSupport.runUntil(() -> answers.getAdapter() != null && answers.getAdapter().getCount() > 1));
		AppTestSupport.click(AppTestSupport.row(answers, 1).findViewById(R.id.iv)); // the master's avatar
		MasterHomepageActivity page = start(AppTestSupport.nextStarted(info));
		// Reads the page's private masterIndex field to confirm the member's avatar resolved to
		// master-4.
		assertEquals("master-4", ((MasterIndex) AppTestSupport.field(page, "masterIndex")).getId());
		assertEquals("2", ((TextView) page.findViewById(R.id.master_answer_count)).getText().toString());
		assertEquals("1", ((TextView) page.findViewById(R.id.master_adopt_count)).getText().toString());
		assertEquals("1", ((TextView) page.findViewById(R.id.master_maintain_count)).getText().toString());
		String his = AppTestSupport.screenText(open(page, R.id.ta_answer, "先查压缩机是否工作")); // his own answers, one adopted
		// Splitting with limit -1 keeps trailing empty parts, so a length of 2 means "被采纳" appears
		// exactly once. Of his two answers, only the brake one was adopted.
		assertTrue(his, his.contains("TA的回答") && his.contains("刹车盘变形了") && his.split("被采纳", -1).length == 2);
		assertTrue(AppTestSupport.screenText(open(page, R.id.answer_adopted, "刹车时方向盘抖动")).contains("被采纳"));
		AppTestSupport.click(page.findViewById(R.id.maintain_adopted)); // first with the network down
		String used = AppTestSupport.screenText(startOfflineAndRetry(AppTestSupport.nextStarted(page), "刹车时方向盘抖动"));
		assertTrue(used, used.contains("保养建议被使用") && used.contains("建议保养:刹车片") && used.contains("1人使用了该建议"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void visitsAMasterWhoWroteNoDescription() {
		// This is the shared dictionary entry itself. put returns the old description, and the
		// finally block writes it back so later tests still see it.
		java.util.Map<String, Object> li = (java.util.Map<String, Object>) ((java.util.List<?>) AppTestSupport.server().store().dictionary("masters.json")).get(0);
		Object description = li.put("description", null); // 李师傅 has no description
		try {
			AppTestSupport.logIn(member("13800110057"));
			MasterHomepageActivity page = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MasterHomepageActivity.class)
					.putExtra("masterId", "master-1"));
			assertTrue(AppTestSupport.screenText(page), shows(page, "师傅很专业，讲解清楚"));
			// With a null description, the section title is hidden.
			assertEquals(View.GONE, page.findViewById(R.id.master_desc_title).getVisibility());
		} finally {
			li.put("description", description);
		}
	}

	@Test
	public void bookingAMasterWithoutACarAddsOneFirst() {
		// Member ...37 is never given a car, so the book button shows the add-car dialog instead
		// of opening the booking screen.
		MasterHomepageActivity page = openMaster(openQuestionTab("13800110037"));
		AppTestSupport.click(page.findViewById(R.id.master_homepage_bottom));
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		AppTestSupport.click(dialog.findViewById(R.id.dialogButtonRight)); // 添加
		Intent next = AppTestSupport.nextStarted(page);
		assertEquals(AddCarActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void opensARecommendedQuestionOfTheListWhenNoOneIsLoggedIn() throws Exception {
		Member asker = member("13800110061");
		post(asker, "/newapi/question/add", "questionCtx", "发动机故障灯亮了还能开吗");
		// The recommended and red flags are set directly on the stored row, so the list receives
		// them with the question.
		rows("questions", asker).get(0).putAll(java.util.Map.of("isRecommend", 1, "isRed", "1"));
		com.landeza.car.entitys.User user = com.landeza.car.app.App.currentUser;
		com.landeza.car.app.App.currentUser = null; // the list as the system brings it back after the app was closed
		try {
			QuestionAnswerListActivity list = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QuestionAnswerListActivity.class)
					.putExtra("type", "QUESTION").putExtra("targetId", asker.id).putExtra("title", "他的问题"));
			assertTrue(AppTestSupport.screenText(list), shows(list, "发动机故障灯亮了"));
			// Picking row 0 with no user logged in must still open the question's detail.
			AppTestSupport.pick((ListView) list.findViewById(R.id.my_answer_list_view), 0);
			assertEquals(TroubleInfoActivity.class.getName(), AppTestSupport.nextStarted(list).getComponent().getClassName());
		} finally {
			com.landeza.car.app.App.currentUser = user;
		}
	}
}
