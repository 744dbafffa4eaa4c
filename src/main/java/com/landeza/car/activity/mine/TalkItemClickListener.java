/*
 * Opens the detail screen for a tapped talk. It reads the MyTalk at that adapter position and
 * passes its id to openTalkDetail.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.MyTalk;

class TalkItemClickListener implements AdapterView.OnItemClickListener {

    final TalkActivity activity;

    TalkItemClickListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyTalk talk = (MyTalk) activity.adapter.getItem(position);
        activity.openTalkDetail(talk.id);
    }

}
