/*
 * Logs point "136-2" and opens ValidateCodeBrandActivity with extra "from" set to "1".
 * SafeActivity is not finished, so it stays on the back stack.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.login.ValidateCodeBrandActivity;
import com.landeza.car.util.NetUtils;

class SafeValidateClickListener implements View.OnClickListener {

    final SafeActivity activity;

    SafeValidateClickListener(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NetUtils.logPoint("136-2");
        Intent validateIntent = new Intent(activity.mContext,
                ValidateCodeBrandActivity.class);
        validateIntent.putExtra("from", "1");
        activity.startActivity(validateIntent);

    }

}
