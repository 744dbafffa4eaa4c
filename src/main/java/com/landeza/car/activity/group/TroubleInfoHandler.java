/*
 * Main-thread message switch for TroubleInfoActivity: network callbacks post numbered messages,
 * and this handler applies them to the activity's views and shared state. Codes 0 and 8 choose
 * between the answer list and the empty pullRefreshView, and 1 to 5 and 9 set the answer, ask and
 * empty layouts and the adapter mode from canAnswer and questionAttribute. Code 6 binds a loaded
 * question, 7 shows the error screen and 10 opens the confirmation dialog. retryCount is written
 * by codes 1, 3 and 5 and read by 4, and unknown codes still run the shared visibility reset.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.DialogFactory;

class TroubleInfoHandler extends Handler {
    final TroubleInfoActivity activity;

    TroubleInfoHandler ( TroubleInfoActivity troubleInfoActivity ) {
        this.activity = troubleInfoActivity;
    }

    @Override
    public void handleMessage ( Message msg ) {
        super.handleMessage(msg);
        // Every message first shows the content layout and hides 加载失败，点击重试; code 7 then turns both again.
        this.activity.detailContent.setVisibility(View.VISIBLE);
        this.activity.errorFrame.setVisibility(View.GONE);
        switch (msg.what) {
            // 0: answers arrived from AnswerListCallback. With no answers, the empty
            // pullRefreshView replaces refreshView and the adapter is left alone; otherwise
            // refreshView shows and the adapter gets the full list.
            case 0:
                this.activity.loadingFrame.setVisibility(View.GONE);
                if (this.activity.answers.size() <= 0) {
                    this.activity.pullRefreshView.setVisibility(View.VISIBLE);
                    this.activity.refreshView.setVisibility(View.GONE);
                    return;
                }
                this.activity.pullRefreshView.setVisibility(View.GONE);
                this.activity.refreshView.setVisibility(View.VISIBLE);
                this.activity.answerAdapter.setAnswers(this.activity.answers);
                break;
            // 1: retryCount becomes 1, which lets a later code 4 put the adapter in mode 1 for an
            // open question. When answering is allowed, the empty layout shows and the adapter
            // switches to mode 1; otherwise it switches to mode 0.
            case 1:
                this.activity.retryCount = 1;
                if (this.activity.canAnswer) {
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                    this.activity.answerAdapter.setAnswers(this.activity.answers);
                    this.activity.answerAdapter.setMode(1);
                } else {
                    this.activity.answerAdapter.setMode(0);
                }
                break;
            // 2: only when canAnswer is set, a visible empty layout (0 is View.VISIBLE) is hidden
            // and the list is rebound.
            case 2:
                if (this.activity.canAnswer) {
                    if (this.activity.emptyLayout.getVisibility() == 0) {
                        this.activity.emptyLayout.setVisibility(View.GONE);
                    }
                    this.activity.answerAdapter.setAnswers(this.activity.answers);
                }
                break;
            // 3: like 2, but also shows askLayout and sets retryCount to 3, so code 4 leaves the
            // adapter mode alone.
            case 3:
                this.activity.retryCount = 3;
                if (this.activity.canAnswer) {
                    if (this.activity.emptyLayout.getVisibility() == 0) {
                        this.activity.emptyLayout.setVisibility(View.GONE);
                    }
                    this.activity.askLayout.setVisibility(View.VISIBLE);
                    this.activity.answerAdapter.setAnswers(this.activity.answers);
                }
                break;
            // 4: applies questionAttribute. A closed question (isClosed 1 or -1) or one with an
            // adopted answer hides the ask and answer layouts, clears canAnswer and uses adapter
            // mode 0. Later codes 1 to 3 then take their canAnswer-false paths.
            case 4:
                if (this.activity.questionAttribute.isClosed == 1 || this.activity.questionAttribute.isAdoptedAnswer == 1 || this.activity.questionAttribute.isClosed == -1) {
                    this.activity.askLayout.setVisibility(View.GONE);
                    this.activity.answerLayout.setVisibility(View.GONE);
                    this.activity.canAnswer = false;
                    if (this.activity.emptyLayout.getVisibility() == 0) {
                        this.activity.emptyLayout.setVisibility(View.GONE);
                    }
                    this.activity.answerAdapter.setMode(0);
                } else {
                    // Mode 1 is set here only when retryCount is 1 (left by code 1); a retryCount
                    // of 2 or 3 keeps the current mode.
                    if (this.activity.retryCount == 1) {
                        this.activity.answerAdapter.setMode(1);
                    }
                    // answerLayout starts hidden and is shown below only for identity 1 with
                    // boxInfo present.
                    this.activity.answerLayout.setVisibility(View.GONE);
                    ((TextView) this.activity.findViewById(R.id.tv_loading_hint)).setText("先去逛逛");
                    this.activity.footerText.setText("一大波专家正朝你奔来...");
                    if (this.activity.questionAttribute.identity == 1 && this.activity.questionAttribute.boxInfo != null) {
                        // Summoned question: the cancel button text is set and finishText hidden.
                        // Once isSummonOver24 is 1, the info line shows notAnswerMsg with no
                        // answers and summonMsg otherwise; before that, it shows cancelMsg only if
                        // answers exist.
                        if (this.activity.questionAttribute.isSummon == 1) {
                            this.activity.deleteText.setText(this.activity.questionAttribute.boxInfo.cancelButton);
                            this.activity.finishText.setVisibility(View.GONE);
                            if (this.activity.questionAttribute.isSummonOver24 == 1) {
                                this.activity.answerLayout.setVisibility(View.VISIBLE);
                                if (this.activity.questionAttribute.answerNum <= 0) {
                                    this.activity.footerText.setText("师傅好像都去修车了，没看到问题");
                                    ((TextView) this.activity.findViewById(R.id.tv_loading_hint)).setText("");
                                    this.activity.answerInfoText.setText(this.activity.questionAttribute.boxInfo.notAnswerMsg);
                                } else {
                                    this.activity.answerInfoText.setText(this.activity.questionAttribute.boxInfo.summonMsg);
                                }
                            } else if (this.activity.questionAttribute.answerNum > 0) {
                                this.activity.answerLayout.setVisibility(View.VISIBLE);
                                this.activity.answerInfoText.setText(this.activity.questionAttribute.boxInfo.cancelMsg);
                            }
                        } else {
                            this.activity.deleteText.setText(this.activity.questionAttribute.boxInfo.cancelButton);
                            this.activity.finishText.setText(this.activity.questionAttribute.boxInfo.summonButton);
                            this.activity.deleteText.setVisibility(View.VISIBLE);
                            this.activity.finishText.setVisibility(View.VISIBLE);
                            if (this.activity.questionAttribute.isOver24 == 1) {
                                this.activity.answerLayout.setVisibility(View.VISIBLE);
                                if (this.activity.questionAttribute.answerNum <= 0) {
                                    this.activity.footerText.setText("师傅好像都去修车了，没看到问题");
                                    ((TextView) this.activity.findViewById(R.id.tv_loading_hint)).setText("");
                                    this.activity.answerInfoText.setText(this.activity.questionAttribute.boxInfo.notAnswerMsg);
                                } else {
                                    this.activity.answerInfoText.setText(this.activity.questionAttribute.boxInfo.summonMsg);
                                }
                            } else if (this.activity.questionAttribute.answerNum > 0) {
                                this.activity.answerLayout.setVisibility(View.VISIBLE);
                                this.activity.answerInfoText.setText(this.activity.questionAttribute.boxInfo.summonMsg);
                            }
                        }
                    }
                }
                // The collect popup listener is attached on every code 4, for closed and open
                // questions alike, and the list is rebound.
                this.activity.rightImage.setOnClickListener(new CollectPopupClickListener(this));
                this.activity.answerAdapter.setAnswers(this.activity.answers);
                break;
            // 5: sets retryCount to 2, hides askLayout whatever canAnswer is and rebinds the list.
            case 5:
                this.activity.retryCount = 2;
                this.activity.askLayout.setVisibility(View.GONE);
                this.activity.answerAdapter.setAnswers(this.activity.answers);
                break;
            // 6: the question has loaded. setupAdapter() must run before answerAdapter is used; it
            // runs once, as it starts a header refresh that loads the question again.
            case 6:
                this.activity.loadingFrame.setVisibility(View.GONE);
                this.activity.detailContent.setVisibility(View.VISIBLE);
                if (this.activity.answerAdapter == null) {
                    this.activity.setupAdapter();
                }
                this.activity.answerAdapter.setQuestion(this.activity.question);
                this.activity.bindQuestionView(this.activity.question);
                break;
            // 7: load failed. 加载失败，点击重试 (RefreshClickListener reloads) is shown and the content and bottom are hidden.
            case 7:
                this.activity.loadingFrame.setVisibility(View.GONE);
                this.activity.errorFrame.setVisibility(View.VISIBLE);
                this.activity.detailContent.setVisibility(View.GONE);
                this.activity.askLayout.setVisibility(View.GONE);
                break;
            // 8: a reply with no result field and an empty list; pullRefreshView shows without
            // touching loadingFrame or the adapter.
            case 8:
                this.activity.pullRefreshView.setVisibility(View.VISIBLE);
                this.activity.refreshView.setVisibility(View.GONE);
                break;
            // 9: the empty layout shows only for identity 1 with answerNum 0 or less, no adopted
            // answer and isClosed exactly 0. For example, identity 1 with answerNum 0 and isClosed
            // -1 hides it.
            case 9:
                if (this.activity.questionAttribute.identity != 1 || this.activity.questionAttribute.answerNum > 0 || this.activity.questionAttribute.isAdoptedAnswer != 0 || this.activity.questionAttribute.isClosed != 0) {
                    this.activity.emptyLayout.setVisibility(View.GONE);
                } else {
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            // 10: the dialog is kept in confirmDialog so CancelDialogCallback can dismiss it.
            case 10:
                this.activity.confirmDialog = DialogFactory.createStyle3Dialog(this.activity, "牛人正火速赶来为您解决问题，记得稍后回来采纳哦！", "没问题", new CancelDialogCallback(this));
                this.activity.confirmDialog.show();
                break;
            default:
                break;
        }
    }
}
