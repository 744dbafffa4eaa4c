/*
 * Main-thread message handler that applies results to ViolationAddCarActivity's views. Message 0
 * keeps only the latest violations, hands them to cityModel and saves them as JSON under the
 * voilate key. Message 4 puts the header in add-car mode, with the activity itself as the row's
 * click listener. Message 5 puts it in edit mode, fills the plate, engine, class fields and city
 * tags from carConfig, and locks the plate when a config is present.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.common.util.VoilateUtils;
import com.landeza.car.entitys.Province;
import com.landeza.car.entitys.ViolationAutoConfig;
import com.landeza.car.entitys.Voilate;

import java.util.List;

class ViolationAddCarHandler extends Handler {

    final ViolationAddCarActivity activity;

    ViolationAddCarHandler(ViolationAddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Skipped when voilates is null, which leaves cityModel and the stored value
                // unchanged.
                if (activity.voilates != null) {
                    List<Voilate> voilates = VoilateUtils.latestVoilates(activity.voilates);
                    activity.cityModel.setVoilates(voilates);
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    String sVoilates = gson.toJson(voilates);
                    // Without an editor the JSON is not stored, but cityModel has already been
                    // updated.
                    if (activity.mEditor != null) {
                        activity.mEditor.putString("voilate", sVoilates);
                        activity.commitEditor();
                    }
                }
                break;
            case 4:
                activity.addCarText.setVisibility(View.VISIBLE);
                activity.plateText.setVisibility(View.GONE);
                activity.editCarText.setVisibility(View.GONE);
                activity.carLayout.setOnClickListener(activity);
                break;
            case 5:
                activity.addCarText.setVisibility(View.GONE);
                activity.plateText.setVisibility(View.VISIBLE);
                activity.editCarText.setVisibility(View.VISIBLE);
                // In edit mode a row click goes to PlateMismatchClickListener instead of the
                // activity.
                activity.carLayout.setOnClickListener(new PlateMismatchClickListener(this));
                if (activity.carConfig != null) {
                    // A plate of {} counts as empty and leaves the current text in place.
                    if (!TextUtils.isEmpty(activity.carConfig.getPlateno()) && !"{}".equals(activity.carConfig.getPlateno())) {
                        activity.plateText.setText(activity.carConfig.getPlateno());
                    }
                    if (!TextUtils.isEmpty(activity.carConfig.getEngineno())) {
                        activity.engineInput.setText(activity.carConfig.getEngineno());
                    }
                    if (!TextUtils.isEmpty(activity.carConfig.getClassno())) {
                        activity.classInput.setText(activity.carConfig.getClassno());
                    }
                    // fillConfigFields runs only once cityRule has been set.
                    if (activity.cityRule != null) {
                        activity.fillConfigFields();
                    }
                    // Tags are built only when the first config city has a name; if the first name
                    // is empty, no tags are added, even when later entries have names.
                    if (activity.carConfig.getCitys() != null && activity.carConfig.getCitys().size()>0&&!TextUtils.isEmpty(activity.carConfig.getCitys().get(0).getCityName())) {
                        for (ViolationAutoConfig.CitysEntity item : activity.carConfig.getCitys()) {
                            // Citys is an inner class, so a throwaway Province instance is needed
                            // to create one.
                            Province.Citys citys = new Province().new Citys();
                            citys.city_name = item.getCityName();
                            citys.city_code = item.getCityCode();
                            activity.addCityTag(citys);
                        }
                    }
                    // With a config the plate is fixed; without one it stays editable.
                    activity.plateText.setEnabled(false);
                }else {
                    activity.plateText.setEnabled(true);
                }
                break;
        }
    }
}
