/*
 * Main-thread handler for the evaluations fragment. Message 0, sent after a refresh, updates the
 * header count, switches between the list and the empty text and scrolls the activity to the top;
 * message 1, sent after loading more, only rebinds the adapter.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.R;

class MasterSupportHandler extends Handler {
	final MasterSupportFragment fragment;
	MasterSupportHandler(MasterSupportFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:			
			fragment.phoneView.setText("服务评价(" + fragment.pageCount + ")");
			// The empty text shows only when both the total and the loaded list are zero; a total
			// of 5 with nothing loaded still shows the list.
			if (fragment.pageCount == 0 && fragment.evaluations.size() <= 0) {
				fragment.evaluationList.setVisibility(View.GONE);
				
				fragment.rootView.findViewById(R.id.answer_list_empty_text).setVisibility(View.VISIBLE);
			} else {
				fragment.evaluationList.setVisibility(View.VISIBLE);
				
				fragment.rootView.findViewById(R.id.answer_list_empty_text).setVisibility(View.GONE);
				
				// A detached fragment has no activity, so the scroll to the top is skipped then.
				if (fragment.getActivity() != null) {
					((MasterHomepageActivity)fragment.getActivity()).scrollToTop();
				}
			}
			
			fragment.evaluationAdapter.setEvaluations(fragment.evaluations, fragment.pageCount);
			break;
		case 1:
			fragment.evaluationAdapter.setEvaluations(fragment.evaluations, fragment.pageCount);
			break;
		default:
			break;
		}
	}
}
