/*
 * Checks the two join entries on the mine tab. Each opens the web view activity with a page
 * address and title, and the server answers that address's path with an HTML page bearing the same
 * heading. The test then calls the web view client's callbacks directly. It shows that the reload
 * bar stays hidden after a finished load, appears under the title after a load error, and reloads
 * the first page when clicked.
 */
package com.landeza.car.mine;

import static com.landeza.car.mine.MineTab.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.menu.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class JoinPagesTest {

	/** The page the stand-in server serves under the path of the app's page address. */
	private static String served(String url) throws Exception {
		// Only the path of the app's address is kept and appended to the server's base address, so
		// the scheme, host and query of the app's address play no part.
		HttpURLConnection http = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl() + new URI(url).getPath()).openConnection();
		assertTrue(http.getContentType().startsWith("text/html"));
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Clicks an entry on the mine tab and checks that the intent it started targets the web view
	 * activity before returning it.
	 */
	private static Intent open(MainActivity main, int id) {
		AppTestSupport.click(main.findViewById(id));
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void opensTheRecruitmentAndMerchantJoinPages() throws Exception {
		logIn("13800130081");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.click(main.findViewById(R.id.tte_rl_mine));

		// The personal_settled_layout entry is the one that opens the recruitment page.
		Intent recruit = open(main, R.id.personal_settled_layout);
		assertEquals(Constant.recruitUrl, recruit.getStringExtra("url"));
		assertEquals("服务人员招募", recruit.getStringExtra("titleName"));
		assertTrue(served(Constant.recruitUrl).contains("<h1>服务人员招募</h1>"));

		Intent join = open(main, R.id.personal_recruit_layout);
		assertEquals(Constant.joinUrl, join.getStringExtra("url"));
		assertEquals("商户加盟", join.getStringExtra("titleName"));
		assertTrue(served(Constant.joinUrl).contains("<h1>商户加盟</h1>"));

		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, join).setup().get();
		assertTrue(AppTestSupport.screenText(page).contains("商户加盟"));
		// loaded: no 重新加载
		WebView web = (WebView) page.findViewById(R.id.web_view);
		String url = shadowOf(web).getLastLoadedUrl();
		// Reports the last loaded address as finished, as the web view itself would after a
		// successful load.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertTrue(!AppTestSupport.screenText(page).contains("重新加载"));
		// a link of the page fails to load: under the title the page says so; 重新加载 loads the page again and goes
		web.loadUrl(AppTestSupport.server().baseUrl() + "/static/none.html");
		// The error is reported for the web view's current address, which is the failing link
		// loaded just above.
		shadowOf(web).getWebViewClient().onReceivedError(web, -6, "net::ERR_CONNECTION_REFUSED", web.getUrl());
		// Runs the work queued on the main looper, so UI updates posted by the error callback take
		// effect before the screen text is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(AppTestSupport.screenText(page), AppTestSupport.screenText(page).contains("页面加载失败 | 重新加载"));
		com.landeza.car.oldcar.AddCarByPlateTest.titleBarOnTop(page, R.id.tv_title, R.id.show_result_layout, R.id.web_btm_reload_layout);
		AppTestSupport.click(page.findViewById(R.id.web_btm_reload_layout));
		// Reload goes back to the address first loaded, not to the failing link.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(!AppTestSupport.screenText(page).contains("重新加载"));
	}
}
