/*
 * Switches CategoryActivity between its list, empty and network-error states on the UI thread.
 * Message 0 shows the questions or the empty notice, 1 shows a toast that this is the last page,
 * and 3 shows the network-error layout.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class CategoryHandler extends Handler{

    final CategoryActivity categoryActivity;

    CategoryHandler(CategoryActivity activity) {
        super();
        this.categoryActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            // With no questions, the list is hidden and the empty layout shows its empty text,
            // with the error layout hidden.
            if (categoryActivity.questions.size() == 0) {
                categoryActivity.emptyLayout.setVisibility(View.VISIBLE);
                categoryActivity.refreshView.setVisibility(View.GONE);
                categoryActivity.hideNetErrorLayout();
                categoryActivity.emptyText.setVisibility(View.VISIBLE);
            }
            else {
                categoryActivity.hideNetErrorLayout();
                categoryActivity.emptyLayout.setVisibility(View.GONE);
                categoryActivity.refreshView.setVisibility(View.VISIBLE);
                // The adapter gets the whole accumulated list, so earlier pages stay visible after
                // a footer refresh.
                categoryActivity.adapter.setQuestions(categoryActivity.questions);
            }
            break;
        case 1:
            Toast.makeText(categoryActivity.context, "这已是最后一页了", Toast.LENGTH_SHORT).show();
            break;
        case 3:
            // Case 3 reuses the empty layout but hides the empty text, leaving only the
            // network-error part on screen.
            categoryActivity.emptyLayout.setVisibility(View.VISIBLE);
            categoryActivity.refreshView.setVisibility(View.GONE);
            categoryActivity.showNetErrorLayout();
            categoryActivity.emptyText.setVisibility(View.GONE);
            break;

        }
    }
}
