/*
 * Holds the views of one question row so they are looked up once; images has exactly five slots
 * for thumbnails.
 */
package com.landeza.car.activity.group.adapter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class QuestionViewHolder{
	TextView title;
	ImageView thumb;
	TextView subtitle;
	TextView timeText;
	TextView adoptText;
	LinearLayout tagLayout;
	RelativeLayout bottomBar;
	HorizontalScrollView imageScroll;
	ImageView[] images = new ImageView[5];
}
