/*
 * Dispatches the message codes that the main activity's callbacks and runnables send. Code 0 may
 * show the import dialog, 1 reports a deleted car, 4 and 8 cache or clear the advert, 12 shows the
 * unread marker, 6 opens the master evaluation page and 7 shows an already-commented toast. Each
 * case reads or writes fields on the shared MainActivity, so those fields must be set before the
 * message is sent.
 */
package com.landeza.car.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.StoragePaths;
import com.landeza.car.widget.ImportCarInfoDialog;

class MainHandler extends Handler
{
	MainActivity activity;
	MainHandler(MainActivity activity) {
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		//显示从4S获取车辆信息提示框
		case 0:
			// Only cars flagged is4sCar get the import dialog.
			if (activity.is4sCar) {
				ImportCarInfoDialog dialog = new ImportCarInfoDialog(activity);
				dialog.show();
				dialog.setOnDismissListener(new ImportDialogDismissListener(this));
			}
			break;
			
		case 1:
			//车辆被删除
			DialogFactory.showMessageDialog("查询的车辆信息已删除，无法查询！", activity.context);
			break;
		//广告对象获取完成，保存广告的logo
		case 4:
			// This case expects activity.advert to be non-null, and AdvertCallback sends 4 only
			// after a successful parse. currentTag is set before loadImage so that the listener
			// saves the image to this path.
			activity.currentTag = StoragePaths.advertPathPrefix + activity.advert.id;
			Logger.logHttp("adervt.img+imgSuffix_______" + activity.advert.img);
			//下载广告图片到本地
			ImageLoader.getInstance().loadImage(activity.advert.img,
					ImageLoaderHelper.getDisplayOptions(0),new AdvertImageLoadingListener(this));
			//保存广告数据到缓存
			CommonUtils.saveToPrefs(App.currentUser.memberId, activity.advert, "ADVERT_DATA");
			break;
		//删除广告对象，无广告
		case 8:
			activity.advert = null;
			// Stores the now-null advert under the same key that case 4 uses.
			CommonUtils.saveToPrefs(App.currentUser.memberId, activity.advert, "ADVERT_DATA");
			break;
		//有新的未读消息显示未读消息标志
		case 12:
			activity.titleText.setVisibility(View.VISIBLE);
			break;
		case 6:
			//跳转到师傅评价页面
			Intent intent=new Intent(activity.context, NewMasterEvaluateActivity.class);
			intent.putExtra("maintenanceId", Constant.avatarUrl);
			intent.putExtra("headIcon", activity.searchKey);
			intent.putExtra("mastername", activity.searchValue);
			activity.startActivity(intent);
			
			break;
		case 7:
			Toast.makeText(activity.context, "您已评论过该预约！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
