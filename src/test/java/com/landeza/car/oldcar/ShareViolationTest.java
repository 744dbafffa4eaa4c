/*
 * Robolectric tests for the share popup of the violation edit screen. Each test opens the screen,
 * taps the add-car-info button to show the popup, picks an entry by its label and taps it. A chat
 * share is checked by the loading view appearing and then going away. Copying is checked through
 * the clipboard and the toast, and the target platform through a listener put into the activity by
 * reflection.
 */
package com.landeza.car.oldcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landeza.car.AppTestSupport;
import com.landeza.car.R;
import com.landeza.car.activity.car.ViolationEditInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareViolationTest {

	private static ViolationEditInfoActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViolationEditInfoActivity.class);
		return Robolectric.buildActivity(ViolationEditInfoActivity.class, intent).setup().get();
	}

	/** The share popup's entry with this text. */
	private static View target(PopupWindow popup, String text) {
		// The content view is taken as a ViewGroup of TextViews; the first child whose text equals
		// the label is returned, and no match fails with an AssertionError naming it.
		ViewGroup items = (ViewGroup) popup.getContentView();
		for (int i = 0; i < items.getChildCount(); i++) {
			if (((TextView) items.getChildAt(i)).getText().toString().equals(text)) return items.getChildAt(i);
		}
		throw new AssertionError("no share target " + text);
	}

	@Test
	public void sharesToWechatFriends() {
		ViolationEditInfoActivity screen = open();
		AppTestSupport.click(screen.findViewById(R.id.btn_add_car_info));
		// The popup is not in the activity's view tree, so it is fetched as the application's
		// latest popup window.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		AppTestSupport.click(target(popup, "微信好友"));
		// the loading dialog shows while the share runs, and closes when the share stand-in has answered
		View loading = screen.getWindow().getDecorView().findViewById(R.id.img_loading);
		assertTrue(loading.isShown());
		assertTrue(AppTestSupport.runUntil(() -> !loading.isShown()));
	}

	@Test
	public void copiesTheText() {
		ViolationEditInfoActivity screen = open();
		AppTestSupport.click(screen.findViewById(R.id.btn_add_car_info));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppTestSupport.click(target(popup, "复制链接"));
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copy leaves a clip whose first item reads text, and the screen stays open.
		assertEquals("text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void sharesToQzone() throws Exception {
		ViolationEditInfoActivity screen = open();
		// the platform each share goes to, as the share stand-in answers it
		java.util.List<String> platforms = new java.util.ArrayList<>();
		// shareListener is private, so it is made accessible and replaced after setup but before
		// the tap; the share the tap starts then reports here.
		java.lang.reflect.Field listener = ViolationEditInfoActivity.class.getDeclaredField("shareListener");
		listener.setAccessible(true);
		listener.set(screen, new cn.sharesdk.framework.PlatformActionListener() {
			@Override
			public void onComplete(cn.sharesdk.framework.Platform platform, int action, java.util.HashMap<String, Object> res) {
				// Only completed shares are recorded; an error or cancel leaves the list empty,
				// and the runUntil assertion below then fails.
				platforms.add(platform.getName());
			}

			@Override
			public void onError(cn.sharesdk.framework.Platform platform, int action, Throwable t) {
			}

			@Override
			public void onCancel(cn.sharesdk.framework.Platform platform, int action) {
			}
		});
		AppTestSupport.click(screen.findViewById(R.id.btn_add_car_info));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppTestSupport.click(target(popup, "QQ空间"));
		assertTrue(AppTestSupport.runUntil(() -> !platforms.isEmpty()));
		// Exactly one completion is expected, for the platform named QZone.
		assertEquals(java.util.Collections.singletonList("QZone"), platforms);
	}
}
