/*
 * Click handler that verifies by mobile code when the login activity's sendingCode flag is set,
 * and by username otherwise.
 */
package com.landeza.car.activity.login;

import android.view.View;

class LoginToggleListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	LoginToggleListener(LoginActivity activity){
		loginActivity = activity;
	}

	@Override
	public void onClick(View view) {
		if(loginActivity.sendingCode){
			loginActivity.verifyMobileCode();
		}else{
			loginActivity.verifyUsernameCode();
		}
	}
}
