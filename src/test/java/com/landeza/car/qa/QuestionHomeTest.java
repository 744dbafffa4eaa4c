package com.landeza.car.qa;

import static com.landeza.car.qa.QuestionTab.member;
import static com.landeza.car.AppTestSupport.post;
import static com.landeza.car.qa.QuestionTab.start;
import static com.landeza.car.qa.QuestionTab.startOnQuestionTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.AskActivity;
import com.landeza.car.activity.group.CategoryActivity;
import com.landeza.car.activity.group.SearchActivity;
import com.landeza.car.activity.question.SelectMasterAskActivity;
import com.landeza.car.activity.question.SelectTagAskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Member;

/** The Q&A tab: its feed, articles and guide tags, and asking a question from it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionHomeTest {

	/** Logs the member in as a saved log-in does at start-up and opens the Q&A tab. */
	private static MainActivity openQuestionTab(String phone) {
		ApiServer server = AppTestSupport.server();
		if (server.member(phone) == null) {
			server.store().createMember(phone).password = "qa" + phone;
		}
		return startOnQuestionTab(phone);
	}

	private static List<Map<String, Object>> questionsOf(Member m) {
		return AppTestSupport.server().store().rows("questions", m.id);
	}

	@Test
	public void asksAQuestionThatTheFeedShows() throws Exception {
		// no one has asked yet: an empty feed, under the header; the other tests' questions come back after the tap
		List<Map<String, Object>> questions = AppTestSupport.server().store().table("questions");
		List<Map<String, Object>> asked = new java.util.ArrayList<>(questions);
		questions.clear();
		MainActivity main;
		try {
			main = openQuestionTab("13800110001");
			// a good load with no question: no blank guide box, no 全部攻略 that starts nothing (the header waits for its data)
			int[] boxes = {R.id.first_category, R.id.second_category, R.id.third_category, R.id.fourth_category};
			int[] names = {R.id.first_category_title, R.id.second_category_title, R.id.third_category_title, R.id.fourth_category_title};
			for (int i = 0; i < boxes.length; i++) {
				android.view.View box = main.findViewById(boxes[i]);
				String name = ((android.widget.TextView) main.findViewById(names[i])).getText().toString();
				assertTrue(i + " " + name, !box.isShown() || !name.isEmpty() && box.hasOnClickListeners());
			}
			AppTestSupport.click(main.findViewById(R.id.btn_ask));
		} finally {
			questions.addAll(asked);
		}
		Member member = AppTestSupport.server().member("13800110001");
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(AskActivity.class.getName(), next.getComponent().getClassName());
		AskActivity ask = start(next);
		AppTestSupport.runUntil(() -> false);
		((EditText) ask.findViewById(R.id.etAsk)).setText("发动机冷车启动有异响是怎么回事");
		AppTestSupport.click(ask.findViewById(R.id.tvRight));
		assertTrue(AppTestSupport.runUntil(() -> questionsOf(member).size() == 1));
		assertEquals("发动机冷车启动有异响是怎么回事", questionsOf(member).get(0).get("questionCtx"));
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(ask).getComponent().getClassName());
		// an answer that suggests parts (建议保养) marks the question in the feed
		String id = (String) questionsOf(member).get(0).get("id");
		post(member("13800110053"), "/newapi/answer/add", "questionId", id, "answerCtx", "先换机油看看", "partId", "part-oil", "partName", "机油");

		MainActivity again = openQuestionTab("13800110001");
		String screen = AppTestSupport.screenText(again);
		System.out.println("SCREEN " + screen);
		assertTrue(screen, screen.contains("发动机冷车启动有异响是怎么回事"));
		assertTrue(screen, screen.contains("机油"));
		android.widget.ListView feed = (android.widget.ListView) again.findViewById(R.id.lv_display);
		// the feed fills the screen under the tab's title, down to 我要提问
		android.view.View titleBar = (android.view.View) again.findViewById(R.id.iv_serach).getParent();
		int[] barAt = new int[2], feedAt = new int[2], askAt = new int[2];
		titleBar.getLocationInWindow(barAt);
		feed.getLocationInWindow(feedAt);
		again.findViewById(R.id.btn_ask).getLocationInWindow(askAt);
		assertEquals(barAt[1] + titleBar.getHeight(), feedAt[1]);
		assertEquals(askAt[1], feedAt[1] + feed.getHeight());
		// the first row's article carousel: each page as wide as the carousel, its titles readable
		android.support.v7.widget.RecyclerView carousel = (android.support.v7.widget.RecyclerView) row(feed, 0).findViewById(R.id.rcl_carousel_pager);
		assertTrue(AppTestSupport.runUntil(() -> carousel.getChildCount() > 0));
		android.view.View page = carousel.getChildAt(0);
		assertEquals(carousel.getWidth(), page.getWidth());
		String title = ((android.widget.TextView) page.findViewById(R.id.first_title_view)).getText().toString();
		assertTrue(title, List.of("保养周期怎么定", "夏季用车提醒", "二手车估价").contains(title));
		int at = 0;
		while (!id.equals(((com.landeza.car.entitys.Question) feed.getAdapter().getItem(at)).getId())) at++;
		assertEquals(android.view.View.VISIBLE, row(feed, at).findViewById(R.id.tv_maintenance_tag).getVisibility());
		AppTestSupport.rowFits(feed, at); // the question's row (with the carousel when it is the newest) fits within the feed
		// each question's 查看问题 opens it
		android.view.View open = row(feed, at).findViewById(R.id.iv_question_icon);
		assertEquals("查看问题", QuestionTab.wordOver(open));
		AppTestSupport.click(open);
		Intent opened = AppTestSupport.nextStarted(again);
		assertEquals(com.landeza.car.activity.group.TroubleInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(id, ((com.landeza.car.entitys.Question) opened.getSerializableExtra("question")).getId());

		// another member asks; a pull on the feed brings his question to its top
		post(member("13800110054"), "/newapi/question/add", "questionCtx", "仪表盘的胎压灯一直亮着");
		feed.setSelection(0);
		pullDown(again.findViewById(R.id.pull_refresh));
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(again).contains("仪表盘的胎压灯一直亮着")));
		assertEquals("仪表盘的胎压灯一直亮着", ((com.landeza.car.entitys.Question) feed.getAdapter().getItem(0)).getQuestionCtx());
	}

	/** A finger pulling the view down from its top, well past its refresh offset, and letting go. */
	private static void pullDown(android.view.View view) {
		long t = android.os.SystemClock.uptimeMillis();
		int[][] steps = {{android.view.MotionEvent.ACTION_DOWN, 10}, {android.view.MotionEvent.ACTION_MOVE, 40},
				{android.view.MotionEvent.ACTION_MOVE, 400}, {android.view.MotionEvent.ACTION_UP, 400}};
		for (int[] step : steps) {
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, step[0], view.getWidth() / 2f, step[1], 0));
		}
	}

	/** A car of the member as the server keeps it (the car area's table), before the member logs in. */
	private static void giveCar(String phone) {
		Member m = member(phone);
		ApiServer server = AppTestSupport.server();
		String id = server.store().newId();
		server.store().table("cars").add(new java.util.LinkedHashMap<>(Map.of("id", id, "carId", id, "memberId", m.id,
				"plate", "粤-B12345", "brand", "大众", "sery", "速腾", "seryId", "sery-1", "mileage", 32000, "isDefault", 1)));
	}

	private static android.view.View row(android.widget.ListView list, int position) {
		return AppTestSupport.row(list, position);
	}

	/** The view that reads the word, in the view or its children; null when none does. */
	private static android.view.View byWord(android.view.View view, String word) {
		if (view instanceof android.widget.TextView && word.equals(((android.widget.TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			android.view.View found = byWord(((android.view.ViewGroup) view).getChildAt(i), word);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void asksWithCarTagsAndAnInvitedMaster() {
		giveCar("13800110003");
		MainActivity main = openQuestionTab("13800110003");
		Member member = AppTestSupport.server().member("13800110003");
		assertTrue(main.findViewById(R.id.pull_refresh).getHeight() > 0); // the feed keeps room above 我要提问
		AppTestSupport.click(main.findViewById(R.id.btn_ask));
		AskActivity ask = start(AppTestSupport.nextStarted(main));
		AppTestSupport.runUntil(() -> false);
		assertEquals("粤-B12345", ((android.widget.TextView) ask.findViewById(R.id.tvPlate)).getText().toString());

		AppTestSupport.click(ask.findViewById(R.id.llAddTags));
		org.robolectric.shadows.ShadowActivity.IntentForResult forTags = shadowOf(ask).getNextStartedActivityForResult();
		SelectTagAskActivity tags = start(forTags.intent);
		android.widget.ListView tagList = (android.widget.ListView) tags.findViewById(R.id.tag_list);
		int hot = ((List<?>) AppTestSupport.server().store().dictionary("question_data.json", "tags")).size();
		assertTrue(AppTestSupport.runUntil(() -> tagList.getAdapter().getCount() == 1 + hot)); // the car's series, then the hot tags
		AppTestSupport.click(row(tagList, 2)); // 刹车
		AppTestSupport.click(tags.findViewById(R.id.btn_right));
		shadowOf(ask).receiveResult(forTags.intent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());

		AppTestSupport.click(ask.findViewById(R.id.llAskInviteMaster));
		org.robolectric.shadows.ShadowActivity.IntentForResult forMasters = shadowOf(ask).getNextStartedActivityForResult();
		SelectMasterAskActivity masters = start(forMasters.intent);
		android.widget.ListView masterList = (android.widget.ListView) masters.findViewById(R.id.master_list);
		assertTrue(AppTestSupport.runUntil(() -> masterList.getAdapter() != null && masterList.getAdapter().getCount() >= 3));
		assertEquals("搜索师傅的名字", String.valueOf(((EditText) masters.findViewById(R.id.search_input)).getHint()));
		// the masters take the rest of the screen, below the search bar
		android.view.View content = masters.findViewById(android.R.id.content);
		int[] listAt = new int[2], contentAt = new int[2];
		masterList.getLocationInWindow(listAt);
		content.getLocationInWindow(contentAt);
		assertEquals(contentAt[1] + content.getHeight(), listAt[1] + masterList.getHeight());
		// 李师傅, the first of the masters the server knows, after the rows before them, with his page's counts of his
		// answers: shown as the screen opens, without scrolling the list
		int liAt = masterList.getAdapter().getCount() - ((java.util.List<?>) AppTestSupport.server().store().dictionary("masters.json")).size();
		assertEquals(0, masterList.getFirstVisiblePosition());
		android.view.View li = masterList.getChildAt(liAt);
		assertNotNull(AppTestSupport.screenText(masters), li);
		assertTrue(li.getBottom() <= masterList.getHeight());
		List<Map<String, Object>> answers = AppTestSupport.server().store().rows("answers", member("13800110090").id);
		assertEquals("回答数：" + answers.size(), ((android.widget.TextView) li.findViewById(R.id.tv_master_answer_num)).getText().toString());
		assertEquals("被采纳：" + answers.stream().filter(a -> "1".equals(String.valueOf(a.get("isAdopted")))).count(),
				((android.widget.TextView) li.findViewById(R.id.tv_master_replynum)).getText().toString());
		AppTestSupport.click(li);
		// the invited master's slot, with its 移除; removing him and inviting him again
		android.widget.TextView slot = (android.widget.TextView) masters.findViewById(R.id.slot0_name);
		assertTrue(AppTestSupport.runUntil(() -> "李师傅".equals(slot.getText().toString())));
		assertEquals("移除", QuestionTab.wordOver(masters.findViewById(R.id.slot0_remove)));
		AppTestSupport.click(masters.findViewById(R.id.slot0_remove));
		assertTrue(AppTestSupport.runUntil(() -> !masters.findViewById(R.id.master_container).isShown()));
		AppTestSupport.click(row(masterList, liAt));
		assertTrue(AppTestSupport.runUntil(() -> masters.findViewById(R.id.master_container).isShown()));
		assertEquals("李师傅", slot.getText().toString());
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
	public void keepsTheCarsTagWithoutReportingItRemoved() {
		giveCar("13800110062");
		MainActivity main = openQuestionTab("13800110062");
		Member member = AppTestSupport.server().member("13800110062");
		AppTestSupport.click(main.findViewById(R.id.btn_ask));
		AskActivity ask = start(AppTestSupport.nextStarted(main));
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.click(ask.findViewById(R.id.llAddTags));
		SelectTagAskActivity tags = start(shadowOf(ask).getNextStartedActivityForResult().intent);
		android.widget.ListView tagList = (android.widget.ListView) tags.findViewById(R.id.tag_list);
		assertTrue(AppTestSupport.runUntil(() -> tagList.getAdapter().getCount() > 1));
		AppTestSupport.click(row(tagList, 0)); // the car's series, which stays chosen
		assertTrue(((android.widget.CheckBox) row(tagList, 0).findViewById(R.id.tag_selector)).isChecked());
		assertEquals("1", ((android.widget.TextView) tags.findViewById(R.id.selected_count_text)).getText().toString());
		// no usage point says a tag was taken off (235-4)
		assertFalse(AppTestSupport.runUntil(() -> AppTestSupport.server().store().rows("logs", member.id).stream()
				.anyMatch(l -> "235-4".equals(l.get("pointKey")))));
	}

	@Test
	public void searchesQuestionsByText() throws Exception {
		Member other = AppTestSupport.server().store().createMember("13800110004");
		post(other, "/newapi/question/add", "questionCtx", "空调不制冷，出风口只有热风");
		post(other, "/newapi/question/add", "questionCtx", "轮胎鼓包还能继续开吗");
		// an answer that suggests parts marks the question in the results (已提交维修)
		post(member("13800110053"), "/newapi/answer/add", "questionId", (String) questionsOf(other).get(0).get("id"),
				"answerCtx", "先查冷媒", "partId", "part-oil", "partName", "机油");
		MainActivity main = openQuestionTab("13800110005");
		AppTestSupport.click(main.findViewById(R.id.iv_serach));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		SearchActivity search = start(next);
		AppTestSupport.runUntil(() -> false);
		// under the (empty) history, the server's first six hot tags, each reading its word
		List<?> tags = (List<?>) AppTestSupport.server().store().dictionary("question_data.json", "tags");
		List<String> words = tags.stream().map(t -> String.valueOf(((Map<?, ?>) t).get("content"))).toList();
		List<String> seen = new java.util.ArrayList<>(hotTags(search));
		assertEquals(words.subList(0, 6), seen);
		for (int tap = 0; tap < 2; tap++) { // 换一批, then the refresh icon beside it, each brings six other tags of the server's
			AppTestSupport.click(search.findViewById(tap == 0 ? R.id.tv_refresh_text : R.id.tv_search_refresh));
			AppTestSupport.runUntil(() -> java.util.Collections.disjoint(seen, hotTags(search)));
			List<String> batch = hotTags(search);
			assertTrue(seen + " then " + batch, java.util.Collections.disjoint(seen, batch) && words.containsAll(batch));
			seen.addAll(batch);
		}
		EditText text = (EditText) search.findViewById(R.id.et_search_content);
		text.setText("空调");
		text.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
		// the results, not the hints (which also hold the question's words): their list shows the question under its header
		android.widget.ListView results = (android.widget.ListView) search.findViewById(R.id.search_result_list);
		assertTrue(AppTestSupport.runUntil(() -> results.isShown() && results.getCount() > 1 && AppTestSupport.screenText(search).contains("空调不制冷")));
		String screen = AppTestSupport.screenText(search);
		assertTrue(screen, !screen.contains("轮胎鼓包"));
		android.widget.TextView marked = (android.widget.TextView) row(results, 1) // under the header
				.findViewById(R.id.tvQuestionAuthorMaintenanceBadge);
		assertTrue(marked.isShown());
		assertEquals("已提交维修", marked.getText().toString());
		// a row takes a few lines of the list: the asker, the question, then its time
		android.view.View hit = row(results, 1);
		assertTrue(hit.getHeight() + " of " + results.getHeight(), hit.getHeight() * 2 < results.getHeight());
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(hit, R.id.tvQuestionAuthorName, R.id.tvQuestionContent,
				R.id.tvQuestionCreateTime);
		// one bar on top (返回, the field, 清除), then the results, 我要提问 (a new question) under them
		com.landeza.car.oldcar.AddCarByPlateTest.barRowOnTop(search, new int[] {R.id.bt_back_adv, R.id.et_search_content,
				R.id.ib_clear_search_ctx}, R.id.search_result_list);
		android.widget.TextView ask = (android.widget.TextView) search.findViewById(R.id.bt_bottom_button);
		assertEquals("我要提问", ask.getText().toString());
		com.landeza.car.oldcar.AddCarByPlateTest.inFillingOrder(search, R.id.search_result_list, R.id.bt_bottom_button);
		AppTestSupport.click(ask);
		assertEquals(AskActivity.class.getName(), AppTestSupport.nextStarted(search).getComponent().getClassName());
		assertEquals("清除", QuestionTab.wordOver(search.findViewById(R.id.ib_clear_search_ctx)));
		AppTestSupport.click(search.findViewById(R.id.ib_clear_search_ctx));
		assertEquals("", text.getText().toString());

		// the next search screen lists the search, with 删除 over its delete button, which drops it
		AppTestSupport.click(main.findViewById(R.id.iv_serach));
		SearchActivity again = start(AppTestSupport.nextStarted(main));
		android.widget.ListView history = (android.widget.ListView) again.findViewById(R.id.search_list_view);
		assertTrue(AppTestSupport.runUntil(() -> history.getAdapter() != null && history.getAdapter().getCount() > 0));
		android.view.View first = row(history, 0);
		assertEquals("空调", ((android.widget.TextView) first.findViewById(R.id.text)).getText().toString());
		AppTestSupport.rowFits(history, history.getAdapter().getCount() - 1); // the footer: the hot tags and 换一批
		android.view.View delete = first.findViewById(R.id.delete_img);
		assertEquals("删除", QuestionTab.wordOver(delete));
		AppTestSupport.click(delete);
		assertTrue(!((List<?>) AppTestSupport.field(again, "historyList")).contains("空调"));
		// a hot tag searches its word: 轮胎 lists the tyre question, not the air-con one
		AppTestSupport.click(again.findViewById(TAG_VIEWS[hotTags(again).indexOf("轮胎")]));
		assertEquals("轮胎", ((EditText) again.findViewById(R.id.et_search_content)).getText().toString());
		android.widget.ListView found = (android.widget.ListView) again.findViewById(R.id.search_result_list);
		assertTrue(AppTestSupport.runUntil(() -> found.isShown() && AppTestSupport.screenText(again).contains("轮胎鼓包")));
		assertTrue(!AppTestSupport.screenText(again).contains("空调不制冷"));

		// a search that matches nothing reads the server's words, not an error
		EditText none = (EditText) again.findViewById(R.id.et_search_content);
		none.setText("雨刮器结冰");
		int toasts = ShadowToast.shownToastCount();
		none.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
		assertTrue(AppTestSupport.runUntil(() -> ShadowToast.shownToastCount() > toasts));
		assertEquals("没有找到与“雨刮器结冰”相关的问题", ShadowToast.getTextOfLatestToast());
	}

	private static final int[] TAG_VIEWS = {R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4, R.id.tag5, R.id.tag6};

	/** The words of the search page's six hot tags, once all six are shown with words ("(hidden)" where one is not shown). */
	private static List<String> hotTags(SearchActivity search) {
		AppTestSupport.runUntil(() -> java.util.Arrays.stream(TAG_VIEWS).allMatch(id -> search.findViewById(id).isShown()
				&& ((android.widget.TextView) search.findViewById(id)).getText().length() > 0));
		return java.util.Arrays.stream(TAG_VIEWS).mapToObj(id -> search.findViewById(id).isShown()
				? ((android.widget.TextView) search.findViewById(id)).getText().toString() : "(hidden)").toList();
	}

	@Test
	public void refusesAnEmptySearch() {
		MainActivity main = openQuestionTab("13800110006");
		AppTestSupport.click(main.findViewById(R.id.iv_serach));
		SearchActivity search = start(AppTestSupport.nextStarted(main));
		EditText text = (EditText) search.findViewById(R.id.et_search_content);
		text.setText("  ");
		text.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
		assertEquals("搜索内容不可为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listsQuestionsAboutMyCarModel() throws Exception {
		giveCar("13800110007");
		giveCar("13800110008");
		Member other = AppTestSupport.server().member("13800110007");
		String carId = (String) AppTestSupport.server().store().rows("cars", other.id).get(0).get("id");
		post(other, "/newapi/question/add", "questionCtx", "速腾的变速箱顿挫怎么处理", "carId", carId);
		post(other, "/newapi/question/add", "questionCtx", "没有选车的问题不在车型里");
		MainActivity main = openQuestionTab("13800110008");
		android.widget.ListView feed = (android.widget.ListView) main.findViewById(R.id.lv_display);
		android.view.View first = row(feed, 0);
		AppTestSupport.rowFits(feed, 0); // the carousel's row, with 我的爱车问题
		AppTestSupport.click(first.findViewById(R.id.ll_category_entry));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
		// its first load (500 ms after it opens) fails: 网络异常，点击重试; with the network back a tap loads the questions
		CategoryActivity category = QuestionPagesTest.startOfflineAndRetry(next, "速腾的变速箱顿挫");
		String screen = AppTestSupport.screenText(category);
		assertTrue(screen, !screen.contains("没有选车的问题") && !screen.contains("暂无相关问题"));
		// one bar on top: 返回, then the title; a question's row fits within the list
		com.landeza.car.oldcar.AddCarByPlateTest.barRowOnTop(category, new int[] {R.id.inc_title_iv, R.id.inc_title_txt},
				R.id.category_listview);
		assertEquals("返回", String.valueOf(category.findViewById(R.id.inc_title_iv).getContentDescription()));
		assertEquals("我的车辆问题", ((android.widget.TextView) category.findViewById(R.id.inc_title_txt)).getText().toString());
		AppTestSupport.rowFits((android.widget.ListView) category.findViewById(R.id.category_listview), 0);
		// a model no one has asked about: the list says so, over 我要提问
		AppTestSupport.server().store().rows("cars", AppTestSupport.server().member("13800110008").id).get(0).put("seryId", "sery-9");
		CategoryActivity none = start(next);
		assertTrue(AppTestSupport.screenText(none), QuestionTab.shows(none, "暂无相关问题"));
		assertTrue(none.findViewById(R.id.category_empty_text).isShown() && none.findViewById(R.id.category_ask_btn).isShown());
	}

	@Test
	public void asksWithAPhotoFromThePicker() throws Exception {
		MainActivity main = openQuestionTab("13800110009");
		Member member = AppTestSupport.server().member("13800110009");
		AppTestSupport.click(main.findViewById(R.id.btn_ask));
		AskActivity ask = start(AppTestSupport.nextStarted(main));
		android.widget.GridView pictures = (android.widget.GridView) ask.findViewById(R.id.gvPictures);
		android.widget.ImageView tile = (android.widget.ImageView) pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.img);
		assertEquals(R.drawable.add_picture, shadowOf(tile.getDrawable()).getCreatedFromResId()); // it shows the add icon
		AppTestSupport.pick(pictures, 0); // the add-picture tile
		java.lang.reflect.Field popup = AskActivity.class.getDeclaredField("actionPopup");
		popup.setAccessible(true);
		AppTestSupport.click(((android.widget.PopupWindow) popup.get(ask)).getContentView().findViewById(R.id.photo_album_button));
		org.robolectric.shadows.ShadowActivity.IntentForResult forPhotos = shadowOf(ask).getNextStartedActivityForResult();
		assertEquals(com.lling.photopicker.PhotoPickerActivity.class.getName(), forPhotos.intent.getComponent().getClassName());

		// the picker hands back a picture on the device
		java.io.File photo = new java.io.File(ask.getCacheDir(), "noise.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		java.io.File photo2 = new java.io.File(ask.getCacheDir(), "noise2.png");
		java.nio.file.Files.copy(photo.toPath(), photo2.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		java.io.File photo3 = new java.io.File(ask.getCacheDir(), "noise3.png");
		java.nio.file.Files.copy(photo.toPath(), photo3.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Intent picked = new Intent().putStringArrayListExtra("picker_result", new java.util.ArrayList<>(List.of(photo.getPath(), photo2.getPath(), photo3.getPath())));
		shadowOf(ask).receiveResult(forPhotos.intent, Activity.RESULT_OK, picked);
		AppTestSupport.runUntil(() -> false);

		// the second picture, opened in the viewer and taken out by its menu's 删除 (2/3 -> 1/2)
		AppTestSupport.pick(pictures, 1);
		org.robolectric.shadows.ShadowActivity.IntentForResult forViewer = shadowOf(ask).getNextStartedActivityForResult();
		com.landeza.car.activity.ShowQuestionPicDialog viewer = start(forViewer.intent);
		android.widget.TextView counter = (android.widget.TextView) viewer.findViewById(R.id.topbar_two_text);
		assertEquals("2/3", counter.getText().toString());
		AppTestSupport.click(viewer.findViewById(R.id.topbar_textView));
		android.view.View menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		android.view.View delete = byWord(menu, "删除");
		assertNotNull(AppTestSupport.screenText(viewer), delete);
		AppTestSupport.click(delete);
		assertEquals("1/2", counter.getText().toString());
		AppTestSupport.click(viewer.findViewById(R.id.topbar_left_icon));
		shadowOf(ask).receiveResult(forViewer.intent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
		AppTestSupport.runUntil(() -> false);

		((EditText) ask.findViewById(R.id.etAsk)).setText("底盘有异响，照片是拍到的位置");
		AppTestSupport.click(ask.findViewById(R.id.tvRight));
		AppTestSupport.runUntil(() -> questionsOf(member).size() > 1);
		assertEquals(1, questionsOf(member).size()); // one question, with the two photos kept
		String images = String.valueOf(questionsOf(member).get(0).get("images"));
		assertTrue(images, images.contains("noise.png") && images.contains("noise3.png") && !images.contains("noise2.png"));
		for (String url : images.split(",")) {
			assertTrue(new java.io.File(com.qiniu.android.StubQiniu.storeDir, url.substring(url.indexOf("upload/"))).exists());
		}
	}

	@Test
	public void deletingTheLastPictureShowsThePreviousOne() throws Exception {
		MainActivity main = openQuestionTab("13800110056");
		// the viewer on the third of three pictures, taken out by its menu's 删除 (3/3 -> 2/2)
		Intent open = new Intent(main, com.landeza.car.activity.ShowQuestionPicDialog.class)
				.putExtra("picPathList", new java.util.ArrayList<>(List.of("/a.png", "/b.png", "/c.png"))).putExtra("currentPosition", 2);
		com.landeza.car.activity.ShowQuestionPicDialog viewer = start(open);
		AppTestSupport.click(viewer.findViewById(R.id.topbar_textView));
		AppTestSupport.click(byWord(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除"));
		assertEquals("2/2", ((android.widget.TextView) viewer.findViewById(R.id.topbar_two_text)).getText().toString());
		assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.show_image_viewpager)).getCurrentItem());
	}

	@Test
	public void pagesThroughTheFeedWhileScrolling() throws Exception {
		Member other = AppTestSupport.server().store().createMember("13800110010");
		for (int i = 1; i <= 31; i++) {
			post(other, "/newapi/question/add", "questionCtx", "第" + i + "个关于保养的问题");
		}
		MainActivity main = openQuestionTab("13800110051");
		android.widget.ListView feed = (android.widget.ListView) main.findViewById(R.id.lv_display);
		assertEquals(30, feed.getAdapter().getCount()); // the first page, newest first
		assertEquals("第31个关于保养的问题", ((com.landeza.car.entitys.Question) feed.getAdapter().getItem(0)).getQuestionCtx());
		AppTestSupport.rowFits(feed, 1); // a question's row fits within the feed
		feed.setSelection(21); // nine rows before the end the next page is fetched
		for (int i = 0; i < 50 && feed.getAdapter().getCount() <= 30; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(20);
		}
		// the second page follows (other tests' older questions may follow it on the same server)
		assertTrue(feed.getAdapter().getCount() > 30);
		assertEquals("第1个关于保养的问题", ((com.landeza.car.entitys.Question) feed.getAdapter().getItem(30)).getQuestionCtx());
	}

	@Test
	public void remindsOfOpenQuestionsBeforeAskingAgain() throws Exception {
		Member member = AppTestSupport.server().store().createMember("13800110052");
		member.password = "qa13800110052";
		post(member, "/newapi/question/add", "questionCtx", "机油尺上的刻度怎么看才对");
		post(member, "/newapi/question/add", "questionCtx", "防冻液的颜色变浅了要换吗");
		// both were asked over a day ago and are still open
		questionsOf(member).forEach(q -> q.put("createTime", "2020-01-01 08:00:00"));
		MainActivity main = openQuestionTab("13800110052");
		AppTestSupport.click(main.findViewById(R.id.btn_ask));
		AskActivity ask = start(AppTestSupport.nextStarted(main));
		// the reminder, not a dialog the screen showed before it
		assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.question_title) != null));
		android.app.Dialog reminder = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals("您有2个问题还未结束", ((android.widget.TextView) reminder.findViewById(R.id.question_title)).getText().toString());
		assertEquals("防冻液的颜色变浅了要换吗", ((android.widget.TextView) reminder.findViewById(R.id.question_first_question)).getText().toString());
		AppTestSupport.click(reminder.findViewById(R.id.dialog_button_1)); // 查看我的问题
		Intent next = AppTestSupport.nextStarted(ask);
		assertEquals(com.landeza.car.activity.group.QuestionAnswerListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(member.id, next.getStringExtra("targetId"));
	}

	@Test
	public void asksAboutTheCarPickedWhenNoneWasChosen() {
		MainActivity main = openQuestionTab("13800110055");
		giveCar("13800110055"); // known to the server, not yet to the app
		AppTestSupport.click(main.findViewById(R.id.btn_ask));
		AskActivity ask = start(AppTestSupport.nextStarted(main));
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.click(ask.findViewById(R.id.llAddCar));
		org.robolectric.shadows.ShadowActivity.IntentForResult forCar = shadowOf(ask).getNextStartedActivityForResult();
		Activity cars = start(forCar.intent);
		AppTestSupport.click(cars.findViewById(R.id.tv_right));
		shadowOf(ask).receiveResult(forCar.intent, Activity.RESULT_OK, shadowOf(cars).getResultIntent());
		((EditText) ask.findViewById(R.id.etAsk)).setText("空调制冷效果变差需要加氟吗");
		AppTestSupport.click(ask.findViewById(R.id.tvRight));
		Member member = AppTestSupport.server().member("13800110055");
		assertTrue(AppTestSupport.runUntil(() -> questionsOf(member).size() == 1));
		assertEquals(AppTestSupport.server().store().rows("cars", member.id).get(0).get("id"), questionsOf(member).get(0).get("carId"));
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
