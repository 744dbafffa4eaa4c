/*
 * Marks one answer row as expanded by adding its position to the adapter's shared
 * expandedPositions. CollapseClickListener reverses this.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

    class ExpandClickListener implements View.OnClickListener {

        final QuestionDetailAdapter adapter;
		final int position;

		ExpandClickListener(QuestionDetailAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

        @Override
        public void onClick(View v) {
			Logger.logHttp("点击查看更多配件信息");
			NetUtils.logPoint("119-16");
			adapter.expandedPositions.add(position);
			Logger.logHttp("************************************查看更多");
			// The list is redrawn so getView can render the row from the updated
			// expandedPositions.
			adapter.notifyDataSetChanged();
		}

    }
