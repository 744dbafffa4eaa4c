/*
 * Receives the server's oil type list for AddOilNotesActivity, keeps it on the activity and caches
 * it in the current member's preferences under the key oiltype. The list of oil details used by
 * the oil picker is replaced only by this path.
 */
package com.landeza.car.activity.car;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddOilNotesOilTypeCallback implements TextSelectCallback {

    final AddOilNotesActivity activity;

    AddOilNotesOilTypeCallback(AddOilNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            // Only a code of s_ok replaces oilDetails; any other code leaves the current list as
            // it is.
            if ("s_ok".equals(jsonObject.getString("code"))) {
                // The result field is itself a JSON string, which Gson parses into List<OilDetail>
                // through the TypeToken subclass.
                activity.oilDetails = App.getGson().fromJson(jsonObject.getString
                        ("result"), new AddOilNotesOilTypeToken(this).getType());
                // Caching is keyed by the member id, so each member keeps a separate oil type
                // list.
                CommonUtils.saveToPrefs
                        (App.currentUser.memberId, activity
                                .oilDetails, "oiltype");
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing code or result field ends here, with oilDetails left as
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {

    }
}
