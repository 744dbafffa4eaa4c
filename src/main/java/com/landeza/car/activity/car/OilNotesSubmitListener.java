/*
 * Checks the date from the wheel picker before moving on. A date after now, or before the car's
 * purchase date, shows a toast and stops. Otherwise the date text is stored in pendingText, the
 * date dialog is dismissed and showDateTimePicker is called.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

import java.util.Date;

/**
 * <提交保存加油记录的监听> OnClickListener
 */
class OilNotesSubmitListener implements OnClickListener {
	
	final AddOilNotesActivity act;
	
	OilNotesSubmitListener(AddOilNotesActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		final String oilTime = act.wheelTimePicker.getDateText().trim();
		Date inputDate = DateUtils.parseChineseDay(oilTime);
		if (inputDate.after(new Date())) {
			Toast.makeText(act, "未到当前日期", Toast.LENGTH_SHORT)
			  .show();
		} else {
			// 验证加油时间是否早于购车时间
			if (!TextUtils.isEmpty(act.memberCar.getBuyTime())) {
				if (inputDate.before(DateUtils.parseDay(act.memberCar
						.getBuyTime()))) {
					String buyTime = act.memberCar.getBuyTime();
					// The purchase time may carry more text after a space, so only the part before
					// the first space appears in the toast.
					String[] buyTimeArray = buyTime.split(" ");
					if (buyTimeArray != null && buyTimeArray.length > 0) {
						if (!TextUtils.isEmpty(buyTimeArray[0])) {
							Toast.makeText(
									act,
									"加油时间不能小于购车日期:"
											+ buyTimeArray[0], Toast.LENGTH_SHORT)
									.show();
						}
					}
					// Returning here leaves pendingText and both dialogs untouched, even when no
					// toast was shown.
					return ;
				}
			}
			
			// pendingText carries the chosen day to the step opened by showDateTimePicker.
			act.pendingText = oilTime;
			
			act.timeDialog.dismiss();
			act.showDateTimePicker();
			
		}
	}
	
};
