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

import com.landeza.car.entitys.MainProgressRoate;
import com.landeza.car.util.DensityUtil;

import java.util.Timer;

/**
 * 车辆页面消息处理类. Runs on the main thread, so the timer tasks and callbacks post here instead
 * of touching views. Codes not listed are ignored.
 */
class CarHandler extends Handler {
    final CarFargment fragment;

    CarHandler(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0: {
            // 切换车辆后, memberCar is already the new car: redraw from it and reload its data
            fragment.bindClickListeners();
            fragment.loadIndexInfo();
            fragment.loadReservationStatus();
            fragment.startFlipAnimation();
            // the store page reloads its data for the new car
            Intent intent = new Intent();
            intent.setAction("com.landeza.car.store.REFRESH_STOREPAGEFRAGMENT_DATA");
            fragment.getActivity().sendBroadcast(intent);
            break;
        }
        case 1: {
            // 未读消息数; zero hides the badge
            int count = (Integer) msg.obj;
            if (count > 0) {
                fragment.newsText.setVisibility(View.VISIBLE);
                fragment.newsText.setText(count + "");
            } else {
                fragment.newsText.setVisibility(View.GONE);
            }
            break;
        }
        case 2:
            // 车辆信息变化
            fragment.refresh();
            break;
        case 3:
            // 进度条跳动
            fragment.tickProgress();
            break;
        case 4: {
            // 进度到700: the step masks slide up and fade in while the labels fade out
            fragment.drawBitmapView.drawBitmap(fragment.secondBitmap, fragment.firstBitmap, 0);
            fragment.drawBitmapView.postInvalidate();
            fragment.drawBitmapView.setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator translate = ObjectAnimator.ofFloat(fragment.drawBitmapView,
                    View.TRANSLATION_Y, DensityUtil.dip2px(152.0F), 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(fragment.drawBitmapView, View.ALPHA, 0f, 1f);
            ObjectAnimator fadeLabel = ObjectAnimator.ofFloat(fragment.remainingLabel, View.ALPHA, 1f, 0f);
            ObjectAnimator fadeInfo = ObjectAnimator.ofFloat(fragment.infoLabel, View.ALPHA, 1f, 0f);
            set.setDuration(400);
            set.setInterpolator(new LinearInterpolator());
            set.playTogether(translate, alpha, fadeLabel, fadeInfo);
            set.start();
            break;
        }
        case 5: {
            // 状态文字后的省略号: counter cycles 0 to 3 dots, padded so the width stays the same
            String stateName = fragment.progressData.stateText.split(",")[1];
            fragment.stateText.setTextColor(Color.parseColor("#"
                    + fragment.progressData.stateText.split(",")[0]));
            switch (fragment.counter % 4) {
            case 0:
                fragment.stateText.setText(stateName + "   ");
                break;
            case 1:
                fragment.stateText.setText(stateName + ".  ");
                break;
            case 2:
                fragment.stateText.setText(stateName + ".. ");
                break;
            default:
                fragment.stateText.setText(stateName + "...");
                break;
            }
            fragment.counter++;
            break;
        }
        case 6: {
            // 维保进度返回: states are "color,name", five of them, 200 ticks each
            MainProgressRoate data = fragment.progressData;
            fragment.levelColors = new String[data.states.length];
            String[] names = new String[data.states.length];
            for (int i = 0; i < data.states.length; i++) {
                fragment.levelColors[i] = data.states[i].split(",")[0];
                names[i] = data.states[i].split(",")[1];
            }
            fragment.levelText1.setText(names[0]);
            fragment.levelText2.setText(names[1]);
            fragment.levelText3.setText(names[2]);
            fragment.levelText4.setText(names[3]);
            fragment.levelText5.setText(names[4]);
            for (int i = 0; i < names.length; i++) {
                if (TextUtils.equals(data.state, names[i])) {
                    fragment.progressLimit = 200 * i + (int) (200 * data.statePercent);
                    break;
                }
            }
            fragment.infoLabel.setText(data.remainingTime);
            fragment.stateText.setTextColor(Color.parseColor("#" + data.stateText.split(",")[0]));
            fragment.stateText.setText(data.stateText.split(",")[1]);
            // 显示进度面板
            if (fragment.backLayout.getVisibility() != View.VISIBLE) {
                fragment.reverseFlipSecond();
            }
            fragment.showIntroState();
            // the dots ticker runs only before the last segment; a cancelled Timer cannot be reused
            fragment.messageTimer.cancel();
            if (fragment.progressLimit < 800) {
                fragment.messageTimer = new Timer();
                fragment.messageTimer.schedule(new StateTextTimerTask(fragment), 0, 500);
            }
            fragment.progressTimer.cancel();
            fragment.progressTimer = new Timer();
            fragment.progressTimer.schedule(new ProgressTickTimerTask(fragment), 0, 5);
            break;
        }
        case 7:
            // 定时刷新维保进度
            fragment.loadReservationStatus();
            break;
        case 9:
            // 没有进行中的维保: back to the car side
            fragment.progressTimer.cancel();
            fragment.messageTimer.cancel();
            if (fragment.backLayout.getVisibility() == View.VISIBLE) {
                fragment.reverseFlipFirst();
            }
            break;
        case 10:
            // 检测指数返回; a plain load (5) keeps the running text animation
            fragment.updateStatusView();
            if (msg.arg1 != 5) {
                fragment.startFlipAnimation();
            }
            break;
        default:
            break;
        }
    }
}
