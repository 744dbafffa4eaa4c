/*
 * Runs on each banner page change. It stamps lastRefreshTime, which BannerCheckRunnable compares
 * against 3000 ms, and sends message 2 to the fragment's handler. It then resets every indicator
 * dot and highlights the dot at newPosition modulo the article count.
 */
package com.landeza.car.activity.question;

import android.widget.ImageView;

import com.landeza.car.R;
import com.landeza.car.widget.RecyclerViewPager;

class BannerPageChangeListener implements RecyclerViewPager.OnPageChangedListener {
  final QuestionFragment fragment;
  
  BannerPageChangeListener(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void OnPageChanged(int oldPosition, int newPosition) {
    fragment.lastRefreshTime = System.currentTimeMillis();
    fragment.handler.sendEmptyMessage(2);
    for (int index = 0; index < fragment.indicatorImages.length; ++index) {
      ImageView imageView = fragment.indicatorImages[index];
      imageView.setBackgroundResource(R.mipmap.question_banner_default_point);
    }
    // E.g. 3 articles and newPosition 7 give dot 1; an empty article list throws
    // ArithmeticException here.
    int realIndex = newPosition % fragment.articles.size();
    // If there are fewer dots than the computed index, no dot is highlighted.
    if (fragment.indicatorImages.length > realIndex) {
      ImageView selectedImage = fragment.indicatorImages[realIndex];
      selectedImage.setBackgroundResource(R.mipmap.question_banner_selected_point);
    }
  }
}
