/*
 * Runs SplashActivity's start-up steps on the handler's thread, one step per message code. Codes 0
 * and 1 record the patch version and open WelcomActivity, 2 shows the progress dialog, and 3 moves
 * on. Codes 4 to 6 match a stored key or phone value against the shared city lists.
 */
package com.landeza.car.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.KeyValue;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        final Intent intent = new Intent();

        // Parsed for every message, so a patch_code resource that is not an integer makes each
        // message throw NumberFormatException.
        int patchCode = Integer.parseInt(activity.getResources().getString(R.string.patch_code));

        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // commit() writes synchronously, so the version is stored before the activity
                // finishes.
                activity.prefsEditor.putInt("patchVersion", patchCode);
                activity.prefsEditor.commit();

                intent.setClass(activity, WelcomActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 1:
                activity.prefsEditor.putInt("patchVersion", patchCode);
                activity.prefsEditor.commit();

                intent.setClass(activity, WelcomActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 2:
                activity.progressDialog.show();
                break;
            case 3:
                activity.navigateNext();
                break;
            case 4:
                if (!TextUtils.isEmpty(SplashActivity.sharedKey) && SplashActivity.keyValueCache.size() > 0) {
                    // The first entry whose name equals sharedKey wins. The break leaves only the
                    // loop, and with no match nothing is loaded.
                    for (KeyValue keyValue : SplashActivity.keyValueCache) {
                        if (SplashActivity.sharedKey.equals(keyValue.name)) {
                            activity.loadProvinceData(keyValue.id);
                            break;
                        }
                    }
                }
                break;
            case 5:
                // Expects keyValueOptions to be filled by CityListCallback, which sends this
                // message. The first option whose name equals sharedPhone becomes the selection,
                // and its id is saved as the city.
                if (!TextUtils.isEmpty(SplashActivity.sharedPhone) && SplashActivity.keyValueOptions.size() > 0) {

                    for (KeyValue keyValue : SplashActivity.keyValueOptions) {
                        if (SplashActivity.sharedPhone.equals(keyValue.name)) {
                            activity.selectedKeyValue = keyValue;
                            Constant.cityShortName = keyValue.id;
                            CommonUtils.saveToCarPrefs(Constant.cityShortName, "cityId");
                            CommonUtils.saveToCarPrefs(Constant.cityCode, "cityName");
                            break;
                        }
                    }
                }
                break;
            case 6:
                if (!TextUtils.isEmpty(SplashActivity.sharedKey) && activity.addressList.size() > 0) {
                    // Looks up the city in addressList by key and phone, then saves it the same
                    // way as message 5. This case falls through into default, which only breaks.
                    activity.selectedKeyValue = NetUtils.findCity(SplashActivity.sharedKey, SplashActivity.sharedPhone, activity.addressList);
                    Constant.cityShortName = activity.selectedKeyValue.id;
                    CommonUtils.saveToCarPrefs(Constant.cityShortName, "cityId");
                    CommonUtils.saveToCarPrefs(Constant.cityCode, "cityName");
                }
            default:
                break;
        }
    }
}
