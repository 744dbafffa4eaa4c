package com.landeza.car.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新接收处理。每次刷新，pageNumber = 0
 */
public class QuestionBaseFragment$QuestionRefreshReceiver extends BroadcastReceiver {
        final QuestionBaseFragment fragment;

        public QuestionBaseFragment$QuestionRefreshReceiver(QuestionBaseFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // pageNumber is reset before refreshData because fetchData reads it when building the
            // request. The list then scrolls back to the top.
            fragment.pageNumber = 0;
            fragment.refreshData(true, false, false);
            fragment.listView.setSelection(0);
        }
    }
