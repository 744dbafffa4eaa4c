/*
 * Click handler that opens AccountActivity from AccountFragment. It uses the fragment's host
 * activity as the intent context and starts the activity through the fragment itself.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.view.View;

class AccountActivityOpenListener implements View.OnClickListener {
    final AccountFragment fragment;

    AccountActivityOpenListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), AccountActivity.class);
        this.fragment.startActivity(intent);
    }
}
