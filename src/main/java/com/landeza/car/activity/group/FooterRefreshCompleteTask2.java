/*
 * Runs a second after a footer refresh in SearchActivity: it ends the footer refresh and puts
 * pullRefreshView back into LOAD_MORE mode.
 */
package com.landeza.car.activity.group;

class FooterRefreshCompleteTask2 implements Runnable {
    final FooterRefreshListener3 owner;

    FooterRefreshCompleteTask2 ( FooterRefreshListener3 listener ) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.activity.pullRefreshView.onFooterRefreshComplete();
        this.owner.activity.pullRefreshView.setMode(in.srain.cube.views.ptr.PtrFrameLayout.Mode.LOAD_MORE);
    }
}
