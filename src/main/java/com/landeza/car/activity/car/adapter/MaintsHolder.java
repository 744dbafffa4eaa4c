/*
 * Caches the six child views of one maintenance tip row, so MaintsAdapter.getView looks them up
 * only once per inflated view; parent is the adapter that created it.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.Serializable;

class MaintsHolder implements Serializable {
    final MaintsAdapter parent;

    CheckBox checkBox;
    TextView mileageText;
    TextView dateText;
    TextView recordButton;
    TextView partsText;
    FrameLayout frame;

    MaintsHolder(MaintsAdapter maintsAdapter) {
        parent = maintsAdapter;
    }
}
