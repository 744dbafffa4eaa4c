package com.landeza.car.activity.group;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * Dims the parent GroupFragment's float button while the list scrolls and restores it when scrolling stops.
 */
class QuestionBaseScrollListener implements OnScrollListener {

    final QuestionBaseFragment fragment;

    QuestionBaseScrollListener(QuestionBaseFragment fragment){
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The parent must be a GroupFragment or the cast throws. Touch scroll and fling both
        // use 0.5, and idle restores 1.0.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                ((GroupFragment) fragment.getParentFragment()).floatButton.setAlpha(1.0f);
                break;

            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                ((GroupFragment) fragment.getParentFragment()).floatButton.setAlpha(0.5f);
                break;

            case OnScrollListener.SCROLL_STATE_FLING:
                ((GroupFragment) fragment.getParentFragment()).floatButton.setAlpha(0.5f);
                break;
        }
    }

    /**
     * Only state changes matter here; position updates are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
