/*
 * A handler for MileageLineActivity. Message 0 builds the grouped mileage report from reportData
 * and detectInfo, gives it to the adapter and scrolls the list to the first group that holds a
 * type-5 entry, logging timestamps around the build and the update. Message 3 shows the empty view
 * with a tap-to-retry when there is no report data.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.util.Logger;
import com.landeza.car.util.RecordUtils;
import com.landeza.car.entitys.MileageReportInfoData;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

class MileageHandler extends Handler {
    MileageHandler(MileageLineActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.emptyView.setVisibility(View.GONE);
                Logger.logHttp((new StringBuilder("insetMain startTime")).append((new Date()).toString()).toString());
                // reportGroups is rebuilt and replaced on each message 0, not merged.
                activity.reportGroups = RecordUtils.buildMileageReport(activity.reportData, activity.detectInfo);
                Logger.logHttp((new StringBuilder("update startTime")).append((new Date()).toString()).toString());
                activity.adapter.setItems(activity.reportGroups);
                Logger.logHttp((new StringBuilder("update endTime")).append((new Date()).toString()).toString());
                if (activity.reportGroups.size() > 0) {
                    boolean succeed = false;
                    // Groups are scanned in order, and entries within each group. The index of the
                    // first group holding a type-5 entry goes to setSelection; for example, a
                    // match in the third group selects 2.
                    for (int i = 0; i < activity.reportGroups.size(); i++) {
                        List group = (List) activity.reportGroups.get(i);
                        Iterator iterator = group.iterator();
                        do {
                            if (!iterator.hasNext())
                                break;
                            MileageReportInfoData reportInfo = (MileageReportInfoData) iterator.next();
                            if (reportInfo.type == 5) {
                                activity.listView.setSelection(i);
                                succeed = true;
                                break;
                            }
                        } while (true);
                        // The inner break leaves only the entry loop, so succeed is what stops the
                        // outer loop after the first match.
                        if (succeed)
                            break;
                    }

                }
                break;

            // default sits before case 3, but a switch matches by value, so message 3 still
            // reaches its own case.
            default:
                break;

            case 3:
                // Null reportData, null reports or an empty reports list all count as no data.
                // When data is present, message 3 does nothing.
                if (activity.reportData == null || activity.reportData.reports == null || activity.reportData.reports.size() <= 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    // The retry listener is set on contentView, replacing any earlier listener.
                    activity.contentView.setOnClickListener(new MileageRetryClickListener(this));
                }
                break;
        }
    }

    final MileageLineActivity activity;
}
