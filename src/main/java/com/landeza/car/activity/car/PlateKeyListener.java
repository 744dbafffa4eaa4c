/*
 * Acts as a key handler for plateNumberText. Each key appends its value while the trimmed text is
 * shorter than 7 characters, and onClear deletes the last character.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateKeyListener implements TextChangeCallback {
	
	final ViolationManualFragment fragment;
	
	PlateKeyListener(ViolationManualFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(String value) {
		
		String content = fragment.plateNumberText.getText().toString().trim();
		// With 6 characters a key is still accepted, making 7. After that, keys are ignored until
		// onClear removes one.
		if (TextUtils.isEmpty(content) || (!TextUtils.isEmpty(content) && content.length() < 7))
		{
			content += value;
			fragment.plateNumberText.setText(content);
		}
	
	}

	@Override
	public void onClear() {
		String content = fragment.plateNumberText.getText().toString().trim();
		if (!TextUtils.isEmpty(content))
		{
			if (content.length() > 1)
			{
				content = content.substring(0, content.length() - 1);
				fragment.plateNumberText.setText(content);
			}
			else {
				fragment.plateNumberText.setText("");
			}
		}
	}
}
