/*
 * Runnable that ends the footer refresh on QuestionBaseFragment's refreshView;
 * QuestionBaseFooterRefreshListener posts it one second after fetching.
 */
package com.landeza.car.activity.group;

class QuestionBaseFooterDoneTask implements Runnable {

    final QuestionBaseFooterRefreshListener refresher;

    QuestionBaseFooterDoneTask(QuestionBaseFooterRefreshListener refresher){
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.fragment.refreshView.onFooterRefreshComplete();
    }
}
