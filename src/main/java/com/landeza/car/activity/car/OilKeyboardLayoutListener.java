/*
 * On each layout pass, compares the height of the whole window's root view with that of the root
 * layout; a gap of more than 100 pixels is read as the soft keyboard being open, which hides the
 * save button, while any smaller gap shows it again.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

/**
 * <软键盘出现与隐藏的监听器> OnGlobalLayoutListener
 */
class OilKeyboardLayoutListener implements OnGlobalLayoutListener {
	
	final AddOilNotesActivity act;
	
	OilKeyboardLayoutListener(AddOilNotesActivity act) {
		this.act = act;
	}

	@Override
	public void onGlobalLayout() {
		int heightDiff = act.rootLayout.getRootView().getHeight()
                - act.rootLayout.getHeight();
        if (heightDiff > 100) { 
            act.saveButton.setVisibility(View.GONE);
        } else {
            act.saveButton.setVisibility(View.VISIBLE);
        }
	}
	
};
