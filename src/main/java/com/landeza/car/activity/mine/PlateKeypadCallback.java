/*
 * Routes keypad input into two text views so they act as one plate string. Typed text fills
 * provinceView up to two characters, then cityView up to five; anything beyond that is dropped.
 * Clearing removes the last character from cityView first and touches provinceView only once
 * cityView is empty.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateKeypadCallback implements TextChangeCallback {

		PersonalActivity activity;
		
		PlateKeypadCallback(PersonalActivity activity){
			this.activity = activity;
		}

		@Override
		public void onTextChanged(String content) {
			String mProvince = activity.provinceView.getText().toString().trim();
			String mCity = activity.cityView.getText().toString().trim();
			// Example: with both views empty, typing A, B, 1 gives province "AB" and city "1".
			// Once the city holds five characters, further keys are ignored.
			if (TextUtils.isEmpty(mProvince)) {
				mProvince += content;
				activity.provinceView.setText(mProvince);
			} else if (mProvince.length() < 2) {
				mProvince += content;
				activity.provinceView.setText(mProvince);
			} else if (TextUtils.isEmpty(mCity) || mCity.length() < 5) {
				mCity += content;
				activity.cityView.setText(mCity);
			}
		}

		@Override
		public void onClear() {
			String mCity = activity.cityView.getText().toString().trim();
			if (!TextUtils.isEmpty(mCity)) {
				// Deletion trims one character: "12" becomes "1", and a single character becomes
				// "".
				if (mCity.length() > 1) {
					mCity = mCity.substring(0, mCity.length() - 1);
					activity.cityView.setText(mCity);
				} else {
					activity.cityView.setText("");
				}
			} else {
				String mProvince = activity.provinceView.getText().toString().trim();
				if (!TextUtils.isEmpty(mProvince)) {
					if (mProvince.length() > 1) {
						mProvince = mProvince.substring(0, mProvince.length() - 1);
						activity.provinceView.setText(mProvince);
					} else {
						activity.provinceView.setText("");
					}
				}

			}
		}

	}
