/*
 * Stores the password-prompt text from the response's result field in the owning PasswordDialog
 * and counts down the shared startup latch on both callbacks.
 */
package com.landeza.car.activity.question2;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordCheckCallback implements TextSelectCallback {
	@Override
	public void onTextSelected(String message) {
		// Counted down in finally, so a parse failure never leaves the latch waiting.
		JSONObject jsonObject;
        try {
                jsonObject = new JSONObject(message);
                // Without a result key, message stays null, so PasswordDialog.show skips to the
                // next item.
                if(jsonObject.has("result")) {
                    owner.message = jsonObject.getString("result");
                }
        } catch (JSONException e) {
                e.printStackTrace();
        } finally {
                latch.countDown();
        }
		Logger.logInfo("MainDialogBussiness", "PasswordAlert  end  success");
	}
	
	@Override
	public void onIndexedTextSelected(int index, String text) {
		// The error callback leaves message unset.
		latch.countDown();
		Logger.logInfo("MainDialogBussiness", "PasswordAlert  end");
	}

	final PasswordDialog owner;
	final CountDownLatch latch;
	
	PasswordCheckCallback(PasswordDialog owner, CountDownLatch latch) {
		this.owner = owner;
		this.latch = latch;
	}
}
