/*
 * Caches the child views of one maintenance row. MaintenanceAdapter fills it when a row is
 * inflated, and ExpandToggleListener uses its expandLayout and arrowImage.
 */
package com.landeza.car.activity.mine.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.widget.ExpandLinearLayout;

class MaintenanceViewHolder {
    TextView shopNameView;
    TextView dateView;
    TextView refundStatusView;
    TextView expenseView;
    TextView statusView;
    Button actionButton;
    LinearLayout servicePwdLayout;
    TextView servicePwdView;
    LinearLayout addPartsLayout;
    ExpandLinearLayout expandLayout;
    /**
     * Receives one inflated view per added part.
     */
    LinearLayout addPartsContainer;
    ImageView arrowImage;


}
