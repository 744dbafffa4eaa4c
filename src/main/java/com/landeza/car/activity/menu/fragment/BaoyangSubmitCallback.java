/*
 * Handles the server reply to submitting a maintenance record. Both entry points first close the
 * loading dialog and clear the fragment's submitting flag, so another submit can start;
 * onIndexedTextSelected is the failure path and only shows submit_fail. On success it refreshes
 * member cars, clears the two static selection lists, finishes the host activity and broadcasts a
 * maintenance-record action. A refusal with isConfrim "1" opens a confirmation dialog handled by
 * BaoyangMileageConfirmListener; other refusals toast the server's message.
 */
package com.landeza.car.activity.menu.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.DialogActionCallback;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;

import org.json.JSONException;
import org.json.JSONObject;

class BaoyangSubmitCallback implements TextSelectCallback {
    final BaoyangFragment fragment;

    BaoyangSubmitCallback(BaoyangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String text) {
        fragment.closeLoadingDialog();
        fragment.submitting = false;
        try {
            JSONObject jsonObject = new JSONObject(text);
            JSONObject result = jsonObject.getJSONObject("result");
            String code = jsonObject.getString("code");
            // Only code "s_ok" is processed further; other codes show submit_fail. "result" is read
            // before the code check, so a response without it goes straight to the catch.
            if ("s_ok".equals(code)) {
                // "1" is the only success value for isSuccess; anything else takes the mileage
                // refusal branch.
                String isSuccess = result.getString("isSuccess");
                if ("1".equals(isSuccess)) {
                    MemberCarHelper.refreshMemberCars(new BaoyangCacheClearCallback(this));
                    // getActivity() returns null once the fragment is detached, so it is checked
                    // before the toast and before finishing.
                    if (fragment.getActivity() != null) {
                        Toast.makeText(fragment.getActivity(), "添加记录成功", Toast.LENGTH_SHORT).show();
                    }
                    // The selections live in static lists on BaoyangFragment, so they are cleared
                    // here or they would carry over into the next form.
                    BaoyangFragment.selectedItems.clear();
                    BaoyangFragment.selectedProjects.clear();
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                        Intent intent = new Intent();
                        intent.setAction("com.landeza.car.activity.maintenancerecord");
                        fragment.getActivity().sendBroadcast(intent);
                        fragment.getActivity().finish();
                    }
                } else {
                    // Both keys are read before the branch, so a refusal that lacks either one
                    // lands in the catch and shows submit_fail.
                    String errorMsg = result.getString("mileageErrorMessage");
                    String confirm = result.getString("isConfrim");
                    if ("1".equals(confirm)) {
                        DialogActionCallback callback = new BaoyangMileageConfirmListener(this);
                        // The dialog is stored in datePickerDialog because the confirm listener
                        // dismisses it through that field.
                        fragment.datePickerDialog = DialogFactory.createConfirmDialog(errorMsg, fragment.getActivity(), callback);
                        fragment.datePickerDialog.show();
                    } else {
                        Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), R.string.submit_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), R.string.submit_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        fragment.closeLoadingDialog();
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.submit_fail, Toast.LENGTH_SHORT).show();
        }
        fragment.submitting = false;
    }
}
