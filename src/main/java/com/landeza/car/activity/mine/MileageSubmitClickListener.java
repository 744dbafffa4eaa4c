/*
 * Validates the mileage typed in the car detail dialog and submits it; empty input shows a prompt
 * and keeps the dialog open.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class MileageSubmitClickListener implements OnClickListener {

	final MyCarDetailActivity activity;
	final String extraInfo;

	MileageSubmitClickListener(MyCarDetailActivity myCarDetailActivity, String extraInfo) {
		this.activity = myCarDetailActivity;
		this.extraInfo = extraInfo;
	}

	@Override
	public void onClick(View view) {
		String mileage = activity.mileageEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mileage)) {
			Toast.makeText(activity.mContext, "请输入录入信息", Toast.LENGTH_SHORT).show();
		} else {
			// Zero or text that is not an int is rejected, and the dialog stays open so the user
			// can correct the value.
			int value;
			try {
				value = Integer.parseInt(mileage);
			} catch (NumberFormatException e) {
				Toast.makeText(activity.mContext, "请输入正确的当前里程!", Toast.LENGTH_SHORT).show();
				return;
			}
			if(value==0){
				Toast.makeText(activity.mContext, "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
			}else{
				// A non-empty extraInfo sends the value through updateCarInfo with the other two
				// fields blank; otherwise only the mileage is updated.
				if (!TextUtils.isEmpty(extraInfo)) {
					// The trimmed text is sent rather than the parsed int, so input 007 goes out
					// as 007.
					activity.updateCarInfo(mileage, "", "");
				} else {
					activity.updateMileage(mileage);
				}
				// 关闭弹框
				activity.dialog.dismiss();
			}
			
		}
	}

}
