/*
 * Scroll listener for QuestionFragment's ObservableScrollView whose onScrollChanged body is empty,
 * so scroll offsets arrive and nothing is done with them.
 */
package com.landeza.car.activity.group;

import com.landeza.car.widget.ObservableScrollView;
import com.landeza.car.widget.ObservableScrollView.ScrollViewListener;

class QuestionFragmentScrollViewListener implements ScrollViewListener {

    final QuestionFragment fragment;

    QuestionFragmentScrollViewListener(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
    }
}
