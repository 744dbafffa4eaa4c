/*
 * Runnable that ends the header refresh on QuestionBaseFragment's refreshView;
 * QuestionBaseHeaderRefreshListener posts it one second after the reload starts.
 */
package com.landeza.car.activity.group;

class QuestionBaseHeaderDoneTask implements Runnable {

    final QuestionBaseHeaderRefreshListener refresher;

    QuestionBaseHeaderDoneTask(QuestionBaseHeaderRefreshListener refresher){
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.fragment.refreshView.onHeaderRefreshComplete();
    }
}
