/*
 * Reloads the question tab on each broadcast: it sets the fragment's page back to 0, requests the
 * first question page, and refreshes the member car list.
 */
package com.landeza.car.activity.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class QuestionRefreshReceiver extends BroadcastReceiver {

    final QuestionFragment fragment;

    public QuestionRefreshReceiver(QuestionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        fragment.pageIndex = 0;
        fragment.loadQuestions(false);
        fragment.refreshCarList();
    }
}
