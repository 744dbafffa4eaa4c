/*
 * Save click of the repeat mileage dialog: the trimmed input is checked for being present and
 * positive, then sent through submitMileage, and the keyboard is hidden afterwards.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DialogFactory;

/**
 * Saves the mileage entered again after a refused one (the btn_cancel of layout_add_mileage, as
 * in the first mileage dialog).
 */
class MileageDialogCancelClick implements View.OnClickListener {
	final NewCarTestFragment fragment;

	MileageDialogCancelClick(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String mileage = fragment.mileageEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mileage)) {
			Toast.makeText(fragment.getActivity(), "请输入里程", Toast.LENGTH_SHORT).show();
		} else if (!isPositiveMileage(mileage)) {
			Toast.makeText(fragment.getActivity(), "里程需大于0", Toast.LENGTH_SHORT).show();
		} else {
			fragment.submitMileage(mileage);
			DialogFactory.hideKeyboardFromView(fragment.getActivity(), fragment.mileageEdit);
		}
	}

	/**
	 * True only for text that parses as an int above zero; "12" passes, while "0", "-5", "12.5",
	 * letters or a value beyond int range all give false.
	 */
	static boolean isPositiveMileage(String mileage) {
		try {
			return Integer.parseInt(mileage) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
