/*
 * Holds package-private references to the widgets of one list row (layouts, text views, icons, a
 * divider and a button) so they are looked up once and reused; it has no constructor or logic, and
 * its fields stay null until assigned.
 */
package com.landeza.car.activity.car.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ContainerViewHolder {
  LinearLayout leftLayout;
  LinearLayout footerLayout;
  TextView footerText;
  TextView unitText;
  TextView valueText;
  TextView labelText;
  LinearLayout rightLayout;
  LinearLayout priceLayout;
  LinearLayout volumeLayout;
  LinearLayout oilLayout;
  ImageView statusIcon;
  RelativeLayout bannerLayout;
  TextView bannerText;
  Button actionButton;
  TextView contentText;
  TextView subtitleText;
  RelativeLayout contentLayout;
  View divider;
  LinearLayout detailLayout;
  TextView titleText;
  ImageView iconView;
  ImageView arrowIcon;
  ImageView footerIcon;
}
