/*
 * Updates the group fragment's list from message codes. Codes 0 and 1 swap the adapter's question
 * list, code 2 may show a last-page toast, and code 3 shows the failure view with a retry button.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.R;

class GroupMessageHandler extends Handler {

	final GroupFragment fragment;

	GroupMessageHandler(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message first hides the failure view and shows the list, so only code 3 leaves the
		// failure view visible.
		fragment.rootView.findViewById(R.id.loading_fail).setVisibility(
				View.GONE);
		fragment.refreshView.setVisibility(View.VISIBLE);
		switch (msg.what) {
		case 0:
			fragment.adapter.setQuestions(fragment.essenceQuestions);
			break;
		case 1:
			fragment.adapter.setQuestions(fragment.allQuestions);
			break;
		case 2:
			if (fragment.isLoading) {
				Toast.makeText(fragment.getActivity(), "这已是最后一页了",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			fragment.rootView.findViewById(R.id.loading_fail).setVisibility(
					View.VISIBLE);
			fragment.refreshView.setVisibility(View.GONE);
			fragment.reloadButton.setOnClickListener(
					new RetryClickListener(GroupMessageHandler.this));
			break;

		default:
			break;
		}
	}
}
