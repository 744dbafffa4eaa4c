/*
 * Each edit of one option field is stored in the ticket fragment's optionTexts, so
 * TicketFragment.release can read the texts back by position.
 */
package com.landeza.car.activity.model.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/** 记下第 position 个选项的文字 */
class OptionTextWatcher implements TextWatcher {

	final OptionAdapter adapter;
	final int position;

	OptionTextWatcher(OptionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The key is the position given at construction as a string; for example the watcher for
		// row 2 always writes under "2".
		adapter.fragment.optionTexts.put(position + "", s.toString());
	}
}
