/*
 * Renders the detect-info result on message 0, after the callback has stored detectInfo on the
 * activity. The mileage and date messages fill two text views. Then the parts container gets a
 * heading row with the next parts, followed by one header row for each engineer suggestion, each
 * with its own part rows added through addPartViews. Other message codes are ignored.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.DetectInfo;

/**
 * DetectInfoActivity handler
 * 
 */
class DetectInfoHandler extends Handler {

    final DetectInfoActivity activity;

    DetectInfoHandler(DetectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                // A null detectInfo leaves the screen untouched.
                if (activity.detectInfo != null) {
                    activity.infoText.setText(activity.detectInfo.nextMileageMessage);
                    activity.stateText.setText(activity.detectInfo.nextDateMessage);

                    if (activity.detectInfo.nextParts.size() > 0) {
                        // The container is cleared only in this branch; when nextParts is empty,
                        // views from an earlier render stay and the engineer rows below are added
                        // after them.
                        activity.partsContainer.removeAllViews();
                        // An unmodified part_item row goes in first as the heading, and
                        // addPartViews then adds the next parts with index 0.
                        View currPartsView = View.inflate(activity, R.layout.part_item, null);
                        activity.partsContainer.addView(currPartsView);
                        activity.addPartViews(activity.detectInfo.nextParts, 0);
                    }
                    if (activity.detectInfo.engineerParts != null
                            && activity.detectInfo.engineerParts.size() > 0) {
                        int i = 1;
                        for (DetectInfo.Sa item : activity.detectInfo.engineerParts) {
                            View longPartsView = View.inflate(activity, R.layout.part_item, null);
                            ImageView partIcon = (ImageView) longPartsView
                                    .findViewById(R.id.part_item_icon);
                            TextView partTitle = (TextView) longPartsView
                                    .findViewById(R.id.part_item_title);
                            // Each engineer header reuses the part_item layout, with the zhankai
                            // icon and a blue title that reads "maintenance advice from" followed
                            // by the engineer's name.
                            partIcon.setImageResource(R.drawable.zhankai);
                            partTitle.setText("来自" + item.engineerName + "的保养建议");
                            partTitle.setTextColor(activity.mContext.getResources().getColor(
                                    R.color.blue_color));
                            // The listener keeps this handler so it can reach the activity, and
                            // the item so it can read its questionId.
                            partTitle.setOnClickListener(new TroubleInfoClickListener(this, item));
                            activity.partsContainer.addView(longPartsView);
                            activity.addPartViews(item.parts, i);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
