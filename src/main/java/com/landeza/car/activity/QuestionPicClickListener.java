/*
 * Handles the two buttons of ShowQuestionPicDialog's popup. The action button deletes the picture
 * on screen and rebuilds the pager. The cancel button only closes the popup.
 */
package com.landeza.car.activity;

import android.view.View;

import com.landeza.car.R;

class QuestionPicClickListener implements View.OnClickListener {
    final ShowQuestionPicDialog dialog;

    QuestionPicClickListener(ShowQuestionPicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                if (this.dialog.popup.isShowing()) {
                    this.dialog.popup.dismiss();
                }
                // Read before the removal, because it is the index of the path being deleted.
                int currentPosition = this.dialog.viewPager.getCurrentItem();
                this.dialog.picPaths.remove(currentPosition);
                if (this.dialog.picPaths.size() > 0) {
                    // Moves to the picture before the deleted one, or to index 0. Deleting index 2
                    // of three shows index 1; deleting index 0 stays at 0.
                    if (currentPosition - 1 < 0) {
                        this.dialog.currentPosition = 0;
                    } else {
                        this.dialog.currentPosition = currentPosition - 1;
                    }

                    // A new adapter is built from the shortened picPaths, so the pager's pages
                    // match the list.
                    ShowImagePageAdapter adapter = new ShowImagePageAdapter(this.dialog.createPhotoViews());
                    this.dialog.viewPager.setAdapter(adapter);
                    this.dialog.viewPager.setCurrentItem(this.dialog.currentPosition);
                    this.dialog.updateIndicator(this.dialog.viewPager.getCurrentItem());
                } else {
                    this.dialog.onBackPressed();
                }
                break;
            case R.id.btn_cancel:
                if (this.dialog.popup.isShowing()) {
                    this.dialog.popup.dismiss();
                }
                break;
        }
    }
}
