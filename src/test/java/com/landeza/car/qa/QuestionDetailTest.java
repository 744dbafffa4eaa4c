/*
 * Robolectric tests for a question's page, TroubleInfoActivity, and the screens it opens:
 * AnswerActivity, TroubleProjectActivity, ChartActivity, the reservation and the user page. Each
 * test first seeds questions, answers and chat lines through post() as the members involved. It
 * then opens the page as the asker or another member through QuestionTab's helpers and checks two
 * things: what is shown, and the store's rows. The maps from newest() are the store's live rows,
 * so the server's later updates (answerNum, isAdopted, isClosed) can be read from them without
 * fetching again. Some tests point Constant.apiHost at a refusing or silent port to force load
 * failures, then call AppTestSupport.server() before tapping retry.
 */
package com.landeza.car.qa;

import static com.landeza.car.qa.QuestionTab.giveCar;
import static com.landeza.car.qa.QuestionTab.member;
import static com.landeza.car.qa.QuestionTab.openQuestion;
import static com.landeza.car.AppTestSupport.post;
import static com.landeza.car.qa.QuestionTab.rows;
import static com.landeza.car.qa.QuestionTab.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.group.AnswerActivity;
import com.landeza.car.activity.group.ChartActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.group.TroubleProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import apiserver.Member;

/** A question's page: reading, collecting, managing it, answering and chatting. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

	/** The texts of the answer row at the position (row 0 of the list is the question). */
	private static String answerText(TroubleInfoActivity info, int answer) {
		// The list's row 0 is the question, so answer n is adapter position n + 1.
		ListView list = (ListView) info.findViewById(R.id.list_view);
		// An empty result, rather than an exception, lets runUntil poll this while the list is
		// unbound or still short. For example, answer 0 needs a count of at least 2: the question
		// row plus one answer.
		if (list.getAdapter() == null || list.getAdapter().getCount() <= answer + 1) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		// The texts of every visible TextView in the row are joined in depth-first order, each
		// followed by " | ".
		texts(AppTestSupport.row(list, answer + 1), out);
		return out.toString();
	}

	/**
	 * Walks the view tree depth-first and appends the text of each visible TextView, including
	 * EditText and Button subclasses.
	 */
	private static void texts(View view, StringBuilder out) {
		// A view that is GONE or INVISIBLE is skipped together with all its children, so hidden
		// labels never reach the result.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof android.widget.TextView) {
			// Every text gets a trailing " | ", so a single visible text comes out as "text | ",
			// as the assertion on the note expects.
			out.append(((android.widget.TextView) view).getText()).append(" | ");
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				texts(((android.view.ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/**
	 * Reads the activity's named field through AppTestSupport.field and casts it to PopupWindow,
	 * so a field of another type fails with a ClassCastException.
	 */
	private static PopupWindow popup(Activity activity, String field) {
		return (PopupWindow) AppTestSupport.field(activity, field);
	}

	/** The member's newest row of the table, the one this run made: a rerun (surefire's) finds the earlier runs' rows before it. */
	private static Map<String, Object> newest(String table, Member m) {
		// The last row is taken, so the store must keep its rows in insertion order for this to be
		// the one just made.
		List<Map<String, Object>> all = rows(table, m);
		// With no rows for the member, get(-1) throws IndexOutOfBoundsException.
		return all.get(all.size() - 1);
	}

	/** The member's rows of the table on the question (an earlier run's rows are on its own question). */
	private static List<Map<String, Object>> rowsOn(String table, Member m, Map<String, Object> question) {
		// Keeps the rows whose questionId equals the question's id. The comparison is made on
		// question.get("id"), so a question map without an id throws NullPointerException.
		return rows(table, m).stream().filter(r -> question.get("id").equals(r.get("questionId"))).collect(java.util.stream.Collectors.toList());
	}

	@Test
	public void answersAQuestionWithAPartAndTheAskerSeesIt() throws Exception {
		// The asker posts the question through the API, so the page under test only reads it.
		Member asker = member("13800110011");
		post(asker, "/newapi/question/add", "questionCtx", "仪表盘机油灯亮了还能开吗");
		Map<String, Object> question = newest("questions", asker);
		Member master = member("13800110012");

		// The page is opened as the second member, who is not the asker and so is offered 我来回答.
		TroubleInfoActivity info = openQuestion("13800110012", 0);
		// The screen text is passed as the message so that a failure shows what was on screen.
		assertTrue(AppTestSupport.screenText(info), AppTestSupport.screenText(info).contains("仪表盘机油灯亮了还能开吗"));
		assertTrue(info.findViewById(R.id.ll_ask_layout).isShown()); // 我来回答, for a viewer who may answer
		AppTestSupport.click(info.findViewById(R.id.btn_trouble_question));
		Intent next = AppTestSupport.nextStarted(info);
		assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
		// start() creates the activity from the captured intent; nextStarted alone only records
		// the launch.
		AnswerActivity answer = start(next);
		((EditText) answer.findViewById(R.id.et_answer_content)).setText("机油压力不足，先停车检查油位再补加机油");
		AppTestSupport.click(answer.findViewById(R.id.tv_right_button));
		next = AppTestSupport.nextStarted(answer);
		assertEquals(TroubleProjectActivity.class.getName(), next.getComponent().getClassName());
		// the parts first fail to load (the network is down): the title bar stays, 加载失败，点击重试 shows and reloads them
		com.landeza.car.action.Constant.apiHost = "http://127.0.0.1:9";
		TroubleProjectActivity parts = start(next);
		View retry = parts.findViewById(R.id.error_frame);
		// Waits until the failed load has shown the error frame.
		assertTrue(AppTestSupport.runUntil(retry::isShown));
		assertTrue(AppTestSupport.screenText(parts), AppTestSupport.screenText(parts).contains("加载失败，点击重试"));
		// Checks that the title bar is laid out above the error frame rather than covered by it.
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(parts, R.id.title_bar, R.id.error_frame);
		assertTrue(parts.findViewById(R.id.top_title).isShown());
		// Called before the retry tap so the app points at the test server again; its return value
		// is not needed.
		AppTestSupport.server();
		AppTestSupport.click(retry);
		ListView partList = (ListView) parts.findViewById(R.id.troubl_part_list);
		// The test server returns three parts, which fill the list once the retry succeeds.
		assertTrue(AppTestSupport.runUntil(() -> partList.getAdapter().getCount() == 3));
		assertTrue(!retry.isShown() && partList.isShown());
		// Selects the first part, which is part-oil (机油) according to the stored answer checked
		// below.
		AppTestSupport.click(AppTestSupport.row(partList, 0));
		AppTestSupport.click(parts.findViewById(R.id.top_right_text));
		// Waits until exactly one answer by the master exists on this question; the submit and the
		// server write complete asynchronously.
		assertTrue(AppTestSupport.runUntil(() -> rowsOn("answers", master, question).size() == 1));
		assertTrue(AppTestSupport.runUntil(() -> "回答成功".equals(ShadowToast.getTextOfLatestToast())));
		Map<String, Object> stored = rowsOn("answers", master, question).get(0);
		assertEquals("机油压力不足，先停车检查油位再补加机油", stored.get("answerCtx"));
		// The selected parts are stored as a list of maps, compared here through their
		// String.valueOf form.
		assertEquals("[{partId=part-oil, partName=机油}]", String.valueOf(stored.get("maintance")));
		// The count is held as a string, and question is the live row, so this sees the server's
		// increment.
		assertEquals("1", question.get("answerNum"));

		// Reopens the page as the asker to check how his own question looks with an answer.
		TroubleInfoActivity mine = openQuestion("13800110011", 0);
		assertTrue(AppTestSupport.runUntil(() -> answerText(mine, 0).contains("先停车检查油位")));
		// the asker is not offered 我来回答; his open question's note (trouble_show_empty) stands clear of the answer rows
		assertTrue(!mine.findViewById(R.id.ll_ask_layout).isShown());
		View note = mine.findViewById(R.id.trouble_show_empty);
		StringBuilder word = new StringBuilder();
		texts(note, word);
		assertEquals("师傅们正在解答您的问题，看到满意的回答请点“采纳” | ", word.toString());
		View rows = mine.findViewById(R.id.list_view);
		// getLocationInWindow fills x at index 0 and y at index 1; only y is compared.
		int[] list = new int[2], at = new int[2];
		rows.getLocationInWindow(list);
		note.getLocationInWindow(at);
		// The note must lie wholly below or wholly above the list. For example, with the list at
		// y=100 and 400 high, the note must start at 500 or lower, or end at 100 or higher.
		assertTrue("rows at " + list[1] + "+" + rows.getHeight() + ", the note at " + at[1] + "+" + note.getHeight(), rows.isShown()
				&& note.getHeight() > 0 && (at[1] >= list[1] + rows.getHeight() || at[1] + note.getHeight() <= list[1]));
	}

	@Test
	public void collectsAQuestion() throws Exception {
		Member asker = member("13800110013");
		post(asker, "/newapi/question/add", "questionCtx", "雨刮器刮不干净要换哪种");
		Map<String, Object> question = newest("questions", asker);
		Member reader = member("13800110014");
		TroubleInfoActivity info = openQuestion("13800110014", 0);
		// a question without pictures: no blank picture rows between its words and its tags
		assertTrue(AppTestSupport.runUntil(info.findViewById(R.id.tv_trouble_content)::isShown));
		assertTrue(!info.findViewById(R.id.ll_question_img_first).isShown() && !info.findViewById(R.id.ll_question_img_two).isShown());
		// The top-right button opens the menu held in the private attributePopup field.
		AppTestSupport.click(info.findViewById(R.id.top_right));
		PopupWindow menu = popup(info, "attributePopup");
		assertNotNull(menu);
		AppTestSupport.click(menu.getContentView().findViewById(R.id.share_collect));
		// Collecting writes one collections row on this question for the reader; the toast follows
		// that write.
		assertTrue(AppTestSupport.runUntil(() -> rowsOn("collections", reader, question).size() == 1));
		assertTrue(AppTestSupport.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
	}

	/** The bound view of an answer row, as the list shows it (row 0 is the question). */
	private static View answerRow(TroubleInfoActivity info, int answer) {
		// As in answerText, position answer + 1 skips the question row.
		ListView list = (ListView) info.findViewById(R.id.list_view);
		return AppTestSupport.row(list, answer + 1);
	}

	/**
	 * Clicks the given button in the newest dialog. The assertNotNull makes a missing dialog fail
	 * plainly instead of with a NullPointerException.
	 */
	private static void choose(int button) {
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		AppTestSupport.click(dialog.findViewById(button));
	}

	@Test
	public void adoptsAnAnswer() throws Exception {
		Member asker = member("13800110015");
		post(asker, "/newapi/question/add", "questionCtx", "发动机抖动是不是点火线圈坏了");
		Map<String, Object> question = newest("questions", asker);
		Member answerer = member("13800110016");
		// post() takes its form fields as alternating name and value arguments after the path.
		post(answerer, "/newapi/answer/add", "questionId", (String) question.get("id"), "answerMemberId", answerer.id, "answerCtx", "先读故障码，多半是某缸失火");
		Map<String, Object> answer = newest("answers", answerer);

		// the feed's question opened with the network down: 加载失败，点击重试 shows once the loads failed, not while they are out
		// (a port that takes them and answers nothing holds them out; closed, it refuses them)
		Intent toInfo = QuestionTab.tapQuestion("13800110015", 0);
		TroubleInfoActivity info;
		// Port 0 takes a free port, and the backlog of 50 holds connections that are never
		// accepted. While the socket is open, the loads stay pending; closing it at the end of the
		// try makes them fail.
		try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
			com.landeza.car.action.Constant.apiHost = "http://127.0.0.1:" + silent.getLocalPort();
			info = start(toInfo);
			// Right after start the loads are still pending, so the error frame must not show yet.
			assertTrue(!info.findViewById(R.id.error_frame).isShown());
		}
		View retry = info.findViewById(R.id.error_frame);
		// the retry once the answers' load has failed too (canLoadAnswers back), or it holds the tap's reload back
		assertTrue(AppTestSupport.runUntil(() -> retry.isShown() && (Boolean) AppTestSupport.field(info, "canLoadAnswers")));
		assertTrue(AppTestSupport.screenText(info), AppTestSupport.screenText(info).contains("加载失败，点击重试"));
		// a tap with the network back loads the question and its answer, and the retry hides
		AppTestSupport.server();
		AppTestSupport.click(retry);
		assertTrue(AppTestSupport.runUntil(() -> answerText(info, 0).contains("多半是某缸失火")));
		// the answer and the question (row 0) each fit the list whole, the bottom bar taking its share
		AppTestSupport.rowsFit((ListView) info.findViewById(R.id.list_view));
		assertTrue(AppTestSupport.screenText(info), !retry.isShown() && AppTestSupport.screenText(info).contains("发动机抖动是不是点火线圈坏了"));
		// The ll_following area of the answer row starts adoption and asks for confirmation.
		AppTestSupport.click(answerRow(info, 0).findViewById(R.id.ll_following));
		choose(R.id.dialogButtonRight); // 是
		// String.valueOf accepts isAdopted whether it is stored as a number or a string.
		assertTrue(AppTestSupport.runUntil(() -> "1".equals(String.valueOf(answer.get("isAdopted")))));
		// the server marks the question just after the answer
		assertTrue(AppTestSupport.runUntil(() -> Integer.valueOf(1).equals(question.get("isAdoptedAnswer"))));
	}

	@Test
	public void summonsMastersAgainThenClosesTheQuestion() throws Exception {
		Member asker = member("13800110017");
		post(asker, "/newapi/question/add", "questionCtx", "新车磨合期需要注意什么呢");
		Map<String, Object> question = newest("questions", asker);
		Member answerer = member("13800110020");
		post(answerer, "/newapi/answer/add", "questionId", (String) question.get("id"),
				"answerMemberId", answerer.id, "answerCtx", "前三千公里不要急加速");
		// with an answer, the asker's bar offers to summon again or to end the question
		TroubleInfoActivity info = openQuestion("13800110017", 0);
		// tv_finish only shows once the asker's page has loaded with an answer.
		assertTrue(AppTestSupport.runUntil(() -> info.findViewById(R.id.tv_finish).isShown()));
		AppTestSupport.click(info.findViewById(R.id.tv_finish)); // 再次召唤
		// the app's notice (牛人正火速赶来) comes after the server's flag; the cancel dialog must come after it
		assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.landeza.car.widget.DialogStyle3));
		// assertEquals boxes 1 to Integer, so the flag must be an Integer 1 by the time
		// DialogStyle3 is shown.
		assertEquals(1, question.get("isSummon"));
		AppTestSupport.click(info.findViewById(R.id.tv_delete)); // 取消提问
		// btn_left confirms the cancel dialog; the question is then closed on the server.
		choose(R.id.btn_left);
		assertTrue(AppTestSupport.runUntil(() -> Integer.valueOf(1).equals(question.get("isClosed"))));
	}

	@Test
	public void answererEditsThenDeletesHisAnswer() throws Exception {
		Member asker = member("13800110018");
		post(asker, "/newapi/question/add", "questionCtx", "刹车踩下去有吱吱的声音");
		Map<String, Object> question = newest("questions", asker);
		Member answerer = member("13800110019");
		// Four pictures on the refusing port: they cannot load, but they still give the edit
		// screen four tiles.
		post(answerer, "/newapi/answer/add", "questionId", (String) question.get("id"), "answerMemberId", answerer.id, "answerCtx", "刹车片到极限了，该换了",
				"images", "http://127.0.0.1:9/b1.png,http://127.0.0.1:9/b2.png,http://127.0.0.1:9/b3.png,http://127.0.0.1:9/b4.png");

		TroubleInfoActivity info = openQuestion("13800110019", 0);
		assertTrue(AppTestSupport.runUntil(() -> answerText(info, 0).contains("该换了")));
		// The edit container of the answerer's own answer opens AnswerActivity with that answer
		// filled in.
		AppTestSupport.click(answerRow(info, 0).findViewById(R.id.edit_answer_container));
		AnswerActivity edit = start(AppTestSupport.nextStarted(info));
		// one bar (back, 回答, 下一步) on top; the question, the four pictures in a row and the answer field fit the window
		com.landeza.car.oldcar.AddCarByPlateTest.barRowOnTop(edit, new int[] {R.id.iv_title_back, R.id.tv_title, R.id.tv_right_button},
				R.id.tv_answer_question, R.id.horizontalScrollView1, R.id.et_answer_content);
		// Checks that the question, the pictures and the field appear in that top-to-bottom order.
		com.landeza.car.oldcar.AddCarByPlateTest.inFillingOrder(edit, R.id.tv_answer_question, R.id.horizontalScrollView1, R.id.et_answer_content);
		View field = edit.findViewById(R.id.et_answer_content);
		int[] at = new int[2];
		field.getLocationInWindow(at);
		// The field's bottom edge must not pass the decor view's height, so the whole field is
		// inside the window.
		assertTrue("answer field at " + at[1] + ", " + field.getHeight() + " high", field.getHeight() > 0
				&& at[1] + field.getHeight() <= edit.getWindow().getDecorView().getHeight());
		EditText text = (EditText) edit.findViewById(R.id.et_answer_content);
		assertEquals("刹车片到极限了，该换了", text.getText().toString());
		text.setText("刹车片到极限了，连同刹车盘一起检查");
		// a photo added through the blank tile joins the four pictures: five, then the blank tile
		android.widget.LinearLayout tiles = (android.widget.LinearLayout) edit.findViewById(R.id.ll_container_images);
		// The last tile is the blank one, whose image view opens the photo popup.
		AppTestSupport.click(tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.iv_item_view));
		java.io.File photo = new java.io.File(edit.getCacheDir(), "pads.jpg");
		// A seven-byte file in the cache directory is what the picker result will name.
		java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3});
		// photoPopup is private, so reflection is used to reach its album button.
		java.lang.reflect.Field popup = AnswerActivity.class.getDeclaredField("photoPopup");
		popup.setAccessible(true);
		AppTestSupport.click(((PopupWindow) popup.get(edit)).getContentView().findViewById(R.id.photo_album_button));
		// Delivers RESULT_OK to the picker request that was just started, with the file's path
		// under picker_result.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("picker_result", new java.util.ArrayList<>(List.of(photo.getPath()))));
		// runUntil with a condition that never holds just runs the looper to its limit, so the new
		// tile can be added; the result is ignored.
		AppTestSupport.runUntil(() -> false);
		// Six tiles: the four pictures, the added photo and the blank tile at the end.
		assertEquals(6, tiles.getChildCount());
		AppTestSupport.click(edit.findViewById(R.id.tv_right_button));
		// 下一步 leads to the parts screen, where submitting saves the edit.
		TroubleProjectActivity parts = start(AppTestSupport.nextStarted(edit));
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.click(parts.findViewById(R.id.top_right_text));
		assertTrue(AppTestSupport.runUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
		// The edited text replaces the stored answerCtx on the same row; no second answer is
		// created.
		assertEquals("刹车片到极限了，连同刹车盘一起检查", rowsOn("answers", answerer, question).get(0).get("answerCtx"));

		TroubleInfoActivity again = openQuestion("13800110019", 0);
		assertTrue(AppTestSupport.runUntil(() -> answerText(again, 0).contains("连同刹车盘")));
		// delete_container is offered only on the viewer's own answer; btn_left then confirms the
		// delete.
		AppTestSupport.click(answerRow(again, 0).findViewById(R.id.delete_container));
		choose(R.id.btn_left);
		// the server removes the answer, then counts; the app's answer comes after both
		assertTrue(AppTestSupport.runUntil(() -> "删除答案成功".equals(ShadowToast.getTextOfLatestToast())));
		// No rows remain for this answerer on this question.
		assertTrue(rowsOn("answers", answerer, question).isEmpty());
		// The count falls back to "0" on the live question row.
		assertEquals("0", question.get("answerNum"));
	}

	@Test
	public void chatsWithTheMasterAdoptsHisAnswerAndBooksHim() throws Exception {
		Member asker = member("13800110021");
		// The car's id is returned so the question can name it and the reservation intent can be
		// checked against it.
		String carId = giveCar(asker, "粤-B54321");
		post(asker, "/newapi/question/add", "questionCtx", "保养后发动机声音变大了正常吗", "carId", carId);
		Map<String, Object> question = newest("questions", asker);
		String questionId = (String) question.get("id");
		Member master = member("13800110090"); // 李师傅 in masters.json
		post(master, "/newapi/answer/add", "questionId", questionId, "answerMemberId", master.id, "answerCtx", "可能是机油标号不对，建议到店检查");
		Map<String, Object> answer = newest("answers", master);
		post(master, "/newapi/answerAsk/add", "answerId", (String) answer.get("id"), "questionId", questionId, "askCtx", "换的是什么机油？");
		// The master's chat line sets isRed on the question to "1" before the asker opens it.
		assertEquals("1", question.get("isRed"));

		TroubleInfoActivity info = openQuestion("13800110021", 0);
		assertTrue(AppTestSupport.runUntil(() -> answerText(info, 0).contains("换的是什么机油")));
		// This second line is posted after the page has loaded, so only the chat screen can show
		// it.
		post(master, "/newapi/answerAsk/add", "answerId", (String) answer.get("id"), "questionId", questionId, "askCtx", "多少公里换的？");
		List<Map<String, Object>> lines = rowsOn("answerAsks", master, question);
		// Both lines now carry the same createTime, so the chat must show two lines whose
		// timestamps are equal.
		lines.get(1).put("createTime", lines.get(0).get("createTime")); // both sent within the same second
		ListView answers = (ListView) info.findViewById(R.id.list_view);
		// Position 1 is the first answer row; tapping it opens ChartActivity.
		AppTestSupport.pick(answers, 1); // the asker taps the answer
		Intent next = AppTestSupport.nextStarted(info);
		assertEquals(ChartActivity.class.getName(), next.getComponent().getClassName());
		ChartActivity chat = start(next);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.screenText(chat).contains("换的是什么机油")));
		assertTrue(AppTestSupport.screenText(chat), AppTestSupport.screenText(chat).contains("多少公里换的"));
		assertTrue(AppTestSupport.runUntil(() -> chat.findViewById(R.id.conversation_send).isShown())); // the input bar follows the answer's status
		((EditText) chat.findViewById(R.id.conversation_input)).setText("5W-30的全合成");
		AppTestSupport.click(chat.findViewById(R.id.conversation_send));
		// The asker's line is stored under his own id on this question.
		assertTrue(AppTestSupport.runUntil(() -> rowsOn("answerAsks", asker, question).size() == 1));
		assertEquals("5W-30的全合成", rowsOn("answerAsks", asker, question).get(0).get("askCtx"));

		// Adopts from the chat's title bar; dialogButtonRight confirms.
		AppTestSupport.click(chat.findViewById(R.id.inc_title_right_txt)); // 采纳
		choose(R.id.dialogButtonRight);
		assertTrue(AppTestSupport.runUntil(() -> Integer.valueOf(1).equals(answer.get("isAdopted"))));
		// After adoption, a second dialog whose title contains 预约 offers to book the master.
		assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.titlebar_title) != null
				&& String.valueOf(((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
						.findViewById(R.id.titlebar_title)).getText()).contains("预约")));
		choose(R.id.dialogButtonRight); // 是否直接预约李师傅为您保养？
		next = AppTestSupport.nextStarted(chat);
		assertEquals(StoreReserveActivity.class.getName(), next.getComponent().getClassName());
		// masterId and shopId come from the server's data for this master, and carId from the
		// question's car.
		assertEquals("master-1", next.getStringExtra("masterId"));
		assertEquals("shop-1", next.getStringExtra("shopId"));
		assertEquals(carId, next.getStringExtra("carId"));
	}

	@Test
	public void sendsAPhotoButNoEmptyLineInTheChat() throws Exception {
		Member asker = member("13800110022");
		post(asker, "/newapi/question/add", "questionCtx", "空调有异味怎么办比较好");
		Map<String, Object> question = newest("questions", asker);
		Member answerer = member("13800110023");
		post(answerer, "/newapi/answer/add", "questionId", (String) question.get("id"),
				"answerMemberId", answerer.id, "answerCtx", "换空调滤芯再做一次杀菌");
		TroubleInfoActivity info = openQuestion("13800110022", 0);
		assertTrue(AppTestSupport.runUntil(() -> answerText(info, 0).contains("空调滤芯")));
		ListView answers = (ListView) info.findViewById(R.id.list_view);
		AppTestSupport.pick(answers, 1); // the asker taps the answer
		ChartActivity chat = start(AppTestSupport.nextStarted(info));
		assertTrue(AppTestSupport.runUntil(() -> chat.findViewById(R.id.conversation_send).isShown())); // the input bar follows the answer's status
		// Sending with an empty input shows 请输入内容 at once, without waiting for the looper.
		AppTestSupport.click(chat.findViewById(R.id.conversation_send));
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		// Lets pending work run so that any request sent anyway would have reached the store
		// before the check.
		AppTestSupport.runUntil(() -> false);
		assertTrue(rowsOn("answerAsks", asker, question).isEmpty());

		// conversation_more opens the private pickerPopup, reached below through reflection.
		AppTestSupport.click(chat.findViewById(R.id.conversation_more));
		java.lang.reflect.Field popup = ChartActivity.class.getDeclaredField("pickerPopup");
		popup.setAccessible(true);
		AppTestSupport.click(((PopupWindow) popup.get(chat)).getContentView().findViewById(R.id.photo_album_button));
		org.robolectric.shadows.ShadowActivity.IntentForResult forPhotos = shadowOf(chat).getNextStartedActivityForResult();
		java.io.File photo = new java.io.File(chat.getCacheDir(), "filter.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			// Writes an 8×8 PNG so the upload has a real image file to send.
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(chat).receiveResult(forPhotos.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("picker_result", new java.util.ArrayList<>(List.of(photo.getPath()))));
		// The photo alone makes one chat line, even though the text input is empty.
		assertTrue(AppTestSupport.runUntil(() -> rowsOn("answerAsks", asker, question).size() == 1));
		String images = String.valueOf(rowsOn("answerAsks", asker, question).get(0).get("images"));
		// The uploaded path contains upload/ and keeps the .png extension.
		assertTrue(images, images.contains("upload/") && images.endsWith(".png"));
	}

	@Test
	public void showsYesterdaysChatLineAtItsOwnTime() throws Exception {
		Member asker = member("13800110028");
		post(asker, "/newapi/question/add", "questionCtx", "雨刮器刮不干净是不是该换了");
		String questionId = (String) newest("questions", asker).get("id");
		Member answerer = member("13800110029");
		post(answerer, "/newapi/answer/add", "questionId", questionId, "answerMemberId", answerer.id, "answerCtx", "胶条老化了就换");
		String answerId = (String) newest("answers", answerer).get("id");
		post(answerer, "/newapi/answerAsk/add", "answerId", answerId, "questionId", questionId, "askCtx", "用了几年了？");
		// LocalDate prints as yyyy-MM-dd, so the time becomes yesterday's date followed by
		// 22:30:00.
		newest("answerAsks", answerer).put("createTime", java.time.LocalDate.now().minusDays(1) + " 22:30:00");
		// The chat is opened as the asker without the question page, by building the intent with
		// both ids.
		AppTestSupport.logIn(asker);
		ChartActivity chat = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChartActivity.class)
				.putExtra("questionId", questionId).putExtra("answerId", answerId));
		// A line from the previous day is labelled 昨天 and keeps its own time.
		assertTrue(AppTestSupport.screenText(chat), AppTestSupport.runUntil(() -> AppTestSupport.screenText(chat).contains("昨天 22:30")));
	}

	@Test
	public void addsTheAdoptedAnswersPartToTheMaintenancePlan() throws Exception {
		Member asker = member("13800110024");
		String carId = giveCar(asker, "粤-B54321");
		post(asker, "/newapi/question/add", "questionCtx", "三万公里保养要换哪些东西", "carId", carId);
		Map<String, Object> asked = newest("questions", asker);
		String questionId = (String) asked.get("id");
		Member answerer = member("13800110025");
		// Two parts are listed, each name and id followed by a comma; isExistMaintance marks the
		// answer as carrying parts.
		post(answerer, "/newapi/answer/add", "questionId", questionId, "answerMemberId", answerer.id,
				"answerCtx", "机油机滤空滤都要换", "partId", "part-oil,part-filter,", "partName", "机油,机油滤清器,", "isExistMaintance", "1");
		// The asker adopts through the API, so the page opens with the plan button offered.
		post(asker, "/newapi/answer/adopt", "questionId", questionId, "answerId", (String) newest("answers", answerer).get("id"));
		// his car is off his list at first (an earlier run's car stays off)
		List<Map<String, Object>> cars = AppTestSupport.server().store().table("cars");
		// Remembers the car before it is removed, so it can be put back later.
		Map<String, Object> car = newest("cars", asker);
		// removeAll drops every one of the asker's car rows from the live table.
		cars.removeAll(rows("cars", asker));

		TroubleInfoActivity info = openQuestion("13800110024", 0);
		assertTrue(AppTestSupport.runUntil(() -> answerText(info, 0).contains("机油机滤空滤都要换")));
		// Lets the row finish binding its parts before the plan button is checked.
		AppTestSupport.runUntil(() -> false);
		View plan = answerRow(info, 0).findViewById(R.id.plan_container);
		assertTrue(plan.getVisibility() == View.VISIBLE);
		AppTestSupport.rowsFit((ListView) info.findViewById(R.id.list_view)); // the answer with its parts and +养车计划
		AppTestSupport.click(plan); // +养车计划
		// without a car: 提示 and its question first, then 不用了 and 去添加车辆 in one row
		assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.prompt_close) != null));
		android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(prompt.getWindow().getDecorView(), R.id.titlebar_title, R.id.tv_msg, R.id.titlebar_left);
		com.landeza.car.oldmine.MyCarDetailTest.inReadingOrder(prompt.getWindow().getDecorView(), R.id.tv_msg, R.id.prompt_close);
		assertEquals("去添加车辆", QuestionTab.wordOver(prompt.findViewById(R.id.prompt_close)));
		assertEquals("不用了", QuestionTab.wordOver(prompt.findViewById(R.id.titlebar_left)));
		// 不用了 only closes the prompt; no carSuggests rows are written.
		AppTestSupport.click(prompt.findViewById(R.id.titlebar_left));
		assertTrue(!prompt.isShowing());
		// Puts the car back into the live table so the next tap finds it.
		cars.add(car);
		AppTestSupport.click(plan);
		// Waits for the new dialog that replaces the closed prompt.
		assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != prompt));
		choose(R.id.btn_submit); // the default car
		// One carSuggests row per adopted part, two here, with 机油 first, in the order the parts
		// were posted.
		assertTrue(AppTestSupport.runUntil(() -> rowsOn("carSuggests", asker, asked).size() == 2));
		assertEquals(carId, rowsOn("carSuggests", asker, asked).get(0).get("carId"));
		assertEquals("机油", rowsOn("carSuggests", asker, asked).get(0).get("partName"));

		// the questions whose advice was used, from the asker's own page: with answers, the list's row 0 shows the question and his photo
		View question = AppTestSupport.row((ListView) info.findViewById(R.id.list_view), 0);
		assertTrue(AppTestSupport.screenText(info), AppTestSupport.screenText(info).contains("三万公里保养要换哪些东西"));
		// The asker's photo in row 0 opens his user page.
		AppTestSupport.click(question.findViewById(R.id.iv));
		Activity page = start(AppTestSupport.nextStarted(info));
		AppTestSupport.click(page.findViewById(R.id.user_page_maintain_layout));
		Activity used = start(AppTestSupport.nextStarted(page));
		// Up to 50 rounds of 100 ms of looper time plus 20 ms of real sleep give background work
		// time to finish before the final assertion.
		for (int i = 0; i < 50 && !AppTestSupport.screenText(used).contains("三万公里保养"); i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(AppTestSupport.screenText(used), AppTestSupport.screenText(used).contains("三万公里保养"));
	}

	@Test
	public void answersWithAPhotoFromThePicker() throws Exception {
		Member asker = member("13800110026");
		// Two relative picture paths, which the page loads from the test server.
		post(asker, "/newapi/question/add", "questionCtx", "排气管冒蓝烟是什么原因呢", "images", "article/1.png,article/2.png");
		Map<String, Object> question = newest("questions", asker);
		Member answerer = member("13800110027");
		TroubleInfoActivity info = openQuestion("13800110027", 0);
		// its two pictures show, and just those: no blank third cell, no second row
		for (int pic : new int[] {R.id.question_pic_1, R.id.question_pic_2}) {
			View picture = info.findViewById(pic);
			assertTrue(AppTestSupport.runUntil(() -> picture.isShown() && AppTestSupport.drawsPicture(picture, 64))); // article/1.png, 2.png
		}
		// With only two pictures, the third cell and the second row stay hidden.
		assertTrue(!info.findViewById(R.id.question_pic_3).isShown() && !info.findViewById(R.id.ll_question_img_two).isShown());
		AppTestSupport.click(info.findViewById(R.id.btn_trouble_question));
		AnswerActivity answer = start(AppTestSupport.nextStarted(info));
		assertEquals("添加图片", QuestionTab.wordOver(answer.findViewById(R.id.iv_answer_add_image)));
		AppTestSupport.click(answer.findViewById(R.id.iv_answer_add_image));
		java.lang.reflect.Field popup = AnswerActivity.class.getDeclaredField("photoPopup");
		popup.setAccessible(true);
		AppTestSupport.click(((PopupWindow) popup.get(answer)).getContentView().findViewById(R.id.photo_album_button));
		// Captures the picker request so its result can be delivered to the same request.
		org.robolectric.shadows.ShadowActivity.IntentForResult forPhotos = shadowOf(answer).getNextStartedActivityForResult();
		java.io.File photo = new java.io.File(answer.getCacheDir(), "smoke.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(answer).receiveResult(forPhotos.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("picker_result", new java.util.ArrayList<>(List.of(photo.getPath()))));
		// Lets the picked photo's tile be added before its delete button is checked.
		AppTestSupport.runUntil(() -> false);
		assertEquals("删除", QuestionTab.wordOver(answer.findViewById(R.id.iv_item_delete))); // the photo's
		((EditText) answer.findViewById(R.id.et_answer_content)).setText("活塞环磨损烧机油，需要拆检发动机");
		AppTestSupport.click(answer.findViewById(R.id.tv_right_button));
		// As in the edit test, submitting on the parts screen saves the answer.
		TroubleProjectActivity parts = start(AppTestSupport.nextStarted(answer));
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.click(parts.findViewById(R.id.top_right_text));
		assertTrue(AppTestSupport.runUntil(() -> "回答成功".equals(ShadowToast.getTextOfLatestToast())));
		// Exactly one answer is stored for this answerer on this question.
		assertEquals(1, rowsOn("answers", answerer, question).size());
		String images = String.valueOf(rowsOn("answers", answerer, question).get(0).get("images"));
		assertTrue(images, images.contains("upload/") && images.endsWith(".png"));
	}
}
