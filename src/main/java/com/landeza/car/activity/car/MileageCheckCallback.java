/*
 * Handles the server's answer to a mileage update for whichever fragment the constructor set. On
 * the CarFargment path an accepted mileage reloads the member cars, closes the mileage dialog,
 * carries on with the action and stamps the car's time in carPrefs. A failed request still opens
 * the check-car page for a non-subscribe action. The NewCarTestFragment branch returns before any
 * of this.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.MemberCarHelper;

import org.json.JSONException;
import org.json.JSONObject;

class MileageCheckCallback implements TextSelectCallback {
    final CarFargment fragment;
    /**
     * The older car tab's mileage update: a success closes its dialog and reloads the car's page;
     * a refused mileage shows the reason and asks again.
     */
    final NewCarTestFragment testFragment;
    /**
     * Follow-up chosen by the caller: empty means none, "subscribe" starts a subscription, and any
     * other value opens CheckCarActivity.
     */
    final String action;

    MileageCheckCallback(CarFargment fragment, String action) {
        this.fragment = fragment;
        this.testFragment = null;
        this.action = action;
    }

    MileageCheckCallback(NewCarTestFragment fragment, String action) {
        this.fragment = null;
        this.testFragment = fragment;
        this.action = action;
    }

    @Override
    public void onTextSelected(String text) {
        if (testFragment != null) {
            testFragment.closeLoadingDialog();
            try {
                JSONObject result = new JSONObject(text).getJSONObject("result");
                // The dialog is closed before the result is checked, so a refused mileage reopens
                // it through showMileageInputDialog with the server's message.
                if (testFragment.dialog != null && testFragment.dialog.isShowing()) {
                    testFragment.dialog.dismiss();
                }
                if ("1".equals(result.getString("isSuccess")) && 1 == result.getInt("isMileageTrue")) {
                    testFragment.refreshCarInfo(NewCarTestFragment.mainPageData.car.id);
                } else if (result.has("mileageErrorMessage")) {
                    Toast.makeText(testFragment.getActivity(), result.getString("mileageErrorMessage"),
                            Toast.LENGTH_SHORT).show();
                    testFragment.showMileageInputDialog(result.getString("mileageErrorMessage"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        fragment.closeLoadingDialog();

        JSONObject jsonobject;
        try {
            jsonobject = new JSONObject(text);
            jsonobject = jsonobject.getJSONObject("result");
            // Acceptance needs isSuccess to be the string "1" and isMileageTrue the int 1; for
            // example isSuccess "1" with isMileageTrue 0 counts as refused.
            if ("1".equals(jsonobject.getString("isSuccess"))
                    && 1 == jsonobject.getInt("isMileageTrue")) {
                // SubscribeSuccessCallback sends the refresh broadcasts once this reload succeeds.
                MemberCarHelper.refreshMemberCars(new SubscribeSuccessCallback(this));
                if (fragment.mileageDialog != null) {
                    if (fragment.mileageDialog.isShowing()) {
                        fragment.mileageDialog.dismiss();
                    }
                }
                if (!TextUtils.isEmpty(action)) {
                    if (!TextUtils.equals("subscribe", action)) {
                        Intent intent = new Intent(fragment.getActivity(), CheckCarActivity.class);
                        intent.putExtra("memberCar", fragment.memberCar);
                        intent.putExtra("url", fragment.linkUrl);
                        intent.putExtra("description", fragment.evaluatingMsg);
                        fragment.startActivity(intent);
                    } else {
                        // When redirectIfNoCar(6) returns true the method ends here, so the
                        // carPrefs timestamp below is not written in that case.
                        if (fragment.redirectIfNoCar(6)) {
                            return;
                        }
                        fragment.startSubscribe();
                    }
                }
                // Stores the time of this accepted update under the car's id; commit writes
                // synchronously.
                if (fragment.carPrefs != null) {
                    SharedPreferences.Editor editor2 = fragment.carPrefs.edit();
                    editor2.putLong(fragment.memberCar.getCarId(), System.currentTimeMillis());
                    editor2.commit();
                }
            } else if (jsonobject.has("mileageErrorMessage")) {
                Toast.makeText(fragment.getActivity(), jsonobject.getString("mileageErrorMessage"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        if (testFragment != null) {
            testFragment.closeLoadingDialog();
            testFragment.showNetErrorToast(text);
            return;
        }
        fragment.closeLoadingDialog();
        fragment.showNetErrorToast(text);
        // Even when the request fails, a non-subscribe action opens the check-car page with the
        // same extras as on success; a subscribe action does nothing more.
        if (!TextUtils.isEmpty(action)) {
            if (!TextUtils.equals("subscribe", action)) {
                Intent intent = new Intent(fragment.getActivity(), CheckCarActivity.class);
                intent.putExtra("memberCar", fragment.memberCar);
                intent.putExtra("url", fragment.linkUrl);
                intent.putExtra("description", fragment.evaluatingMsg);
                fragment.startActivity(intent);
            }
        }
    }
}
