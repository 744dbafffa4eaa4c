/*
 * Handler for CarFargment in which each integer message code drives one UI step by reading and
 * writing the fragment's fields directly. Code 0 refreshes car details and broadcasts a store-page
 * refresh, and code 1 sets the badge. Code 6 lays out the maintenance progress from
 * maintenanceStatus and starts two timers whose tasks post codes 5 (state dots, every 500 ms) and
 * 3 (progress step, every 5 ms) to the fragment's fragmentHandler. Code 4 plays the slide-up
 * reveal of the progress bar. Each code 6 cancels the previous timers before creating new ones.
 */
package com.landeza.car.activity.car;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.Logger;

import java.util.Timer;

/**
 * 车辆主页消息处理类
 */
class CarFragmentHandler extends Handler
{
    /**
     * The timer tasks and ShowViewOnUpdateListener reach the fragment through this field.
     */
    final CarFargment fragment;
    CarFragmentHandler(CarFargment paramCarFargment)
    {
        this.fragment = paramCarFargment;
    }

    public void handleMessage(Message paramMessage)
    {
        super.handleMessage(paramMessage);
        switch (paramMessage.what){
			case 0:
				// Requires memberCar to be non-null. Mileage gets a unit suffix, and the plate
				// line comes from getPlateOrSery.
				this.fragment.mileageText.setText(fragment.memberCar.getMileage() + "公里");
				this.fragment.plateText.setText(fragment.memberCar.getPlateOrSery());
				this.fragment.refreshCarHeader();
				this.fragment.refreshCarState();
				this.fragment.refreshIndexInfo();
				// The broadcast is sent only after the views are refreshed, so receivers
				// registered for this action see the updated car.
				Intent d = new Intent();
				d.setAction("com.landeza.car.store.REFRESH_STOREPAGEFRAGMENT_DATA");
				fragment.getActivity().sendBroadcast(d);
				break;
			case 1:
				// obj must be a boxed Integer. A count of zero or less hides the badge instead of
				// showing "0".
				int cnt = (int) paramMessage.obj;
				if(cnt > 0){
					this.fragment.badgeText.setVisibility(View.VISIBLE);
					this.fragment.badgeText.setText(cnt+ "");
				}else{
					this.fragment.badgeText.setVisibility(View.GONE);
				}
				break;
			case 2://请求成功后执行动画
				this.fragment.showProgress();
				break;
			case 3:
				fragment.updateProgress();
				break;
			case 4: {
				fragment.progressView.drawBitmap(fragment.progressBitmap,fragment.progressPaint,0);
				fragment.progressView.postInvalidate();// 请求重绘以更新进度条显示图片
				// All five animators run together. The bar rises 152 dp to its resting place while
				// fading in, the remaining-time text and label fade out, and the state text moves
				// up 88 dp. The two fades keep the default duration, since only three animators
				// are set to 400 ms.
				AnimatorSet set = new AnimatorSet();
				// 进度条与状态文字向上滑动
				ObjectAnimator translateProgress = ObjectAnimator.ofFloat(fragment.progressView,View.TRANSLATION_Y,new float[]{DensityUtil.dip2px(152.0F),0});
				// The bar may start GONE; this listener makes it visible on the first frame so the
				// slide can be seen.
				translateProgress.addUpdateListener(new ShowViewOnUpdateListener(this));
				ObjectAnimator translateProgressAlpha = ObjectAnimator.ofFloat(fragment.progressView,View.ALPHA,new float[]{0f,1f});
				ObjectAnimator fadeTime = ObjectAnimator.ofFloat(fragment.remainingTimeText,View.ALPHA,new float[]{1f,0f});//隐藏剩余时间
				ObjectAnimator fadeLabel = ObjectAnimator.ofFloat(fragment.remainingLabelText,View.ALPHA,new float[]{1f,0f});
				ObjectAnimator translateState = ObjectAnimator.ofFloat(fragment.stateText,View.TRANSLATION_Y,new float[]{0,-DensityUtil.dip2px(88.0F)});
				translateProgress.setDuration(400);
				translateProgressAlpha.setDuration(400);
				translateState.setDuration(400);
				set.setInterpolator(new LinearInterpolator());
				set.playTogether(translateProgress,translateProgressAlpha,fadeTime,fadeLabel, translateState);
				set.start();
				break;
			}
			case 5: {
				// stateText is a "color,name" pair. For "3CB371,Washing" the text turns #3CB371
				// and reads Washing.
				String stateName = fragment.maintenanceStatus.stateText.split(",")[1];
				fragment.stateText.setTextColor(Color.parseColor("#" + fragment.maintenanceStatus.stateText.split(",")[0]));
				// animTick modulo 4 picks zero to three dots, padded with spaces to three
				// characters so the width stays fixed. Ticks 0, 1, 2, 3 and 4 show no dots, one,
				// two, three, then none again.
				switch (fragment.animTick % 4) {
					case 0:
						fragment.stateText.setText(stateName +"   ");
						break;
					case 1:
						fragment.stateText.setText(stateName +".  ");
						break;
					case 2:
						fragment.stateText.setText(stateName +".. ");
						break;
					case 3:
						fragment.stateText.setText(stateName +"...");
						break;
					default:
						break;
				}
				 
				// When progress reaches the end at 1000 the dot timer stops, but the tick count
				// still advances once more.
				if(fragment.progressPoint >= 1000){
					fragment.stateTimer .cancel();
				}
				fragment.animTick ++;
				break;
			}
			case 6: {
				// Without a status nothing is laid out, and the existing timers are left running.
				if (fragment.maintenanceStatus == null) {
					return;
				}
				if (fragment.progressLayout.getVisibility() == View.GONE) {// 如果不是在显示进度,则显示
					Logger.logHttp("显示维保进度条");
					fragment.showProgressBar();
				}
				// 初始化航迹点名称
				if (fragment.stateNames == null || fragment.stateNames.length <= 0) {
					// Both arrays are sized to the state count, allocated only when null or empty,
					// and then reused by later messages.
					fragment.stateNames = new String[fragment.maintenanceStatus.states.length];
					fragment.stateColors = new String[fragment.maintenanceStatus.states.length];
				}
				for (int i = 0; i < fragment.maintenanceStatus.states.length; i++) {
					fragment.stateNames[i] = fragment.maintenanceStatus.states[i].split(",")[1];// 航迹点名称
					fragment.stateColors[i] = fragment.maintenanceStatus.states[i].split(",")[0];// 航迹点执行的颜色
				}
				// Reads indexes 0 to 4, so states must hold at least five entries.
				fragment.stateLabel1.setText(fragment.stateNames[0]);
				fragment.stateLabel2.setText(fragment.stateNames[1]);
				fragment.stateLabel3.setText(fragment.stateNames[2]);
				fragment.stateLabel4.setText(fragment.stateNames[3]);
				fragment.stateLabel5.setText(fragment.stateNames[4]);
				// 设置高亮进度条的进度段
				for (int i = 0; i < fragment.stateNames.length; i++) {
					// Each state owns a 200-point segment, so progressPoint is 200 × statePercent
					// plus 200 × the state's index. With a percent from 0 to 1 this spans 0 to
					// 1000. For index 2 at 0.5 it gives 100 + 400 = 500. If no name matches,
					// progressPoint keeps its previous value.
					if (TextUtils.equals(fragment.maintenanceStatus.state,fragment.stateNames[i])) {
						fragment.progressPoint = (int) (200 * fragment.maintenanceStatus.statePercent);
						switch (i) {
						case 1:
							fragment.progressPoint += 200;// 基准点
							break;
						case 2:
							fragment.progressPoint += 400;
							break;
						case 3:
							fragment.progressPoint += 600;
							break;
						case 4:
							fragment.progressPoint += 800;
							break;
						}
						break;
					}
				}// 每一段长度指定的进度条进度缀加上一个本段完成百分比乘以段长计算出来的进度
				Logger.logHttp("currentPoint______" + fragment.progressPoint);

				// 设置进度
				// 取消当前的状态更新Timer，重新开始,500ms更新一次
				fragment.stateTimer.cancel();

				// The dot timer is restarted only below 800, the start of the fifth segment; from
				// there on the state text is left static.
				if (fragment.progressPoint < 800) {
					fragment.animTick++;
					fragment.stateTimer = new Timer();
					fragment.stateTimer.schedule(new RefreshStateTimerTask(this),0, 500);
				}
				

				fragment.remainingTimeText.setText(fragment.maintenanceStatus.remainingTime);
				// Size 50 and red are reapplied on every update. Text containing the day character
				// then drops to size 38.
				fragment.remainingTimeText.setTextSize(50);// 恢复剩余时间字体大小
				fragment.remainingTimeText.setTextColor(App.getInstance().getResources().getColor(R.color.red));// 恢复剩余时间字体
				// 剩余时间过长显示天
				if (!TextUtils.isEmpty(fragment.maintenanceStatus.remainingTime)
						&& fragment.maintenanceStatus.remainingTime.contains("天")) {
					fragment.remainingTimeText.setTextSize(38);
				}
				fragment.remainingLabelText.setText("剩余维保时间");// 恢复剩余时间标签
				fragment.remainingLabelText.setTextColor(Color.parseColor("#FFFFFF"));
				String stateName = fragment.maintenanceStatus.stateText.split(",")[1];
				fragment.stateText.setTextColor(Color.parseColor("#" + fragment.maintenanceStatus.stateText.split(",")[0]));
				fragment.stateText.setText(stateName);

				if (!TextUtils.isEmpty(fragment.maintenanceStatus.bubbleId)) {
					// bubblePrefs records each bubble id under its own key once it has been shown,
					// so the bubble animates only for an unseen id. The text is still updated
					// every time.
					String lastBubbleId = fragment.bubblePrefs.getString(fragment.maintenanceStatus.bubbleId, "");
					// 显示增加进度冒泡
					if (fragment.maintenanceStatus.bubbleText > 0) {
						// Positive values get a leading plus, while zero and negatives print as
						// they are. For example 2 becomes "+2" and -1 stays "-1", each followed by
						// a newline and the hours unit.
						fragment.bubbleView.setText("+"+ fragment.maintenanceStatus.bubbleText+ "\n小时");
					} else {
						fragment.bubbleView.setText(fragment.maintenanceStatus.bubbleText+ "\n小时");
					}
					if (!TextUtils.equals(fragment.maintenanceStatus.bubbleId,lastBubbleId)) {
						fragment.bubbleView.setVisibility(View.VISIBLE);

						AnimatorSet soloBubbleAnimatorSet = new AnimatorSet();
						ObjectAnimator solo2bubbleAlpha = ObjectAnimator.ofFloat(fragment.bubbleView,View.ALPHA,new float[] { 0f,1f, 1f, 1f, 0f });
						ObjectAnimator solo2bubbleScaleX = ObjectAnimator.ofFloat(fragment.bubbleView,View.SCALE_X,new float[] { 0f, 1f, 1f, 1f, 0f });
						ObjectAnimator solo2bubbleScaleY = ObjectAnimator.ofFloat(fragment.bubbleView,View.SCALE_Y,new float[] { 0f, 1f, 1f, 1f, 0f });
						// Five keyframes over 4000 ms with a linear interpolator give four 1000 ms
						// legs: grow and fade in, hold for two seconds, then shrink and fade out.
						soloBubbleAnimatorSet.setDuration(4000);
						soloBubbleAnimatorSet.setInterpolator(new LinearInterpolator());
						soloBubbleAnimatorSet.playTogether(solo2bubbleAlpha, solo2bubbleScaleX,solo2bubbleScaleY);
						soloBubbleAnimatorSet.start();

						// commit() writes synchronously on this thread before returning.
						fragment.bubblePrefs.edit().putString(fragment.maintenanceStatus.bubbleId,fragment.maintenanceStatus.bubbleId).commit();
					}
				}
				/** 第一次加载进度后, 立即显示剩余时间 **/// 判断最小值是否改变（是否恢复到曾经的历史进度）
				if (fragment.maxProgress > fragment.progressPoint) {
					// maxProgress only moves down here, so it holds the lowest point seen. When a
					// lower point arrives, isLess15 is not 1 and the bar is visible, the remaining
					// time appears at once through 1 ms fades and the bar is hidden.
					fragment.maxProgress = fragment.progressPoint;
					// 如果大于15分钟则无动画
					if (fragment.maintenanceStatus.isLess15 != 1 && fragment.progressView.getVisibility() == View.VISIBLE) {
						// 显示剩余时间
						fragment.remainingTimeText.setVisibility(View.VISIBLE);
						fragment.remainingLabelText.setVisibility(View.VISIBLE);

						AnimatorSet set = new AnimatorSet();
						ObjectAnimator translateState = ObjectAnimator.ofFloat(fragment.stateText,View.TRANSLATION_Y,new float[] { 0, 0 });
						// 显示剩余时间
						ObjectAnimator fadeTime = ObjectAnimator.ofFloat(fragment.remainingTimeText, View.ALPHA, new float[] { 0f, 1f });
						ObjectAnimator fadeLabel = ObjectAnimator.ofFloat(fragment.remainingLabelText, View.ALPHA, new float[] { 0f, 1f });
						set.playTogether(translateState, fadeTime, fadeLabel);
						set.setDuration(1);
						set.start();
						fragment.progressView.setVisibility(View.GONE);
					}
				}

				// The previous progress timer is cancelled before a new one starts posting code 3
				// every 5 ms.
				if (fragment.progressTimer != null) {
					fragment.progressTimer.cancel();
				}
				fragment.progressTimer = new Timer();
				fragment.progressTimer.schedule(new ProgressTimerTask(this),0, 5);

				// 如果剩余时间减1分钟，小于15分钟，进度条显示（播放向上滑动动画）,剩余时间,直到状态更新为可以使用
			
				if (fragment.maintenanceStatus.isLess15 == 1) {// 剩余小于等于15分钟
					// remainingTime must have at least two characters and end in two digits, or
					// parseInt throws. For example "0:15" parses to 15, which is above 14, so with
					// the bar hidden, code 4 replays the slide-up reveal.
					if(Integer.parseInt(fragment.maintenanceStatus.remainingTime.substring(fragment.maintenanceStatus.remainingTime.length()-2, fragment.maintenanceStatus.remainingTime.length())) > 14 && fragment.progressView.getVisibility() == View.GONE){//剩余时间大于14分钟 并且进度条已隐藏
						fragment.fragmentHandler.sendEmptyMessage(4);
						
	
					}else if(fragment.progressView.getVisibility() == View.GONE && fragment.maxProgress > 700){
						
						// 隐藏剩余时间，显示进度条
						ObjectAnimator remainingTime = ObjectAnimator.ofFloat(fragment.remainingTimeText, View.ALPHA,new float[] { 1f, 0f });
						ObjectAnimator remainingLabel = ObjectAnimator.ofFloat(fragment.remainingLabelText, View.ALPHA,new float[] { 1f, 0f });
						
						// The 1 ms durations make these fades effectively instant. This path shows
						// the bar without the slide once maxProgress is above 700.
						remainingTime.setDuration(1);
						remainingLabel.setDuration(1);
						remainingTime.start();
						remainingLabel.start();
						// 展示进度条
						fragment.progressView.setVisibility(View.VISIBLE);
					}
					
					// startRemainingAnimation runs in every isLess15 == 1 case, whichever display
					// branch was taken.
					fragment.startRemainingAnimation();// 开始倒计时
				} else {
					// 剩余时间不小于15分钟时显示剩余时间
					
					ObjectAnimator fadeTime = ObjectAnimator.ofFloat(fragment.remainingTimeText, View.ALPHA, new float[] { 0f, 1f });
					ObjectAnimator fadeLabel = ObjectAnimator.ofFloat(fragment.remainingLabelText, View.ALPHA, new float[] { 0f, 1f });
					// In this branch only the remaining time shows, faded in over 1 ms, and the
					// bar is hidden on every update.
					fadeTime.setDuration(1);
					fadeLabel.setDuration(1);
					fadeTime.start();
					fadeLabel.start();
					// 隐藏进度条
					
					fragment.progressView.setVisibility(View.GONE);
				}
			}
			break;
		case 7:
			/* 重新加载当前车辆数据 */
			fragment.reloadCurrentCar();
			break;
		case 8:
			// Each code 8 message is one step. translationY grows by one until it passes 152 dp,
			// after which alphaStep grows instead.
			if (fragment.translationY <= DensityUtil.dip2px(152.0F))
				this.fragment.translationY += 1;
			else
				this.fragment.alphaStep += 1;
			break;
		case 9:
			Logger.logHttp("反转还原动画");
			// Runs only when the progress side is showing. progressTimer must already exist, since
			// it is cancelled without a null check.
			if (fragment.defaultLayout.getVisibility() == View.GONE || fragment.progressLayout.getVisibility() == View.VISIBLE) {
				fragment.showProgressLayout();
				fragment.progressTimer.cancel();// 关掉进度线程的刷新
			}
			break;
		case 10:
			// Requires Constant.selectedKeyValue to be set. The city label is refreshed and index
			// info is then requested with type 2.
			fragment.cityText.setText(Constant.selectedKeyValue.name);
			fragment.requestIndexInfo(2);
			break;
		case 11:// 显示进度界面
			// Codes 11 and 12 swap between the progress and default layouts without animation.
			fragment.progressLayout.setVisibility(View.VISIBLE);
			fragment.defaultLayout.setVisibility(View.GONE);
			break;
		case 12:
			fragment.progressLayout.setVisibility(View.GONE);
			fragment.defaultLayout.setVisibility(View.VISIBLE);
			break;

		}
    }
}
