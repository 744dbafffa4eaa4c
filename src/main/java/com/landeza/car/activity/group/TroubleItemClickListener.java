/*
 * Opens TroubleInfoActivity for a tapped search result, passing the Question from the result
 * list's adapter as the serializable "question" extra.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.Question;
import com.landeza.car.util.NetUtils;

class TroubleItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    TroubleItemClickListener ( SearchActivity searchActivity ) {
        this.activity = searchActivity;
    }

    @Override
    public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
        // The log point depends on the activity's pending flag; navigation happens in both cases.
        if (this.activity.pending) {
            NetUtils.logPoint("183-2");
        } else {
            NetUtils.logPoint("183-3");
        }
        // The item is read from resultList's own adapter at the tapped position, not from the
        // parent argument.
        Question question = (Question) this.activity.resultList.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        Intent intent = new Intent(this.activity, TroubleInfoActivity.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
