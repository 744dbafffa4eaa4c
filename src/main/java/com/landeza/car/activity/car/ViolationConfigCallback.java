/*
 * Handles the car-config reply for ViolationAutoFragment and signals the result through the
 * fragment's handler. The loading dialog and toasts are touched only while the fragment is
 * attached to an activity, but a message is sent on every path. An s_ok reply fills configs from
 * the result array and sends 0; an error code, a parse failure or a transport error shows a toast
 * and sends 1.
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import com.landeza.car.activity.BaseActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class ViolationConfigCallback implements TextSelectCallback {

    final ViolationAutoFragment fragment;

    ViolationConfigCallback(ViolationAutoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String rs) {
        if(fragment.getActivity()!=null){
            ((BaseActivity)fragment.getActivity()).closeLoadingDialog();
        }
        try {
            JSONObject obj = new JSONObject(rs);
            String code = obj.getString("code");
            if ("s_ok".equals(code)) {
                // Without a result key, configs keeps its previous value, but message 0 is still
                // sent.
                if (obj.has("result")) {
                    JSONArray array = obj.getJSONArray("result");
                    com.google.gson.Gson gson2 = new com.google.gson.Gson();
                    fragment.configs = gson2.fromJson(array.toString(), new ViolationConfigListTypeToken(this).getType());
                }

                fragment.handler.sendEmptyMessage(0);

            } else {
                // While attached, a missing msg key throws here and falls into the catch, which
                // shows the parse-error toast and sends message 1.
                if(fragment.getActivity()!=null)
                    Toast.makeText(fragment.getActivity(), "请求错误,错误信息:" + obj.getString("msg"), Toast.LENGTH_SHORT).show();
                fragment.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(fragment.getActivity()!=null)
                Toast.makeText(fragment.getActivity(), "请求结果错误", Toast.LENGTH_SHORT).show();
            fragment.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String rs) {
        if(fragment.getActivity()!=null){
            ((BaseActivity)fragment.getActivity()).closeLoadingDialog();
            Toast.makeText(fragment.getActivity(), "网络错误,错误信息:" + rs, Toast.LENGTH_SHORT).show();
        }
        fragment.handler.sendEmptyMessage(1);
    }
}
