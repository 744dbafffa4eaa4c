/*
 * Runnable that ends the header refresh on the QuestionAnswerListActivity's refreshView;
 * AnswerListHeaderRefreshListener posts it one second after starting a reload.
 */
package com.landeza.car.activity.group;

class AnswerListHeaderDoneTask implements Runnable {

    final AnswerListHeaderRefreshListener headerListener;

    AnswerListHeaderDoneTask(AnswerListHeaderRefreshListener headerListener){
        this.headerListener = headerListener;
    }

    @Override
    public void run() {
        headerListener.activity.refreshView.onHeaderRefreshComplete();
    }
}
