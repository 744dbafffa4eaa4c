/*
 * Click handler for one hot-tag view on the search screen: it puts that tag's text into the search
 * box, shows the clear button and starts a search.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.util.NetUtils;

class HotTagClickListener implements View.OnClickListener {

	final SearchActivity activity;

	final int position;

	HotTagClickListener(SearchActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("182-5");
		if (activity.hotTags != null && activity.hotTags.size() >= position) {
			// The text watcher is detached while the text is set, so this change in code does not
			// send a hint request through SearchTextWatcher; it is reattached straight after.
			activity.searchEdit.removeTextChangedListener(activity.searchWatcher);
			activity.searchEdit.setText(activity.hotTags.get(position).getContent());
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.searchEdit.addTextChangedListener(activity.searchWatcher);
			activity.handleSearch(true);
		}
	}
}
