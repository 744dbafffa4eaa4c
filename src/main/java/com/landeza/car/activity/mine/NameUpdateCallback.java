/*
 * Handles the reply to a name change on PersonalIconActivity. Success needs code s_ok and
 * result.isSuccess equal to "1". It then copies the new name into cropPath and the app-wide user
 * objects, redraws the avatar when a URL was given, signals loadHandler with code 0 and sends an
 * account refresh. A non-success reply only closes the loading dialog, and unparsable JSON also
 * shows the network warning.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;

import org.json.JSONException;
import org.json.JSONObject;

class NameUpdateCallback implements TextSelectCallback {

    final PersonalIconActivity activity;
    /**
     * The name and avatar URL sent with the request, kept so the reply can apply them locally.
     */
    final String name;
    final String avatarUrl;

    NameUpdateCallback(PersonalIconActivity personalIconActivity, String name,
                       String avatarUrl) {
        this.activity = personalIconActivity;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onTextSelected(String responseText) {
        activity.closeLoadingDialog();
        JSONObject result = null;
        try {
            result = new JSONObject(responseText);
            if ("s_ok".equals(result.getString("code"))
                    && "1".equals(result.getJSONObject("result").getString(
                    "isSuccess"))) {
                Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                // cropPath is set before the code 0 message, so a handler reading cropPath on that
                // code sees the new name.
                activity.cropPath = name;
                // Each app-wide copy is updated only when present, so a null user stays null.
                if (App.currentUser != null)
                    App.currentUser.name = name;
                if (App.userInfo != null)
                    App.userInfo.name = name;
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageLoader.getInstance().displayImage(
                            CommonUtils.getFullUrl(avatarUrl), activity.avatarView,
                            ImageLoaderHelper
                                    .getRoundedDisplayOptions(R.drawable.ic_icon_default));
                }
                activity.loadHandler.sendEmptyMessage(0);
                activity.sendAccountRefresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.warn_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String responseText) {
        activity.closeLoadingDialog();
    }
}
