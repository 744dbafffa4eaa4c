/*
 * Closes the activity's loadingDialog if one exists. With a null dialog it does nothing, so it can
 * run before any dialog has been created.
 */
package com.landeza.car.activity.question;

class DismissDialogRunnable implements Runnable {

	final RadiersFindWebViewActivity activity;
	
	DismissDialogRunnable(RadiersFindWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
        if(activity.loadingDialog != null){
        	activity.loadingDialog.dismiss();
        }
	}

}
