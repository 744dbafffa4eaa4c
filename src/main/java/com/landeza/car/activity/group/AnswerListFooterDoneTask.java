/*
 * Runnable that ends the footer refresh on the QuestionAnswerListActivity's refreshView;
 * AnswerListFooterRefreshListener posts it one second after starting a reload.
 */
package com.landeza.car.activity.group;

class AnswerListFooterDoneTask implements Runnable {

    final AnswerListFooterRefreshListener footerListener;

    AnswerListFooterDoneTask(AnswerListFooterRefreshListener footerListener){
        this.footerListener = footerListener;
    }

    @Override
    public void run() {
        footerListener.activity.refreshView.onFooterRefreshComplete();
    }
}
