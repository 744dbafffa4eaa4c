/*
 * Checks the fuel date picked on the wheel before moving to the mileage step. A date later than
 * now is rejected with a toast. When the car has a purchase time, an earlier date is rejected too.
 * An accepted date is stored in unusedText, the time dialog closes and the mileage dialog opens.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

import java.util.Date;

class OilDateConfirmListener2 implements View.OnClickListener {
    final ShowOilItemDetailActivity activity;

    OilDateConfirmListener2(ShowOilItemDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String str = activity.wheelPicker.getSelectedTime().trim();
        Date date = DateUtils.parseChineseDay(str);

        if (date.after(new Date())) {
            Toast.makeText(activity, "未到当前日期", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(activity.memberCar.getBuyTime())) {
            // The toast shows only the text before the first space of the purchase time. If that
            // part is empty, no toast appears and the dialog stays open.
            if (date.before(DateUtils.parseDay(activity.memberCar.getBuyTime()))) {
                String buyTime = activity.memberCar.getBuyTime();
                String[] buyTimeArray = buyTime.split(" ");
                if (buyTimeArray != null && buyTimeArray.length > 0
                        && !TextUtils.isEmpty(buyTimeArray[0])) {
                    Toast.makeText(activity, "加油时间不能小于购车日期:"
                            + buyTimeArray[0], Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                activity.unusedText = str;
                activity.timeDialog.dismiss();
                activity.showMileageDialog();
            }
        } else {
            // With no purchase time on record, only the future-date check applies.
            activity.unusedText = str;
            activity.timeDialog.dismiss();
            activity.showMileageDialog();
        }
    }
}
