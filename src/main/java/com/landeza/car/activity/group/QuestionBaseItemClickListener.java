/*
 * Opens TroubleInfoActivity for a tapped question in QuestionBaseFragment's list, after logging a
 * point.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Question;

class QuestionBaseItemClickListener implements AdapterView.OnItemClickListener {

    final QuestionBaseFragment fragment;

    QuestionBaseItemClickListener(QuestionBaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        NetUtils.logPoint("117-4");
        // The item is taken from the fragment's own adapter at pos and cast to Question.
        Question question = (Question) fragment.adapter.getItem(pos);
        Bundle bundle = new Bundle();
        // The Question is passed as a Serializable extra under the key "question".
        bundle.putSerializable("question", question);
        Intent intent = new Intent(fragment.getActivity(), TroubleInfoActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
