/*
 * Coordinates the startup dialogs. The constructor requests the server's display order; its
 * callback fills positions and keys and posts message 0, and the handler then creates the latch
 * and calls startDialogs. startDialogs registers every item, each prepare starting its request,
 * and links the items in key order. It then starts a thread that waits on the latch before message
 * 1 shows the first item on the handler's thread.
 */
package com.landeza.car.activity.question2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.landeza.car.api.CarServiceApi;
import com.landeza.car.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

public class MainDialogManager  {

	private Activity activity;
	private SharedPreferences prefs;
	private View anchor;
	DialogItem current;
	/**
	 * Sized to the number of items startDialogs registers, in MainDialogHandler. Each item's
	 * callback counts it down.
	 */
	CountDownLatch latch;
	/**
	 * Dialog keys in display order, filled by MainDialogOrderCallback.
	 */
	List<String> keys = new ArrayList<String>();
	private Map<String, DialogItem> dialogsByKey = new HashMap<String, DialogItem>();
	// key是顺序，value是key
	Map<Integer, String> positions = new TreeMap<Integer, String>();
	
	public MainDialogManager(Activity activity, View anchor, SharedPreferences prefs) {
		super();
		this.activity = activity;
		this.anchor = anchor;
		this.prefs = prefs;
		fetchDialogOrder();
	}
	
	
	public void fetchDialogOrder() {
		CarServiceApi carServiceApi = new CarServiceApi(new MainDialogOrderCallback(this));
		carServiceApi.getWinSeq();
		Logger.logInfo("MainDialogBussiness", "getMainDialogOrder  start");
	}
	
	/**
	 * Field initializers run before the constructor body, so handler already exists when
	 * fetchDialogOrder runs; the no-argument Handler binds to the looper of the constructing
	 * thread.
	 */
	Handler handler = new MainDialogHandler(this);
	
	final void startDialogs() {
		register(new PasswordDialog(activity, anchor));
		register(new CouponDialog(activity, anchor));
		register(new QuestionDialogItem(activity, anchor));
		register(new ActivityDialog(activity, anchor, prefs));
		register(new UpdateDialog(activity, anchor, prefs));
		register(new MasterCouponDialog(activity, anchor));
		
		chainDialogs();
		// 在后台线程执行
		Thread thread = new Thread(new DialogWaitRunnable(this));
		thread.start();
	}
	
	// 按顺序串起弹窗，没有对应弹窗的key直接跳过
	private void chainDialogs() {
		DialogItem first = null;
		// Walking backwards lets each found item point at the one after it: keys [update, foo,
		// coupon] link update to coupon, skip foo and make update current.
		for (int i = keys.size() -1 ; i >= 0 ; i--) {
			String key = keys.get(i);
			DialogItem item = dialogsByKey.get(key);
			if (item != null) {
				item.setNext(first);
				first = item;
			}
			
		}
		this.current = first;
	}

	
	private void register(DialogItem item) {
		// Put in the map before prepare so chainDialogs can find it by key; latch must already
		// have been set by the handler.
		dialogsByKey.put(item.getKey(), item);
		item.prepare(latch);
	}
	
}
