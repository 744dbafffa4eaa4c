/*
 * Keeps SelectMasterAskActivity's chosen masters in step with the list. Choosing a master adds it
 * to selectedMasters and its name to masterNameMap, while onInviteCodeEntered removes an id from
 * both. Each change to selectedMasters posts message 3 so the activity refreshes its selected
 * masters, and the keyboard is hidden either way.
 */
package com.landeza.car.activity.question;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.InviteMasterData;
import com.landeza.car.callback.InviteMasterCallback;

class SelectMasterAskListener implements InviteMasterCallback {
    final SelectMasterAskActivity activity;

    SelectMasterAskListener(SelectMasterAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInviteMasterSelected(InviteMasterData master) {
        NetUtils.logPoint("236-3");
        // Keyed by id, so choosing the same master twice replaces the entry, and message 3 is
        // still posted.
        activity.selectedMasters.put(master.id, master);
        activity.masterNameMap.put(master.id, master.name);
        activity.handler.sendEmptyMessage(3);
        DialogFactory.hideKeyboard(activity);
    }

    @Override
    public void onInviteCodeEntered(String id) {
        NetUtils.logPoint("236-4");
        if (activity.masterNameMap.containsKey(id)) {
            activity.masterNameMap.remove(id);
        }

        if (activity.selectedMasters.containsKey(id)) {
            activity.selectedMasters.remove(id);
            activity.handler.sendEmptyMessage(3);
        }

        DialogFactory.hideKeyboard(activity);
    }
}
