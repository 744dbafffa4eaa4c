/*
 * Holds one article row's picture and title views for reuse by ArticleListAdapter.
 */
package com.landeza.car.activity.question.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder {
    ImageView image;
    TextView firstTitle;
    TextView secondTitle;
}
