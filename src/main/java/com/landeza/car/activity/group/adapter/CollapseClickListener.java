/*
 * Collapses one answer row by removing its position from the adapter's expandedPositions and then
 * redrawing the list.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.landeza.car.util.Logger;

    class CollapseClickListener implements View.OnClickListener {

        final QuestionDetailAdapter adapter;
		final int position;

		CollapseClickListener(QuestionDetailAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

        @Override
        public void onClick(View v) {
        	Logger.logHttp("点击收起");
        	// Boxing the position makes this remove the matching value, never the element at index
        	// position.
        	adapter.expandedPositions.remove(Integer.valueOf(position));
        	Logger.logHttp("************************************点击收起");
        	// Without the refresh the row keeps showing its expanded content.
        	adapter.notifyDataSetChanged();
		}

    }
