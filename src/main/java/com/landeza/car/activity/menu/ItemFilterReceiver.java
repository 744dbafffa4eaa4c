/*
 * Handles a broadcast that names an item. It resets the totals paging, broadcasts the
 * accountFragment action, restarts paging for that item's category and selects that item's tab. A
 * null intent is ignored.
 */
package com.landeza.car.activity.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ItemFilterReceiver extends BroadcastReceiver {
    final AccountInfoActivity activity;

    ItemFilterReceiver(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing "item" extra reads as 0, which resets only the totals and selects tab 0.
            // Values above 8 also reset only the totals and are still passed to selectTab.
            int i = intent.getIntExtra("item", 0);
            // The totals page and list are reset for every item value, not only 0.
            activity.totalPage = 1;
            activity.totalsByItem.clear();
            Intent accountBroadcast = new Intent();
            // This broadcast carries no extras, so receivers learn only that a change happened.
            accountBroadcast.setAction("com.landeza.car.accountFragment");
            activity.sendBroadcast(accountBroadcast);
            // Restart paging of the changed category
            switch (i) {
            default:
                break;

            case 1:
                activity.youhaoPage = 1;
                activity.youhaoMap.clear();
                break;

            case 2:
                activity.baoxianPage = 1;
                activity.baoxianMap.clear();
                break;

            case 3:
                activity.baoyangPage = 1;
                activity.baoyangMap.clear();
                break;

            case 4:
                activity.guoluPage = 1;
                activity.guoluMap.clear();
                break;

            case 5:
                activity.tingchePage = 1;
                activity.tingcheMap.clear();
                break;

            case 6:
                activity.weizhangPage = 1;
                activity.weizhangMap.clear();
                break;

            case 7:
                activity.weixiuPage = 1;
                activity.weixiuMap.clear();
                break;

            case 8:
                activity.chuxianPage = 1;
                activity.chuxianMap.clear();
                break;
            }
            // Called after the resets so the selected tab starts from page 1 with an emptied map.
            activity.selectTab(i);
        }
    }
}
