/*
 * Builds a fresh NewsAdapter over the notify fragment's notifications and sets it on the list
 * view; NewsNotifyHandler posts it to the UI thread.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.activity.mine.adapter.NewsAdapter;

class AdapterSetRunnable implements Runnable {
    final NewsNotifyHandler owner;

    AdapterSetRunnable(NewsNotifyHandler newsNotifyHandler) {
        owner=newsNotifyHandler;
    }

    @Override
    public void run() {
        owner.owner.adapter = new NewsAdapter(owner.owner.getActivity(), owner.owner.notifications);
        owner.owner.listView.setAdapter(owner.owner.adapter);
    }
}
