package com.landeza.car.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.landeza.car.R;
import com.landeza.car.util.Logger;

class RegistConfirmCarPlateTextWatcher implements TextWatcher {
	private final RegistConfirmCarActivity activity;
	RegistConfirmCarPlateTextWatcher(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	/**
	 * Eight characters or more ("·" included) count as a full plate. The two backgrounds switch
	 * together.
	 */
	@Override
	public void afterTextChanged(Editable arg0) {
		String s = activity.plateNumberText.getText().toString().trim();
		if (!TextUtils.isEmpty(s)) {
			if (s.length() >= 8) {
				activity.plateLayout.setBackgroundResource(R.drawable.bg_guide2_editafter);
				activity.buyTimeLayout.setBackgroundResource(R.drawable.bg_set_pwd_3);
			} else {
				activity.plateLayout.setBackgroundResource(R.drawable.bg_guide2_editbefore);
				activity.buyTimeLayout.setBackgroundResource(R.drawable.bg_set_pwd_4);
			}
			Logger.logHttp("______________________________" + s.length());
		}
	}
}
