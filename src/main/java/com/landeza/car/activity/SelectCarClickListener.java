/*
 * Handles the book-now click. After logging point "232-2" it picks the default car from the
 * member's cars and then goes to adding a car, an error toast, the complete-info dialog or
 * booking.
 */
package com.landeza.car.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

//马上预约
class SelectCarClickListener implements View.OnClickListener{
	CouponPopupWindow owner;
	Activity activity;
	SelectCarClickListener(CouponPopupWindow owner,Activity activity) {
		this.owner=owner;
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		NetUtils.logPoint("232-2");
		List<MemberCar> carList = MemberCarHelper.getMemberCarList();
		// An empty list and a list with no default car both lead to the add-car screen.
		if(carList.size() > 0){
			
			MemberCar car = owner.findDefaultCar(carList);
			if(car == null){
				owner.startAddCarActivity();
			}else{
				if(TextUtils.isEmpty(car.getSeryId())){
					Toast.makeText(activity, "车系id错误", Toast.LENGTH_SHORT).show();
				}else{
					// One specific series id goes to the complete-info dialog instead of straight
					// to booking.
					if(car.getSeryId().equals("587ff17d-1025-4cc2-98d7-c44f746b60e6")){
						owner.showCompleteInfoDialog(car);
					}else{
						owner.goToReserve(car);
					}
				}
			}
		}
		else{
			owner.startAddCarActivity();
		}
	}
}
