/*
 * Caches the views of one evaluation row, so StoreEvaluationAdapter looks each view up once per
 * inflated row and reuses them when the ListView recycles that row through its tag.
 */
package com.landeza.car.activity.store.adapter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class EvaluationViewHolder {

    ImageView avatarView;

    TextView memberNameView;

    TextView contentView;

    TextView timeView;

    /**
     * getView fills the five slots in star order, and showStars shows the first score of them.
     */
    ImageView[] starImages = new ImageView[5];

    LinearLayout imagesContainer;

    RelativeLayout replyLayout;

    TextView replyTitleView;

    TextView replyButtonView;

    TextView masterNameView;

    HorizontalScrollView imagesScroll;
}
