/*
 * Handles JPush broadcasts. Account and message-box refresh broadcasts go out before the action is
 * examined. A received notification may refresh an open chat. An opened notification has its JSON
 * extra parsed into NotifyNews, falls back to SplashActivity or MainActivity when there is no user
 * or no payload, and otherwise is routed by pid and followed by a click report carrying msgId. For
 * pid 1, the screen is chosen later by MasterEvaluateCallback.
 */
package com.landeza.car.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.testin.agent.TestinAgent;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.activity.group.ChartActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.NotifyNews;

import java.util.List;

public class JpushReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logHttp("网络变化");
		// The bundle must be non-null, since every extra is read from it before the action is
		// checked.
		Bundle bundle = intent.getExtras();	
		String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		String notificationContent = bundle.getString(JPushInterface.EXTRA_TITLE);
		String notificationMessage = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String notificationExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String notificationTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		String notificationAlert = bundle.getString(JPushInterface.EXTRA_ALERT);
		String jpushExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		// Bundle.getInt returns 0 when the notification id is absent, so the later
		// clearNotificationById calls would then target id 0.
		int notifyID = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		Log.d("JpushReceiver", "onReceive - " + intent.getAction());
		
		// Both refresh broadcasts are sent before the action is checked, so registration,
		// custom-message and unhandled actions send them too.
		Intent accountRefresh = new Intent();
		accountRefresh.setAction("com.landeza.car.account.refresh");
		context.sendBroadcast(accountRefresh);
		
		Intent messageBoxRefresh = new Intent();
		messageBoxRefresh.setAction("com.landeza.car.activity.MainActivity.refreshMessageBox");
		context.sendBroadcast(messageBoxRefresh);
		
		Logger.logInfo("JPUSH_MESSAGE", "" + notificationExtra);
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {		
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.logInfo("JPUSH_MESSAGE", "" + notificationExtra);
			
			// A Gson parse exception here is reported and leaves notifyNews null.
			NotifyNews notifyNews = null;
			try {
				notifyNews = new Gson().fromJson(notificationExtra, NotifyNews.class);
			} catch (Exception e) {
				TestinAgent.uploadException(App.appContext, "推送数据解析出现异常", e);
			}
			
			if (notifyNews != null) {
				// The chat is refreshed and the system notification removed only when both the
				// question id and the answer id equal App's current non-empty ids; any mismatch or
				// empty current id leaves the notification showing.
				if (!TextUtils.isEmpty(App.getCurrentQuestionId()) && App.getCurrentQuestionId().equals(notifyNews.questionId) && !TextUtils.isEmpty(App.getCurrentAnswerId()) && App.getCurrentAnswerId().equals(notifyNews.answerId)) {
					Intent broadcastIntent = new Intent();
					broadcastIntent.setAction(ChartActivity.REFRESH_CHART_ACTION);
					context.sendBroadcast(broadcastIntent);
					JPushInterface.clearNotificationById(context, notifyID);	
				}
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Logger.logInfo("JPUSHSETALIAS", "" + notificationExtra);
			JPushInterface.clearNotificationById(context, notifyID);
			boolean noStart = true;
			ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

			// noStart stays true unless one of up to 100 running tasks has this package as its top
			// or base activity.
			List<RunningTaskInfo> rti = mActivityManager.getRunningTasks(100);

			for (RunningTaskInfo info : rti) {
				if (info.topActivity.getPackageName().equals("com.landeza.car") || info.baseActivity.getPackageName().equals("com.landeza.car")) {
					Log.i("JpushReceiver", info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName());
					noStart = false;
					break;
				}
			}

			NotifyNews notifyNews = null;
			
			Gson gson = new Gson();
			
			try {
				notifyNews = gson.fromJson(notificationExtra, NotifyNews.class);
			} catch (Exception e) {
				TestinAgent.uploadException(App.appContext, "推送数据解析出现异常", e);
			}
   
			Intent jpushIntent = new Intent();
			jpushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			// Without a logged-in user the tap ends at SplashActivity, even with a valid payload,
			// and no click report is sent.
			if (App.currentUser == null) {
				jpushIntent.setClass(context, SplashActivity.class);
				context.startActivity(jpushIntent);
				return;
			}		
			
			// A payload that failed to parse, or was absent, falls back to MainActivity and also
			// sends no report.
			if (notifyNews == null) {
				
				jpushIntent.setClass(context, MainActivity.class);
				context.startActivity(jpushIntent);
				return;
			}

			// When no task of the app is running, MainActivity is started first, and the same
			// Intent object is then given the pid's target class below.
			if (noStart) {	
				jpushIntent.setClass(context, MainActivity.class);
				context.startActivity(jpushIntent);
			}
			
		
			// Cases that need ids start nothing when those ids are empty, and case 3 starts
			// nothing for an unknown tag, but every path that reaches this switch still sends the
			// click report afterwards.
			switch (notifyNews.pid) {
			case 1:		
				// pid 1 opens no screen here; the server's reply to queryMaintenanceStatus decides
				// whether one opens.
				queryMaintenanceStatus(notifyNews.orderId,context);
				break;	
			
			case 2:		
				jpushIntent.setClass(context, WebViewActivity.class);
				// The post id is spliced into the asset page's query string: postid 42 gives
				// circle_details.shtml?id=42&android=1.
				jpushIntent.putExtra("url", "file:///android_asset/www/circle_details.shtml?id=" + notifyNews.postid + "&android=1");
				context.startActivity(jpushIntent);				
				break;
				
			case 3:
				
				jpushIntent.setClass(context, MaintenanActivity.class);	
				
				// TAG_DAISHOULI maps to type 1, TAG_DAIWANCHENG to 2 and TAG_DAIPINGJIA to 3; a
				// tag can equal only one of them, so at most one start happens.
				if (!TextUtils.isEmpty(notifyNews.tag)) {
					if ("TAG_DAISHOULI".equals(notifyNews.tag)) {
						jpushIntent.putExtra("type", "1");
						context.startActivity(jpushIntent);
					}
					if ("TAG_DAIWANCHENG".equals(notifyNews.tag)) {
						jpushIntent.putExtra("type", "2");
						context.startActivity(jpushIntent);
					}
					if ("TAG_DAIPINGJIA".equals(notifyNews.tag)) {
						jpushIntent.putExtra("type", "3");
						context.startActivity(jpushIntent);
					}
				}
				

				break;
				
			case 4:
				if (!TextUtils.isEmpty(notifyNews.maintenanceId) && !TextUtils.isEmpty(notifyNews.engineerId)) {
				
					jpushIntent.setClass(context, NewMasterEvaluateActivity.class);
					jpushIntent.putExtra("masterId", notifyNews.engineerId);
					jpushIntent.putExtra("maintenanceId", notifyNews.maintenanceId);
					context.startActivity(jpushIntent);
				}
				break;
				
			case 5:
				jpushIntent.setClass(context, VoucherActivity.class);
				context.startActivity(jpushIntent);
				break;
				
			case 6:
				if (notifyNews != null && !TextUtils.isEmpty(notifyNews.questionId)) {
					
					jpushIntent.setClass(context, TroubleInfoActivity.class);
					jpushIntent.putExtra("questionId", notifyNews.questionId);
					jpushIntent.putExtra("answerId", notifyNews.answerId);
					context.startActivity(jpushIntent);
				}
				break;
				
			case 7:
				if (notifyNews != null && !TextUtils.isEmpty(notifyNews.questionId) && !TextUtils.isEmpty(notifyNews.answerId)) {
					
					jpushIntent.setClass(context, ChartActivity.class);
					jpushIntent.putExtra("questionId", notifyNews.questionId);
					jpushIntent.putExtra("answerId", notifyNews.answerId);
					App.debugMode = true;
					context.startActivity(jpushIntent);
				}				
				break;
				
			case 8:
				jpushIntent.setClass(context, SubscribeInfoNeedPayActivity.class);
				jpushIntent.putExtra("maintenanceId", notifyNews.maintenanceId);
				context.startActivity(jpushIntent);
				break;
				
				
			default:
				jpushIntent.setClass(context, MainActivity.class);
				context.startActivity(jpushIntent);
				break;
			}
			
			// The click report carries only msgId, and its response goes to JpushNoopCallback,
			// which ignores it.
			CarServiceApi carapi = new CarServiceApi(new JpushNoopCallback(this));
			
			RequestParams rp = new RequestParams();
			rp.put("msgId", notifyNews.msgId);
			carapi.clickPushMessage(rp);
		} else {
			Log.d("JpushReceiver", "Unhandled intent - " + intent.getAction());
		}
	}
	
	/**
	 * Sends maintenanceId to the server; the callback keeps the context and the same id so it can
	 * start the evaluation screen from the reply.
	 */
	private void queryMaintenanceStatus(String maintenanceId, Context context) {
		RequestParams params = new RequestParams();
		params.put("maintenanceId", maintenanceId);
		MemberApi memberApi = new MemberApi(new MasterEvaluateCallback(this, context, maintenanceId));
		memberApi.clickReservationMessage(params);
		
	}
		
}
