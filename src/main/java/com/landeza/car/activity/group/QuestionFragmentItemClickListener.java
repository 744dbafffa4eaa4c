/*
 * Opens TroubleInfoActivity for a tapped question in QuestionFragment's list, after logging a
 * point.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Question;

class QuestionFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final QuestionFragment fragment;

    QuestionFragmentItemClickListener(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        NetUtils.logPoint("117-4");
        // The item is read from the clicked AdapterView's own adapter, not from the fragment's
        // field, so the same listener works for whichever list it is attached to.
        Adapter adapter = parent.getAdapter();
        Question question = (Question) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The Question is passed as a Serializable extra under the key "question".
        bundle.putSerializable("question", question);
        Intent intent = new Intent(fragment.getActivity(), TroubleInfoActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
