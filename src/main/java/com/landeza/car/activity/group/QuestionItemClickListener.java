/*
 * Opens TroubleInfoActivity for a tapped question in the category list. It logs point "181-2",
 * takes the item at the tapped position from the adapter, and passes it in a Bundle as the
 * Serializable extra "question".
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Question;

class QuestionItemClickListener implements AdapterView.OnItemClickListener{

    final CategoryActivity categoryActivity;

    QuestionItemClickListener(CategoryActivity activity) {
        this.categoryActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        NetUtils.logPoint("181-2");
        // The cast assumes the adapter's items are Question objects.
        Question question = (Question) categoryActivity.adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        Intent intent = new Intent(categoryActivity, TroubleInfoActivity.class);
        intent.putExtras(bundle);
        categoryActivity.startActivity(intent);
    }
}
