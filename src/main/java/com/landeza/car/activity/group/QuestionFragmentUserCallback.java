/*
 * After a user request succeeds, reloads QuestionFragment's raiders and articles and shows or
 * hides the car entry according to the default member car.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.MemberCarHelper;

class QuestionFragmentUserCallback implements TextSelectCallback {

    final QuestionFragment fragment;

    QuestionFragmentUserCallback(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String responseText) {
        fragment.defaultCar = MemberCarHelper.getDefaultMemberCar();
        fragment.loadRaiders();
        fragment.loadArticles();
        // carEntry and its divider show only for a non-null default car whose isZhunCheZhu is
        // false; with no default car, both are hidden.
        if (fragment.defaultCar != null && !fragment.defaultCar.isZhunCheZhu()){
            fragment.carEntry.setVisibility(View.VISIBLE);
            fragment.carEntryDivider.setVisibility(View.VISIBLE);
        } else {
            fragment.carEntry.setVisibility(View.GONE);
            fragment.carEntryDivider.setVisibility(View.GONE);
        }
    }

    /**
     * On failure nothing happens: raiders and articles are not reloaded, and the car entry keeps
     * its current visibility.
     */
    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {

    }
}
