/*
 * Keeps ShowQuestionPicDialog's indicator in step with the selected page. Scroll progress and
 * scroll-state changes are ignored.
 */
package com.landeza.car.activity;

import android.support.v4.view.ViewPager;

class QuestionPicPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowQuestionPicDialog dialog;

    QuestionPicPageChangeListener(ShowQuestionPicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Called when a swipe or setCurrentItem lands on a new page.
        dialog.updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
