/*
 * Runs the share menu actions for the web view activity. Each platform action checks that the
 * client app is installed, or else shows a dialog asking the user to install it. It then builds
 * ShareSDK parameters from the activity's title, text, share url and image, registers
 * activity.shareListener for the outcome, shares and logs the click. Each target appends its own
 * expand2 number to shareUrl and passes that same number to logShareClick: 1 WeChat, 2 Moments, 3
 * QQ, 4 QZone, 5 Weibo, 6 copy.
 */
package com.landeza.car.activity.question;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;

class ShareCallback implements com.landeza.car.callback.ShareCallback {

	final RadiersFindWebViewActivity activity;
	
	ShareCallback(RadiersFindWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onWechatShare() {
		if(CommonUtils.isWeChatInstalled(activity.mContext)){
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setTitle(activity.titleName);
            sp.setText(activity.getTitleText());
            // The web page share type sends shareBitmap as image data alongside the link.
            sp.setUrl(activity.shareUrl+"&expand2=1");
            sp.setImageData(activity.shareBitmap);
            sp.setShareType(Platform.SHARE_WEBPAGE);

            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(activity.shareListener);
            wechat.share(sp);
            activity.logShareClick("1");
        }else{
            DialogFactory.createStyle3DefaultDialog(activity.mContext, "请先安装微信客户端").show();
        }		
	}

	@Override
	public void onWechatMomentsShare() {
		if (CommonUtils.isWeChatInstalled(activity.mContext)) {
            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setText(activity.getTitleText());
            sp.setTitle(activity.titleName);
            sp.setUrl(activity.shareUrl+"&expand2=2");
            sp.setImageData(activity.shareBitmap);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform wxmonments = ShareSDK.getPlatform(WechatMoments.NAME);
            wxmonments.setPlatformActionListener(activity.shareListener);
            wxmonments.share(sp);
            activity.logShareClick("2");
        }else{
            DialogFactory.createStyle3DefaultDialog(activity.mContext, "请先安装微信客户端").show();
        }
	}

	@Override
	public void onQzoneShare() {
		if(CommonUtils.isQQInstalled(activity.mContext)){
            QZone.ShareParams sp = new QZone.ShareParams();
            sp.setTitle(activity.titleName);
            sp.setText(activity.getTitleText());
            // QZone links the title to the share url and reads the image from shareImagePath, not
            // from bitmap data.
            sp.setTitleUrl(activity.shareUrl+"&expand2=4"); // 标题的超链接
            sp.setSite("site");
            sp.setSiteUrl("http://www.shareapp.example/");
            sp.setImagePath(activity.shareImagePath);
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(activity.shareListener);
            // QZone, Weibo and QQ show a loading dialog before sharing; the two WeChat actions do
            // not.
            activity.displayLoadingDialog();
            qzone.share(sp);
            activity.logShareClick("4");
        }else{
            DialogFactory.createStyle3DefaultDialog(activity.mContext, "请先安装QQ客户端").show();
        }
	}

	@Override
	public void onWeiboShare() {
		if (CommonUtils.isWeiboInstalled(activity.mContext)) {
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            // Weibo gets one plain text: the title followed directly by the share url, the expand2
            // suffix and a credit in parentheses, with no separator between them.
            sp.setText(activity.titleName+ activity.shareUrl+"&expand2=5（分享自@示例应用）");
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.setPlatformActionListener(activity.shareListener);
            activity.displayLoadingDialog();
            weibo.share(sp);
            activity.logShareClick("5");
        }else{
            DialogFactory.createStyle3DefaultDialog(activity.mContext, "请先安装微博客户端").show();
        }
	}

	@Override
	public void onQqShare() {
		if (CommonUtils.isQQInstalled(activity.mContext)) {
            QQ.ShareParams sp = new QQ.ShareParams();
            sp.setText(activity.getTitleText());
            // QQ uses a fixed remote image url rather than the page's bitmap.
            sp.setImageUrl("http://image.shareapp.example/image/other/6D7A5E577F0001012D5AF845DF0FF8C5.jpg");
            sp.setTitle(activity.titleName);
            sp.setTitleUrl(activity.shareUrl+"&expand2=3");
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(activity.shareListener);
            activity.displayLoadingDialog();
            qq.share(sp);
            activity.logShareClick("3");
        }else{
            DialogFactory.createStyle3DefaultDialog(activity.mContext, "请先安装QQ客户端").show();
        }
	}

	@Override
	public void onCopyText() {
		// Copying does not go through ShareSDK, so no share listener runs; this method closes the
		// share popup itself.
		ClipboardManager cmb = (ClipboardManager) activity.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(activity.shareUrl+"&expand2=6");
        Toast.makeText(activity.mContext, "复制成功", Toast.LENGTH_SHORT).show();
        activity.logShareClick("6");
        if(activity.sharePopup != null){
        	activity.sharePopup.dismiss();
        }
	}
}
