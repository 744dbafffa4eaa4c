/*
 * Retry click handler on QuestionBaseFragment's error view: it resets pageNumber to 0 and calls
 * fetchData(true, true, false) to load again.
 */
package com.landeza.car.activity.group;

import android.view.View;

class QuestionBaseRetryClickListener implements View.OnClickListener {

    final QuestionBaseHandler handler;

    QuestionBaseRetryClickListener(QuestionBaseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.pageNumber = 0;
        handler.fragment.fetchData(true, true, false);
    }
}
