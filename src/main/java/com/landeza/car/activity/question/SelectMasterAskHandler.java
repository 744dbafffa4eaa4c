/*
 * Rebuilds the master list rows of SelectMasterAskActivity from its masters and search results,
 * and toggles parts of the screen. Rows are InviteMasterData entries: the placeholder rows carry
 * only a fromType of 0, 1 or 2, and the rest are masters. Every message hides headerFrame first,
 * and message 4 is the only one that shows it again.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.entitys.InviteMasterData;
import com.landeza.car.entitys.SearchMasterResult;

import java.util.ArrayList;
import java.util.List;

class SelectMasterAskHandler extends Handler {
    final SelectMasterAskActivity activity;

    SelectMasterAskHandler(SelectMasterAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.headerFrame.setVisibility(View.GONE);

        switch (msg.what) {
            case 0:
                // Message 0: one fromType 0 row followed by all loaded masters.
                List<InviteMasterData> data = new ArrayList<>();
                InviteMasterData startData = new InviteMasterData();
                startData.fromType = 0;
                data.add(startData);
                data.addAll(activity.masters);
                activity.masterAdapter.setData(data);
                break;
            case 1:
                // Message 1: a fromType 2 row, then the fromType 0 row and all masters; the ids of
                // earlier search hits are cleared.
                List<InviteMasterData> data2 = new ArrayList<>();
                activity.masterIds.clear();

                InviteMasterData searchData = new InviteMasterData();
                searchData.fromType = 2;
                data2.add(searchData);

                InviteMasterData startData2 = new InviteMasterData();
                startData2.fromType = 0;
                data2.add(startData2);
                data2.addAll(activity.masters);
                activity.masterAdapter.setData(data2);
                break;
            case 2:
                // Message 2: a fromType 1 row, then each search hit as a master row, then the
                // fromType 0 row, then the loaded masters that were not among the hits.
                List<InviteMasterData> data3 = new ArrayList<>();
                InviteMasterData searchData2 = new InviteMasterData();
                searchData2.fromType = 1;
                data3.add(searchData2);

                activity.masterIds.clear();
                for (SearchMasterResult result : activity.searchResults) {
                    activity.masterIds.add(result.getId());

                    InviteMasterData masterData = new InviteMasterData();
                    masterData.id = result.getId();
                    masterData.logo = result.getLogo();
                    masterData.name = result.getName();
                    masterData.adoptNum = result.getAdoptNum();
                    masterData.answerNum = result.getAnswerNum();
                    data3.add(masterData);
                }

                InviteMasterData startData3 = new InviteMasterData();
                startData3.fromType = 0;
                data3.add(startData3);

                // Example: hits a and b with loaded masters a and c give the rows fromType 1, a,
                // b, fromType 0, c, so a hit is not listed again below.
                for (InviteMasterData data4 : activity.masters) {
                    if (!activity.masterIds.contains(data4.id)) {
                        data3.add(data4);
                    }
                }
                activity.masterAdapter.setData(data3);
                break;
            case 3:
                // Message 3 follows every change to selectedMasters made by
                // SelectMasterAskListener.
                activity.refreshSelectedMasters();
                break;
            case 4:
                activity.headerFrame.setVisibility(View.VISIBLE);
                break;
            case 5:
                activity.searchLayout.setVisibility(View.GONE);
                break;
            default: break;
        }
    }
}
