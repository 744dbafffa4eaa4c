package com.landeza.car.qa;

import static com.landeza.car.qa.QuestionTab.giveCar;
import static com.landeza.car.qa.QuestionTab.member;
import static com.landeza.car.qa.QuestionTab.openQuestionTab;
import static com.landeza.car.AppTestSupport.post;
import static com.landeza.car.qa.QuestionTab.rows;
import static com.landeza.car.qa.QuestionTab.shows;
import static com.landeza.car.qa.QuestionTab.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.AskActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.question.ArticleListActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.activity.question.RadiersFindWebViewActivity;
import com.landeza.car.activity.question.RaidersActivity;
import com.landeza.car.activity.question.RaidersItemListActivity;
import com.landeza.car.entitys.RaidersListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apiserver.Member;

/** Car-care guides by part and symptom, the article list and reading an article or guide. */
@RunWith(RobolectricTestRunner.class)
public class QuestionGuidesTest {

	/** The feed's first row, which also carries the guide tags and the article entry. */
	private static android.view.View firstRow(MainActivity main) {
		ListView feed = (ListView) main.findViewById(R.id.lv_display);
		return AppTestSupport.row(feed, 0);
	}

	/**
	 * Lets the guide list's first load (500 ms after start) come in, the clock standing still while it
	 * loads (its callback fills the list's rows a message before it tells the list).
	 */
	private static void loaded(RaidersItemListActivity list, int articles) {
		// the list's first load, 500 ms after the start, filters by the part the guide tree's answer picks
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.field(list, "raiders") != null));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ListView rows = (ListView) list.findViewById(R.id.content_list);
		assertTrue(AppTestSupport.runUntil(() -> rows.getAdapter().getCount() >= articles));
	}

	@Test
	public void readsGuidesByPartAndSymptom() throws Exception {
		post(member("13800110041"), "/newapi/question/add", "questionCtx", "冬天早上热车要多久才好");
		MainActivity main = openQuestionTab("13800110042");
		AppTestSupport.click(firstRow(main).findViewById(R.id.fl_raiders_fourth_container)); // 全部攻略
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(RaidersItemListActivity.class.getName(), next.getComponent().getClassName());
		RaidersItemListActivity all = start(next);
		loaded(all, 4);
		assertTrue(AppTestSupport.screenText(all), shows(all, "空调不制冷先查冷媒"));
		// one bar row on top: back, then the title, above the filter and the list
		com.landeza.car.oldcar.AddCarByPlateTest.barRowOnTop(all, new int[] {R.id.btn_back, R.id.tv_title}, R.id.filter_layout, R.id.pull_refresh_view);
		String[] guideOf = {"多久换一次机油？", "刹车片磨损怎么看", "轮胎气压多少合适"}; // the tab's three tags list their own guide
		int[] tags = {R.id.fl_raiders_first_container, R.id.fl_raiders_second_container, R.id.fl_raiders_third_container};
		for (int i = 0; i < 3; i++) {
			AppTestSupport.click(firstRow(main).findViewById(tags[i]));
			RaidersItemListActivity tag = start(AppTestSupport.nextStarted(main));
			loaded(tag, 1);
			assertTrue(AppTestSupport.runUntil(() -> !((java.util.List<?>) AppTestSupport.field(tag, "items")).isEmpty()));
			assertEquals(AppTestSupport.screenText(tag), java.util.List.of(guideOf[i]),
					((java.util.List<?>) AppTestSupport.field(tag, "items")).stream().map(a -> ((RaidersListInfo) a).title).toList());
		}

		// the tab opened while its feed can't be had shows its header: the bundled guide categories, each
		// opening its own guides, and 全部攻略, the full guide grid
		MainActivity offline = QuestionTab.startOnQuestionTab("13800110042", true);
		assertTrue(AppTestSupport.screenText(offline), shows(offline, "全部攻略"));
		String[] names = {"机油", "刹车片", "轮胎"};
		int[] banners = {R.id.first_category, R.id.second_category, R.id.third_category};
		int[] titles = {R.id.first_category_title, R.id.second_category_title, R.id.third_category_title};
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], ((android.widget.TextView) offline.findViewById(titles[i])).getText().toString());
			AppTestSupport.click(offline.findViewById(banners[i]));
			next = AppTestSupport.nextStarted(offline);
			assertEquals(RaidersItemListActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(names[i], next.getStringExtra("title"));
		}
		AppTestSupport.click(offline.findViewById(R.id.fourth_category)); // 全部攻略
		next = AppTestSupport.nextStarted(offline);
		assertEquals(RaidersActivity.class.getName(), next.getComponent().getClassName());
		// the full guide grid opens a part without a featured article as its list
		RaidersActivity guides = start(next);
		android.widget.GridView grid = (android.widget.GridView) guides.findViewById(R.id.gv_raiders);
		com.landeza.car.oldcar.AddCarByPlateTest.barRowOnTop(guides, new int[] {R.id.back_btn, R.id.tv_title}, R.id.gv_raiders);
		assertTrue(AppTestSupport.runUntil(() -> grid.getAdapter().getCount() == 8)); // 5 guides in rows of 4
		assertEquals(4, grid.getNumColumns()); // each row starts with a guide, each cell shows its whole picture
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			android.view.View cell = AppTestSupport.row(grid, i), picture = cell.findViewById(R.id.thumbnail);
			assertTrue(i + ": " + cell.getRight(), cell.getRight() <= grid.getWidth() && picture.getWidth() == picture.getLayoutParams().width);
			assertTrue(i + " starts a blank row", i % 4 != 0 || cell.findViewById(R.id.name).isShown());
		}
		android.view.View oil = AppTestSupport.row(grid, 0).findViewById(R.id.thumbnail);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.drawsPicture(oil, 40))); // the guide's picture, raiders/oil.png
		for (int i = 0; i < 4; i++) { // each featured guide opens its own page
			AppTestSupport.pick(grid, i);
			RadiersFindWebViewActivity web = start(AppTestSupport.nextStarted(guides));
			String page = fetch(shadowOf((android.webkit.WebView) web.findViewById(R.id.radite_find_webview)).getLastLoadedUrl());
			assertTrue(page, page.contains("<h1>" + web.getIntent().getStringExtra("titleName")) && page.contains("作者："));
		}
		AppTestSupport.pick(grid, 4); // 空调
		next = AppTestSupport.nextStarted(guides);
		assertEquals("raiders-aircon", next.getStringExtra("raiderId"));
		RaidersItemListActivity aircon = start(next);
		loaded(aircon, 2);
		assertTrue(AppTestSupport.screenText(aircon), shows(aircon, "空调异味的三个来源"));
		assertTrue(!AppTestSupport.screenText(aircon).contains("刹车片磨损"));
	}

	@Test
	public void browsesTheArticleListAndOpensAnArticle() throws Exception {
		post(member("13800110043"), "/newapi/question/add", "questionCtx", "车漆划痕可以自己补吗");
		MainActivity main = openQuestionTab("13800110044");
		AppTestSupport.click(firstRow(main).findViewById(R.id.ll_recommend_article));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(ArticleListActivity.class.getName(), next.getComponent().getClassName());
		ArticleListActivity articles = QuestionPagesTest.startOfflineAndRetry(next, "夏季用车提醒"); // first with the network down
		com.landeza.car.oldcar.AddCarByPlateTest.barRowOnTop(articles, new int[] {R.id.btn_title_back, R.id.tv_title}, R.id.lv_article);
		ListView list = (ListView) articles.findViewById(R.id.lv_article);
		android.view.View picture = AppTestSupport.row(list, 0).findViewById(R.id.App_Small_icon);
		assertTrue(AppTestSupport.runUntil(() -> AppTestSupport.drawsPicture(picture, 64))); // the article's picture, article/1.png
		AppTestSupport.pick(list, 1);
		next = AppTestSupport.nextStarted(articles);
		assertEquals(RadiersFindWebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("art-2", next.getStringExtra("articleId"));
	}

	/** What the web view loads: the page the server serves at the URL. */
	private static String fetch(String url) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		assertTrue(c.getContentType(), c.getContentType().startsWith("text/html"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** The JSON argument the page's button hands to the named JS hook. */
	private static String hookArgument(String page, String hook) {
		String call = "someThing." + hook + "(\"";
		int from = page.indexOf(call) + call.length();
		return page.substring(from, page.indexOf("\")'", from)).replace("\\\"", "\"").replace("\\\\", "\\")
				.replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}

	@Test
	public void readsAGuideAndUsesItsHooks() throws Exception {
		Member reader = member("13800110045");
		String carId = giveCar(reader, "粤-B67890");
		post(member("13800110046"), "/newapi/question/add", "questionCtx", "夏天空调出风有霉味怎么办");
		MainActivity main = openQuestionTab("13800110045");
		AppTestSupport.click(firstRow(main).findViewById(R.id.fl_raiders_fourth_container));
		RaidersItemListActivity guides = start(AppTestSupport.nextStarted(main));
		loaded(guides, 4);
		ListView list = (ListView) guides.findViewById(R.id.content_list);
		// the air-con guide is written for the 凯美瑞: for this 速腾 it stands with the rest, none his series' own
		assertTrue(((java.util.List<?>) AppTestSupport.field(guides, "items")).stream().allMatch(a -> ((RaidersListInfo) a).isExclusive == 0));
		assertTrue(!AppTestSupport.screenText(guides).contains("车主曾经遇到过"));
		AppTestSupport.pick(list, 2); // 空调异味的三个来源
		Intent next = AppTestSupport.nextStarted(guides);
		assertEquals(RadiersFindWebViewActivity.class.getName(), next.getComponent().getClassName());
		// a phone with its storage: one storage, the one the app found when it loaded (the host gives each test a new one)
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
				new java.io.File(com.landeza.car.util.StoragePaths.rootDir).getParentFile().toPath());
		java.io.File sharePic = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Car/photo/wechat_share_pic.jpg");
		RadiersFindWebViewActivity web = start(next);
		// the page copies its share picture there, and its shares carry that file
		assertTrue(sharePic.length() > 0 && android.graphics.BitmapFactory.decodeFile(sharePic.getPath()) != null);
		assertEquals(sharePic.getPath(), AppTestSupport.field(web, "shareImagePath"));

		String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.radite_find_webview)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(AppTestSupport.server().baseUrl() + "/newapi/article/raidersDetail.html?type=raiders&articleId=ra-5"));
		String page = fetch(url);
		assertTrue(page, page.contains("空调异味的三个来源") && page.contains("作者：王师傅")); // the guide's own author

		// the page's buttons: ask the master, visit him, book him, add the guide's part to the plan
		web.convert2MasterQuestionNew(hookArgument(page, "convert2MasterQuestionNew"));
		next = AppTestSupport.nextStarted(web);
		assertEquals(AskActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("master-2", next.getStringExtra("id"));
		web.convert2MasterPageNew(hookArgument(page, "convert2MasterPageNew"));
		next = AppTestSupport.nextStarted(web);
		assertEquals(MasterHomepageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("master-2", next.getStringExtra("masterId"));
		web.convert2MasterMaintanceNew(hookArgument(page, "convert2MasterMaintanceNew"));
		next = AppTestSupport.nextStarted(web);
		assertEquals(StoreReserveActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(carId, next.getStringExtra("carId"));
		assertEquals("shop-2", next.getStringExtra("shopId"));

		web.add2MaintenancePlan("raiders-aircon", "空调滤芯", "1", "ra-5");
		AppTestSupport.runUntil(() -> false);
		AppTestSupport.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit)); // the default car
		// the app's answer (its toast) comes after the stored row, and must come before the share's toast
		assertTrue(AppTestSupport.runUntil(() -> "添加成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
		assertEquals(1, rows("carSuggests", reader).size());
		assertEquals("空调滤芯", rows("carSuggests", reader).get(0).get("partName"));
		assertEquals(carId, rows("carSuggests", reader).get(0).get("carId"));

		// share it to WeChat (the share stand-in completes without sending)
		android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(web.getPackageManager()).installPackage(wechat);
		assertEquals("分享", QuestionTab.wordOver(web.findViewById(R.id.tv_toolbar)));
		AppTestSupport.click(web.findViewById(R.id.tv_toolbar));
		java.lang.reflect.Field popup = RadiersFindWebViewActivity.class.getDeclaredField("sharePopup");
		popup.setAccessible(true);
		android.widget.PopupWindow share = (android.widget.PopupWindow) popup.get(web);
		AppTestSupport.click(((android.view.ViewGroup) share.getContentView()).getChildAt(0)); // 微信
		assertTrue(AppTestSupport.runUntil(() -> "分享成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

		// a 凯美瑞's owner finds the air-con guide first, under his series' line, the others under the other owners' line
		Member camry = member("13800110047");
		giveCar(camry, "粤-B24680");
		rows("cars", camry).get(0).putAll(java.util.Map.of("sery", "凯美瑞", "seryId", "sery-camry"));
		MainActivity his = openQuestionTab("13800110047");
		AppTestSupport.click(firstRow(his).findViewById(R.id.fl_raiders_fourth_container));
		RaidersItemListActivity own = start(AppTestSupport.nextStarted(his));
		loaded(own, 4);
		ListView ownList = (ListView) own.findViewById(R.id.content_list);
		assertEquals("空调异味的三个来源", word(ownList, 0, R.id.name_view));
		assertEquals("凯美瑞车主曾经遇到过：", word(ownList, 0, R.id.user_name_view));
		assertEquals("其他车主认为以下内容有帮助：", word(ownList, 1, R.id.user_name_view));
		for (int i = 0; i < 2; i++) { // each caption above its guide's title, the arrow's picture beside the title
			android.view.View row = AppTestSupport.row(ownList, i), title = row.findViewById(R.id.name_view);
			android.widget.ImageView arrow = (android.widget.ImageView) row.findViewById(R.id.arrow_icon);
			assertTrue(i + ": caption under its title", top(row.findViewById(R.id.user_name_view)) + row.findViewById(R.id.user_name_view).getHeight() <= top(title));
			assertTrue(i + ": no picture", arrow.isShown() && arrow.getDrawable() != null && arrow.getWidth() > 0);
			assertTrue(i + ": arrow not beside the title", top(arrow) < top(title) + title.getHeight() && top(title) < top(arrow) + arrow.getHeight());
		}
	}

	/** The view's top in its window. */
	private static int top(android.view.View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return at[1];
	}

	/** The shown word of the view in the list's row; "" when it is not shown. */
	private static String word(ListView list, int position, int view) {
		android.widget.TextView text = (android.widget.TextView) AppTestSupport.row(list, position).findViewById(view);
		return text.isShown() ? text.getText().toString() : "";
	}

	@Test
	public void bookingFromAGuideForACarWithMissingDataAsksToCompleteIt() throws Exception {
		Member reader = member("13800110060");
		giveCar(reader, "粤-B60606");
		rows("cars", reader).get(0).remove("buyTime"); // the car's data lacks its purchase date
		MainActivity main = openQuestionTab("13800110060");
		RadiersFindWebViewActivity web = start(new Intent(main, RadiersFindWebViewActivity.class).putExtra("type", "raiders").putExtra("articleId", "ra-5"));
		String page = fetch(shadowOf((android.webkit.WebView) web.findViewById(R.id.radite_find_webview)).getLastLoadedUrl());
		android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// the WebView calls its hooks on a thread of its own
		Thread bridge = new Thread(() -> web.convert2MasterMaintanceNew(hookArgument(page, "convert2MasterMaintanceNew")));
		bridge.start();
		bridge.join();
		assertTrue(AppTestSupport.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("需补全资料才可预约", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
				.findViewById(R.id.titlebar_title)).getText().toString());
	}
}
