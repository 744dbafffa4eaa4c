/*
 * Posted a second after an Enter-key search to set inputFocusable back to true.
 */
package com.landeza.car.activity.group;

class ReenableSearchTask implements Runnable {
    final SearchKeyListener owner;

    ReenableSearchTask ( SearchKeyListener listener ) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.activity.inputFocusable = true;
    }
}
