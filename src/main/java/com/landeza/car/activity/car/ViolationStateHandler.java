/*
 * Sets the violation screen's visible state from message codes posted by this package's callbacks
 * and receivers. Every message first hides the header bar, the no-data block and the tip frame,
 * and resets the empty icon to the sad picture, so each case turns on only what it needs. Cases 2
 * and 4 read the parsed summary's error type and attach listeners that start the follow-up action.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.MemberCar;

class ViolationStateHandler extends Handler {
    final ViolateRegulationActivity activity;

    ViolationStateHandler(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Because of this reset, states do not stack: posting 6 to end refreshing also hides any
        // header or tip shown before.
        activity.headerLayout.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.GONE);
        activity.tipFrame.setVisibility(View.GONE);
        activity.emptyIcon.setImageResource(R.mipmap.bird_sad_pic);

        switch (msg.what) {
            case 0:
                activity.updateSummary();
                break;
            case 1:
                // Case 1 waits 300 ms on this handler's thread before giving the adapter the
                // items.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.adapter.setItems(activity.violateItems);
                break;
            case 2:
                activity.updateSummary();
                // Error type 1 offers the car editor in the no-data block, and type 2 offers a
                // city change in the header. Any other type leaves only the summary update.
                if (activity.summary.fineErrType == 1) {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.firstTipText.setText(activity.summary.fineErrMsg);

                    activity.secondTipText.setVisibility(View.VISIBLE);
                    activity.secondTipText.setText("修改车辆信息");
                    activity.secondTipText.setOnClickListener(new EditCarClickListener(ViolationStateHandler.this));
                    activity.emptyIcon.setVisibility(View.VISIBLE);
                } else if (activity.summary.fineErrType == 2) {
                    activity.headerLayout.setVisibility(View.VISIBLE);
                    activity.rightLabel.setText(activity.summary.fineErrMsg);
                    activity.leftLabel.setText("更改城市");
                    activity.leftLabel.setOnClickListener(new AddCityPromptClickListener(ViolationStateHandler.this));
                }
                break;
            // Case 3 is the network-failure bar, whose label reloads the car.
            case 3:
                activity.headerLayout.setVisibility(View.VISIBLE);
                activity.rightLabel.setText("网络加载失败");
                activity.leftLabel.setText("刷新");
                activity.leftLabel.setOnClickListener(new RefreshClickListener(ViolationStateHandler.this));
                break;
            case 4:
                activity.updateSummary();
                // Case 4 shows a city error in the full no-data block instead of the header, and
                // does nothing extra for other types.
                if (activity.summary.fineErrType == 2) {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.firstTipText.setText(activity.summary.fineErrMsg);
                    activity.secondTipText.setVisibility(View.VISIBLE);
                    activity.emptyIcon.setVisibility(View.VISIBLE);
                    activity.secondTipText.setText("更改城市");
                    activity.secondTipText.setOnClickListener(new ChangeCityClickListener(ViolationStateHandler.this));
                }
                break;
            case 5:
                // Taps on adFrame retry by reloading the car.
                activity.tipFrame.setVisibility(View.VISIBLE);
                activity.adFrame.setOnClickListener(new RetryClickListener2(ViolationStateHandler.this));
                break;
            case 6:
                activity.refreshView.onFooterRefreshComplete();
                activity.refreshView.onHeaderRefreshComplete();
                break;
            case 7:
                // Case 7 reuses the no-data block with the smiling icon and hides the second link
                // that cases 2 and 4 may have set.
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.emptyIcon.setVisibility(View.VISIBLE);
                activity.emptyIcon.setImageResource(R.mipmap.bird_smile_pic);
                activity.secondTipText.setVisibility(View.GONE);
                activity.firstTipText.setText("恭喜您，当前车辆暂无违章记录");
                break;
            case 8:
                // Case 8 follows a member car refresh: the list is reread, the current car is
                // replaced by its copy with the same id, and the logo and plate are redrawn.
                activity.memberCars = MemberCarHelper.getMemberCarList();

                // Refresh the header only when the current car is still in the list
                for (MemberCar memberCar : activity.memberCars) {
                    if (memberCar.getCarId().equals(activity.currentCar.getCarId())) {
                        activity.currentCar = memberCar;

                        ImageLoader.getInstance().displayImage(CommonUtils
                                        .getFullUrl(activity.currentCar.getBrandLogo()),
                                activity.brandLogo,
                                ImageLoaderHelper.getRoundedDisplayOptions
                                        (R.mipmap.car_logo_round));

                        activity.plateText.setText(activity.currentCar.getPlate());
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

}
