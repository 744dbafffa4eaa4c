/*
 * Turns the version-check response into the owning UpdateDialog's checkVersion and counts down the
 * shared startup latch on every outcome.
 */
package com.landeza.car.activity.question2;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.CheckVersion;
import com.landeza.car.util.Logger;

import java.util.concurrent.CountDownLatch;

class CheckVersionCallback implements TextSelectCallback {

	@Override
	public void onTextSelected(String message) {
		Gson gson = new Gson();
		try {
			// A response that Gson cannot parse leaves checkVersion null, and UpdateDialog.show
			// then skips straight to the next item.
			owner.checkVersion = gson.fromJson(message, CheckVersion.class);
			Logger.logInfo("MainDialogBussiness", "checkVersion  end  success");
		} catch (JsonParseException e) {
			owner.checkVersion = null;
			Logger.logInfo("MainDialogBussiness", "checkVersion  end  parse failed");
		}
		latch.countDown();
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		// The error callback leaves checkVersion unchanged but still releases the latch.
		Logger.logInfo("MainDialogBussiness", "checkVersion  end");
		latch.countDown();
	}
	
	final UpdateDialog owner;
	final CountDownLatch latch;
	CheckVersionCallback(UpdateDialog owner, CountDownLatch latch) {
		this.owner = owner;
		this.latch = latch;
	}

}
