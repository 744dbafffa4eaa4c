/*
 * Applies chat-screen state changes for ChartActivity on the UI thread, keyed by message number.
 * It binds loaded messages to the adapter, starts image uploads and status loads, and shows or
 * hides the chat input layout and the adopt-answer button. Those choices compare the current user
 * with answerMemberId and check hasMore and questionStatus. Some cases set flagI, flagJ or flagN,
 * and flagI and flagN are read by other cases. App.currentUser must be non-null for case 0 and for
 * one branch of case 5.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.app.App;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.Logger;

class ChartHandler extends Handler{

    final ChartActivity chartActivity;

    ChartHandler(final ChartActivity chartActivity) {
        super();
        this.chartActivity = chartActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            chartActivity.chatAdapter.setMessages(chartActivity.pageIndex, chartActivity.messages);
            Logger.logHttp("。。。。。。" + chartActivity.messages.size());
            // The input is shown only to the answering member, only once messages exist, and not
            // after flagI is set; case 9 sets flagI.
            if (chartActivity.answerMemberId.equals(App.currentUser.memberId)) {
                if (chartActivity.messages.size() > 0) {
                    chartActivity.loading = true;
                    if (!chartActivity.flagI) {
                        chartActivity.chatLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Scrolls to the last row only on the first page (pageNumber 1) when that page is not
            // full. With pageSize 20 and 5 messages, the list jumps to index getCount() - 1.
            if ((chartActivity.chatLayout.getVisibility() == View.VISIBLE)
                    && (chartActivity.messages.size() > 0)
                    && (chartActivity.messages.size() < chartActivity.pageSize)
                    && (chartActivity.pageNumber == 1)) {
                chartActivity.listView.setSelection(chartActivity.listView.getCount() - 1);
            }
            break;
        case 1:
            // pickedImagePath must already be set when message 1 arrives.
            chartActivity.uploadImage(chartActivity.pickedImagePath);
            break;
        case 2:
            chartActivity.chatAdapter.refresh(chartActivity.pageIndex);
            chartActivity.chatLayout.setVisibility(View.GONE);
            break;
        case 3:
            chartActivity.loadStatusFor(chartActivity.questionId);
            break;
        case 4:
            chartActivity.flagJ = true;
            chartActivity.chatLayout.setVisibility(View.GONE);
            chartActivity.rightText.setVisibility(View.GONE);
            break;
        case 5:
            // When an answerer is known and hasMore is false, only that answerer sees the input;
            // in every other case the input is shown.
            if ((!TextUtils.isEmpty(chartActivity.answerMemberId)) && (!chartActivity.hasMore)) {
                if (TextUtils.equals(App.currentUser.memberId, chartActivity.answerMemberId)) {
                    chartActivity.chatLayout.setVisibility(View.VISIBLE);
                }
            }
            else {
                chartActivity.chatLayout.setVisibility(View.VISIBLE);
            }
            break;
        case 7:
            Logger.logHttp("refresh news");
            // flagN lets this refresh run once; later message 7s do nothing until something sets
            // flagN back to true.
            if (chartActivity.flagN) {
                chartActivity.flagN = false;
                chartActivity.loadMessages();
            }
            break;
        case 8:
            // The adopt-answer button appears only when hasMore is true, the status is loaded, and
            // the question is neither adopted nor closed; the activity itself handles the click.
            if (!chartActivity.hasMore
                    || chartActivity.questionStatus == null
                    || chartActivity.questionStatus.isAdoptedAnswer == 1
                    || chartActivity.questionStatus.isClosed == 1) {
                chartActivity.rightText.setVisibility(View.GONE);
            }
            else {
                chartActivity.rightText.setVisibility(View.VISIBLE);
                chartActivity.rightText.setText("采纳答案");
                chartActivity.rightText.setOnClickListener(chartActivity);
            }
            break;
        case 9:
            // Reloads messages, then hides the input and the adopt button and closes the keyboard;
            // flagI stops case 0 from showing the input again.
            chartActivity.loadMessages();
            chartActivity.chatLayout.setVisibility(View.GONE);
            chartActivity.flagI = true;
            chartActivity.rightText.setVisibility(View.GONE);
            DialogFactory.hideKeyboard(chartActivity);
            break;
        case 10:
            chartActivity.emptyLayout.setVisibility(View.VISIBLE);
            break;
        }
    }
}
