/*
 * Touch listener for the coupon popup. It reads the top of the select-car content and the touch Y,
 * and it consumes every touch by returning true.
 */
package com.landeza.car.activity;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

class PopupTouchListener implements View.OnTouchListener
{
	CouponPopupWindow owner; 
	PopupTouchListener(CouponPopupWindow owner) {
		this.owner=owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = owner.contentView.findViewById(R.id.select_car_content).getTop();
		int y = (int) event.getY();
		if(event.getAction() == MotionEvent.ACTION_UP){
			if(y<height){
			}
		}
		return true;
	}
	
}
