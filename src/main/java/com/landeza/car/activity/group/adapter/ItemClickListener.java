/*
 * Makes a tap anywhere on a trouble-project row act like a tap on its checkbox.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

    class ItemClickListener implements View.OnClickListener {

        final TroubleProjectAdapter adapter;
        final CheckItemHolder holder;

        ItemClickListener(TroubleProjectAdapter adapter, CheckItemHolder holder) {

            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            // performClick toggles the box, which fires its CheckChangeListener, so row taps and
            // box taps update selection and color the same way.
            holder.checkBox.performClick();

        }

    }
