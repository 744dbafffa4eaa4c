/*
 * Robolectric tests of the older question tab and asking flow. They cover GroupFragment, the three
 * question list fragments, the tag and master invite screens, and a web post page opened after a
 * password log-in. Questions, answers and cars are written straight into the test server's store.
 * Each fragment is shown inside a bare FragmentActivity from host, and its rows are read back
 * through texts and items. Tests that set the static Constant.isInviteAnswer rely on the @After
 * method to clear it. One test points Constant.apiHost at an unreachable address before calling
 * server() again.
 */
package com.landeza.car.oldqa;

import static com.landeza.car.oldqa.OldQa.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.AskAddTagsActivity;
import com.landeza.car.activity.group.GroupFragment;
import com.landeza.car.activity.group.InviteMasterAnswerActivity;
import com.landeza.car.activity.group.QuestionAllFragment;
import com.landeza.car.activity.group.QuestionEssenceFragment;
import com.landeza.car.activity.group.QuestionMaintanceFragment;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.group.WebViewGroupFActivity;
import com.landeza.car.activity.login.LoginActivity;
import com.landeza.car.app.App;
import com.landeza.car.oldcar.AddCarByPlateTest;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Question;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.Json;
import apiserver.Member;

/** The older Q&A tab: GroupFragment (ALL, ESSENCE), the question fragments, asking with tags and invited masters; WebViewGroupFActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldQuestionsTest {

	@After
	public void askWithoutInvitingAgain() {
		// Constant.isInviteAnswer is static, so a value set by one test would otherwise carry into
		// the next; while it is true, the tag screen's action opens the master invite screen.
		Constant.isInviteAnswer = false;
	}

	@Test
	public void groupTabShowsAllQuestionsThenTheEssenceOnesAndOpensOne() {
		Member member = logIn("13800180011");
		Map<String, Object> plain = question(member, "刹车有异响怎么办", 0);
		Map<String, Object> essence = question(member, "机油多久换一次", 1);

		// the questions first fail to load (the network is down): 重新加载 shows, and loads them once the network is back
		Constant.apiHost = "http://127.0.0.1:9";
		FragmentActivity host = host(new GroupFragment());
		View reload = host.findViewById(R.id.btn_reload);
		assertTrue(AppTestSupport.runUntil(reload::isShown));
		// The return value is dropped; the call is made for its effect, and it must come before
		// the reload tap, which is expected to reach the server and list the questions.
		AppTestSupport.server();
		AppTestSupport.click(reload);
		ListView list = host.findViewById(R.id.tab_pulltorefresh_list);
		assertTrue(AppTestSupport.runUntil(() -> texts(list).contains("刹车有异响怎么办")));
		assertTrue(texts(list).contains("机油多久换一次"));
		assertFalse(reload.isShown());
		AppTestSupport.rowsFit(list);

		AppTestSupport.click(host.findViewById(R.id.tab_filter_essence_rb));
		// Waiting on both conditions keeps the check from passing on a list that has not yet
		// reloaded.
		assertTrue(AppTestSupport.runUntil(() -> texts(list).contains("机油多久换一次")
				&& !texts(list).contains("刹车有异响怎么办")));
		// Every remaining item, not only the one text, must be an essence question.
		for (Question q : items(list)) {
			assertEquals(1, q.getIsEssence());
		}

		AppTestSupport.click(host.findViewById(R.id.tab_filter_all_rb));
		assertTrue(AppTestSupport.runUntil(() -> texts(list).contains("刹车有异响怎么办")));

		int position = texts(list).indexOf("刹车有异响怎么办");
		AppTestSupport.pick(list, position);
		Intent next = AppTestSupport.nextStarted(host);
		assertEquals(TroubleInfoActivity.class.getName(), next.getComponent().getClassName());
		// The question handed to TroubleInfoActivity must be the tapped row's, matched by the id
		// question() took from the store.
		assertEquals(plain.get("id"), ((Question) next.getSerializableExtra("question")).getId());
		assertEquals(essence.get("id"), items(list).get(texts(list).indexOf("机油多久换一次")).getId());
	}

	@Test
	public void questionFragmentsListAllEssenceAndMaintenanceQuestions() throws Exception {
		Member member = logIn("13800180012");
		Map<String, Object> plain = question(member, "空调不制冷", 0);
		question(member, "轮胎偏磨", 1);
		Map<String, Object> parts = question(member, "变速箱油要换吗", 0);
		// another member answers both; only the answer that suggests parts (建议保养) puts its question on the 保养 tab
		Member answerer = AppTestSupport.server().store().createMember("13800180016");
		AppTestSupport.post(answerer, "/newapi/answer/add", "questionId", (String) plain.get("id"), "answerCtx", "先查冷媒");
		// The part fields on this answer are what put its question on the maintenance list; the
		// other answer carries none.
		AppTestSupport.post(answerer, "/newapi/answer/add", "questionId", (String) parts.get("id"), "answerCtx", "到里程就换",
				"partId", "part-oil", "partName", "机油");

		ListView all = (ListView) host(new QuestionAllFragment()).findViewById(R.id.question_list_list_view);
		assertTrue(AppTestSupport.runUntil(() -> texts(all).containsAll(List.of("空调不制冷", "轮胎偏磨", "变速箱油要换吗"))));
		// the question whose answer suggests parts carries the mark 已提交维修, the others none
		TextView marked = AppTestSupport.row(all, texts(all).indexOf("变速箱油要换吗")).findViewById(R.id.tv_maintenance);
		assertTrue(marked.isShown());
		assertEquals("已提交维修", marked.getText().toString());
		assertFalse(AppTestSupport.row(all, texts(all).indexOf("空调不制冷")).findViewById(R.id.tv_maintenance).isShown());

		ListView essence = (ListView) host(new QuestionEssenceFragment()).findViewById(R.id.question_list_list_view);
		assertTrue(AppTestSupport.runUntil(() -> texts(essence).contains("轮胎偏磨")));
		// The essence list must leave out the plain question, and the maintenance list both
		// questions without a parts answer.
		assertFalse(texts(essence).contains("空调不制冷"));

		ListView maintenance = (ListView) host(new QuestionMaintanceFragment()).findViewById(R.id.question_list_list_view);
		assertTrue(AppTestSupport.runUntil(() -> texts(maintenance).contains("变速箱油要换吗")));
		assertFalse(texts(maintenance).contains("空调不制冷"));
		assertFalse(texts(maintenance).contains("轮胎偏磨"));
	}

	@Test
	public void asksWithTagsAndAnInvitedMasterAndTheQuestionShowsInTheQuestionList() {
		Member member = logIn("13800180013");
		// The car is stored for the member and also handed to the screen, so its id must reach the
		// invite screen unchanged.
		Map<String, Object> car = car(member);
		Constant.isInviteAnswer = true;

		Bundle askData = new Bundle();
		askData.putString("questionCtx", "发动机故障灯亮了");
		// The stored map is written as JSON and parsed with the app's Gson into MemberCar, giving
		// the object the app would read from the server.
		askData.putSerializable("MemberCar", App.getGson().fromJson(Json.write(car), MemberCar.class));
		AskAddTagsActivity ask = Robolectric.buildActivity(AskAddTagsActivity.class,
				new Intent().putExtra("askData", askData)).setup().get();
		// The condition never holds and the result is dropped; the call is made only for what
		// runUntil does while it waits, before the layout is checked.
		AppTestSupport.runUntil(() -> false);
		// one bar on top (back, 添加标签, the action), then the chosen tags and the hot tags, each as wide as its word
		AddCarByPlateTest.barRowOnTop(ask, new int[] { R.id.ibLeft, R.id.tvTitle, R.id.tvRight }, R.id.vgAddTags, R.id.rvTags);
		RecyclerView hot = ask.findViewById(R.id.rvTags);
		// Each entry of question_data.json's tags must have its own child view in the hot tag
		// list.
		assertEquals(((List<?>) AppTestSupport.server().store().dictionary("question_data.json", "tags")).size(), hot.getChildCount());
		AddCarByPlateTest.inFillingOrder(ask, R.id.tvTitle, R.id.vgAddTags, R.id.rvTags);
		// No tag is tapped, yet the stored question carries the car's series as its tag, as
		// checked below.
		AppTestSupport.click(ask.findViewById(R.id.tvRight));
		Intent next = AppTestSupport.nextStarted(ask);
		assertEquals(InviteMasterAnswerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(car.get("id"), next.getStringExtra("carId"));

		InviteMasterAnswerActivity invite = Robolectric.buildActivity(InviteMasterAnswerActivity.class, next).setup().get();
		ListView masters = invite.findViewById(R.id.list);
		// Waits until the master list holds exactly as many rows as masters.json lists.
		assertTrue(AppTestSupport.runUntil(() -> masters.getAdapter().getCount() == ((java.util.List<?>) AppTestSupport.server().store().dictionary("masters.json")).size()));
		AddCarByPlateTest.barRowOnTop(invite, new int[] { R.id.title_back, R.id.title, R.id.title_action }, R.id.tip, R.id.list);
		View first = AppTestSupport.row(masters, 0);
		AppTestSupport.click(first);
		AppTestSupport.click(invite.findViewById(R.id.title_action));
		next = AppTestSupport.nextStarted(invite);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		Map<String, Object> asked = null;
		// Each pass overwrites asked, so it ends as the last question row stored for this member.
		for (Map<String, Object> q : AppTestSupport.server().store().rows("questions", member.id)) {
			asked = q;
		}
		assertEquals("发动机故障灯亮了", asked.get("questionCtx"));
		assertEquals("速腾", asked.get("tags"));
		assertEquals("master-1", asked.get("inviterList"));
		assertEquals("@李师傅", asked.get("inviterName"));
		assertEquals(car.get("id"), asked.get("carId"));

		// the same rows feed the question lists
		ListView all = (ListView) host(new QuestionAllFragment()).findViewById(R.id.question_list_list_view);
		assertTrue(AppTestSupport.runUntil(() -> !texts(all).isEmpty()));
		// The list row shows the question text, a space, then the invited name.
		assertEquals("发动机故障灯亮了 @李师傅", texts(all).get(0));
	}

	@Test
	public void refusesToAskWithoutATag() {
		Member member = logIn("13800180014");
		// The ask data holds only text and no MemberCar, so no tag is chosen beforehand.
		Bundle askData = new Bundle();
		askData.putString("questionCtx", "车门关不严");
		AskAddTagsActivity ask = Robolectric.buildActivity(AskAddTagsActivity.class,
				new Intent().putExtra("askData", askData)).setup().get();
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.click(ask.findViewById(R.id.tvRight));
		assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
		// Gives queued work time to start an activity before checking that none was started.
		AppTestSupport.runUntil(() -> false);
		assertNull(shadowOf(ask).getNextStartedActivity());
		// No question row exists for the member, so nothing reached the server's store.
		assertTrue(AppTestSupport.server().store().rows("questions", member.id).isEmpty());
	}

	@Test
	public void opensAPostPageWithTheSessionCookieAsTheOtherVersionDoes() {
		ApiServer server = AppTestSupport.server();
		// The password is set directly on the store's member so the log-in screen can sign in with
		// it.
		server.store().createMember("13800180015").password = "secret18";
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// Switches the log-in screen to password mode before the fields are filled.
		AppTestSupport.click(login.findViewById(R.id.activity_login_tag_password_layout));
		((EditText) login.findViewById(R.id.activity_login_username_edit)).setText("13800180015");
		((EditText) login.findViewById(R.id.activity_login_password_edit)).setText("secret18");
		AppTestSupport.click(login.findViewById(R.id.activity_login_ok));
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(login).getComponent().getClassName());

		// as TalkActivity opens a post with WebViewGroupActivity
		String url = "file:///android_asset/www/circle_details.shtml?id=talk-18015&android=1";
		Intent intent = new Intent().putExtra("url", url);
		// The component is set by class name within the app's package.
		intent.setClassName("com.landeza.car", WebViewGroupFActivity.class.getName());
		WebViewGroupFActivity post = Robolectric.buildActivity(WebViewGroupFActivity.class, intent).setup().get();
		WebView web = post.findViewById(R.id.web_view);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// The first cookie the SDK client holds is taken as the session; the WebView's cookie
		// store must carry the same JSESSIONID for the API host.
		String session = App.sdkClient.getCookies().get(0).getValue();
		assertTrue(CookieManager.getInstance().getCookie(Constant.apiHost).contains("JSESSIONID=" + session));
	}

	/** A plain FragmentActivity holding the fragment, as MainActivity holds its tabs. */
	private static FragmentActivity host(Fragment fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow runs the transaction at once, so callers can find the fragment's views as soon
		// as host returns.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return host;
	}

	private static List<Question> items(ListView list) {
		List<Question> out = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// A missing adapter gives an empty list; every item is cast to Question.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.add((Question) adapter.getItem(i));
		}
		return out;
	}

	/** The question texts the rows show, in order. */
	private static List<String> texts(ListView list) {
		List<String> out = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Each row is built by AppTestSupport.row and read through its tv_question view, so
			// the list reflects what rows show, not the raw items.
			View row = AppTestSupport.row(list, i);
			out.add(((TextView) row.findViewById(R.id.tv_question)).getText().toString());
		}
		return out;
	}

	/** A question another member's app asked earlier, stored as the ask call stores it. */
	private static Map<String, Object> question(Member asker, String text, int isEssence) {
		ApiServer server = AppTestSupport.server();
		Map<String, Object> q = new LinkedHashMap<>();
		// The id comes from the store's generator; tests later compare row items against it.
		q.put("id", server.store().newId());
		q.put("memberId", asker.id);
		q.put("questionCtx", text);
		q.put("createTime", "2026-12-01 10:00:00");
		q.put("isEssence", isEssence);
		q.put("isHasMaintance", 0);
		q.put("answerNum", "0");
		q.put("questionerName", asker.mobile);
		// Added straight to the questions table, bypassing the ask screens; the returned map is
		// that same row.
		server.store().table("questions").add(q);
		return q;
	}

	private static Map<String, Object> car(Member member) {
		Map<String, Object> car = new LinkedHashMap<>();
		car.put("id", "car-oldqa-" + member.mobile);
		// carId repeats id, so a reader of either key gets the same value.
		car.put("carId", car.get("id"));
		car.put("memberId", member.id);
		car.put("plate", "粤B-18013");
		car.put("brand", "大众");
		car.put("brandId", "brand-vw");
		car.put("sery", "速腾");
		car.put("seryId", "sery-sagitar");
		car.put("mileage", 20000);
		car.put("buyTime", "2024-05-01");
		car.put("isDefault", 1);
		car.put("isValid", 1);
		// The map itself goes into the cars table, so a change the server makes to the row shows
		// on the returned map.
		AppTestSupport.server().store().table("cars").add(car);
		return car;
	}
}
