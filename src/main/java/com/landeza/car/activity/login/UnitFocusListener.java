/*
 * Focus handler for the mileage field that strips the unit while the field is being edited and
 * adds km when focus leaves. The activity's text watcher is detached during the rewrite so that
 * setText does not trigger it.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.view.View;

class UnitFocusListener implements View.OnFocusChangeListener {
	final RegistAddCarActivity registActivity;

	UnitFocusListener(RegistAddCarActivity activity) {
		registActivity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		String string = registActivity.mileageEdit.getText().toString().trim();
		// Empty text is left alone, and the watcher is never removed in that case.
		if(!TextUtils.isEmpty(string)){
			registActivity.mileageEdit.removeTextChangedListener(registActivity.textWatcher);
			if(focused){
				// On focus the text is lowercased first, and replaceAll removes every match rather
				// than only the suffix: 120KM becomes 120.
				string = string.toLowerCase();
				if(string.endsWith("km")){
					registActivity.mileageEdit.setText(string.replaceAll("km", ""));
				}else if(string.endsWith("k")){
					registActivity.mileageEdit.setText(string.replaceAll("k", ""));
				}else if(string.endsWith("m")){
					registActivity.mileageEdit.setText(string.replaceAll("m", ""));
				}
			}else{
				// On blur, 120 becomes 120km and 120k becomes 120km; text that already ends in km
				// is set back unchanged.
				if(string.endsWith("km")){
					registActivity.mileageEdit.setText(string);
				}else if(string.endsWith("k")){
					registActivity.mileageEdit.setText(string.replaceAll("k", "km"));
				}else if(string.endsWith("m")){
					registActivity.mileageEdit.setText(string.replaceAll("m", "km"));
				}else{
					registActivity.mileageEdit.setText(string + "km");
				}
			}
			registActivity.mileageEdit.addTextChangedListener(registActivity.textWatcher);
		}
	}
}
