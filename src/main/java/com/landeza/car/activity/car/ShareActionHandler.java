/*
 * Implements the share menu for ViolationEditInfoActivity through ShareSDK. Each of the five
 * platform methods builds that platform's ShareParams with the same fixed text and attaches the
 * activity's shareListener. It then shows the loading dialog and starts the share.
 * ShareResultListener's callbacks handle the outcome afterwards. onCopyText instead puts a
 * plain-text clip on the system clipboard and confirms with a toast.
 */
package com.landeza.car.activity.car;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.landeza.car.callback.ShareCallback;

class ShareActionHandler implements ShareCallback {
	
	final ViolationEditInfoActivity activity;
	
	ShareActionHandler(ViolationEditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWechatShare() {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setText("测试分享的文本");  //分享文本
		Platform wecha= ShareSDK.getPlatform(Wechat.NAME); 
		// The listener is attached before share is called so the outcome reaches the activity.
		wecha.setPlatformActionListener(activity.shareListener); //设置分享事件回调 
		// 执行分享 
		activity.showLoadingDialog("");
		// The loading dialog is already showing here; ShareResultListener calls refreshLayout when
		// the share completes, fails or is cancelled.
		wecha.share(sp);
	}

	@Override
	public void onWechatMomentsShare() {
		WechatMoments.ShareParams sp = new  WechatMoments.ShareParams();
		sp.setText("测试分享的文本");
		Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME); 
		wechatMoments.setPlatformActionListener(activity.shareListener); // 设置分享事件回调
		// 执行分享 
		activity.showLoadingDialog("");
		wechatMoments.share(sp);
	}

	@Override
	public void onQqShare() {
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setText("测试分享的文本");
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(activity.shareListener); // 设置分享事件回调
		// 执行分享 
		activity.showLoadingDialog("");
		qq.share(sp);
	}

	@Override
	public void onWeiboShare() {
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setText("测试分享的文本"); 
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		weibo.setPlatformActionListener(activity.shareListener); // 设置分享事件回调 
		// 执行分享 
		activity.showLoadingDialog("");
		weibo.share(sp); 
	}

	@Override
	public void onQzoneShare() {
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setText("测试分享的文本");
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(activity.shareListener); // 设置分享事件回调
		// 执行分享
		activity.showLoadingDialog("");
		qzone.share(sp);
	}

	@Override
	public void onCopyText() {
		// The clip has the label "text" and the literal content "text".
		activity.clipData = ClipData.newPlainText("text", "text");
		// The clip and clipboard manager are stored on the activity and replaced on every copy.
		activity.clipboardManager = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
		activity.clipboardManager.setPrimaryClip(activity.clipData);

		Toast.makeText(activity.getApplicationContext(), "Text Copied",
				Toast.LENGTH_SHORT).show();
	}
}
