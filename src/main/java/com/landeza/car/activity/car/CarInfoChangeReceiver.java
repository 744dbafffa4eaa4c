/*
 * Broadcast receiver that acts only while the fragment's loadPending flag is true. It reloads the
 * member car list and picks the default car, then refreshes the car state. For a complete car it
 * also requests index info.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landeza.car.util.MemberCarHelper;

class CarInfoChangeReceiver extends BroadcastReceiver {
    final CarFargment fragment;

    CarInfoChangeReceiver(CarFargment paramCarFargment) {
        this.fragment = paramCarFargment;
    }

    public void onReceive(Context paramContext, Intent paramIntent) {
        if (this.fragment.loadPending) {//刷新数据
        	this.fragment.memberCars = MemberCarHelper.getMemberCarList();
        	this.fragment.memberCar = MemberCarHelper.pickDefaultMemberCar(fragment.memberCars);
            // With no car, or a car flagged isZhunCheZhu or isLack, index info is not requested
            // and only the state view refreshes.
            if ((this.fragment.memberCar == null) || (this.fragment.memberCar.isZhunCheZhu()) || (this.fragment.memberCar.isLack())){
            	//无车、准车主或信息缺失时只刷新车辆状态
            	this.fragment.refreshCarState();
            	return;
            }
            this.fragment.requestIndexInfo(6);//刷新首页信息
            this.fragment.refreshCarState();
            // When the default layout is hidden, the progress layout is shown again and a
            // ParentMessageRunnable is posted on fragmentHandler after 3 seconds.
            if (fragment.defaultLayout.getVisibility() != View.VISIBLE) {
            this.fragment.showProgressLayout();
            this.fragment.fragmentHandler.postDelayed(new ParentMessageRunnable(this),3000L);
            }
        }
    }
}
