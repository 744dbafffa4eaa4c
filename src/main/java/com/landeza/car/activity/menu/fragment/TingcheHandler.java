/*
 * Main-thread handler behind TingcheFragment's cascading province, city and district choice. Cases
 * 2 to 4 react to a freshly loaded item list: they rebuild the matching name list and, when a
 * preferred name is known, preselect it, show it, store its id and, for province and city, request
 * the next level. Cases 5 to 7 turn a wheel index from obj into a row, update text and id, and
 * clear the levels below it.
 */
package com.landeza.car.activity.menu.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class TingcheHandler extends Handler {

    final TingcheFragment owner;

    TingcheHandler(TingcheFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int selected;
        switch (msg.what) {
        case 1:
            // what 1 delegates to the fragment's setDefaultDate and does nothing else.
            owner.setDefaultDate();
            break;
        case 2:
            owner.provinceNames = owner.extractNames(owner.provinceItems);
            // With no preferred province name the wheel just starts at index 0, and nothing is
            // shown or loaded.
            if (TextUtils.isEmpty(owner.provinceName))
                owner.provincePopup.setItems(owner.provinceNames, 0);
            else
                if (owner.provinceItems.size() > 0) {
                    selected = owner.indexOfName(owner.provinceName,
                            owner.provinceItems);
                    if (selected > owner.provinceNames.size())
                        selected = 0;
                    owner.provincePopup.setItems(owner.provinceNames, selected);
                    owner.provinceText.setText(owner.provinceItems.get(selected).name);
                    // The next level is requested with the same row id that is stored in
                    // provinceId.
                    owner.loadCities(owner.provinceItems.get(selected).id);
                    owner.provinceId = owner.provinceItems.get(selected).id;
                }
            break;
        case 3:
            // Same pattern as what 2, one level down: the city list is turned into cityNames, and
            // cityName drives the preselection.
            owner.cityNames = owner.extractNames(owner.cityItems);
            if (TextUtils.isEmpty(owner.cityName))
                owner.cityPopup.setItems(owner.cityNames, 0);
            else
                if (owner.cityItems.size() > 0) {
                    // Preselects the city matching cityName, or index 0, then loads that
                    // city's districts.
                    selected = owner.indexOfName(owner.cityName,
                            owner.cityItems);
                    owner.cityPopup.setItems(owner.cityNames, selected);
                    owner.cityText.setText(owner.cityItems.get(selected).name);
                    owner.loadDistricts(owner.cityItems.get(selected).id);
                    owner.cityId = owner.cityItems.get(selected).id;
                }
            break;
        case 4:
            // For districts the preselected row only sets text and id; no further request follows.
            owner.districtNames = owner.extractNames(owner.districtItems);
            if (TextUtils.isEmpty(owner.districtName))
                owner.districtPopup.setItems(owner.districtNames, 0);
            else
                if (owner.districtNames.size() > 0) {
                    selected = owner.indexOfName(owner.districtName,
                            owner.districtItems);
                    owner.districtPopup.setItems(owner.districtNames, selected);
                    owner.districtText.setText(owner.districtItems.get(selected).name);
                    owner.districtId = owner.districtItems.get(selected).id;
                }
            break;
        case 5:
            selected = (int) msg.obj;
            // The wheel index counts only rows with a non-empty name, so n advances on those
            // alone; rows [A, "", B] with index 1 resolve to i = 2, row B.
            for (int i = 0, n = -1; i < owner.provinceItems.size(); i++)
                if (!TextUtils.isEmpty(owner.provinceItems.get(i).name) && ++n == selected) {
                    selected = i;
                    break;
                }
            // A row with an empty name leaves every text and id as it was.
            if (!TextUtils.isEmpty(owner.provinceItems.get(selected).name)) {
                owner.provinceText.setText(owner.provinceItems.get(selected).name);
                owner.loadCities(owner.provinceItems.get(selected).id);
                owner.provinceId = owner.provinceItems.get(selected).id;
                // A new province makes the city and district stale, so their ids and texts are
                // cleared until they are chosen again.
                owner.cityId = owner.districtId = null;
                owner.cityText.setText("");
                owner.districtText.setText("");
            }
            break;
        case 6:
            // Uses the same named-row counting as what 5.
            selected = (int) msg.obj;
            for (int i = 0, n = -1; i < owner.cityItems.size(); i++)
                if (!TextUtils.isEmpty(owner.cityItems.get(i).name) && ++n == selected) {
                    selected = i;
                    break;
                }
            if (!TextUtils.isEmpty(owner.cityItems.get(selected).name)) {
                owner.cityText.setText(owner.cityItems.get(selected).name);
                // A city change clears only the district; the province and its id stay.
                owner.districtText.setText("");
                owner.loadDistricts(owner.cityItems.get(selected).id);
                owner.cityId = owner.cityItems.get(selected).id;
                owner.districtId = null;
            }
            break;
        // what 7 is the last level, so nothing below it is cleared or loaded.
        case 7:
            selected = (int) msg.obj;
            for (int i = 0, n = -1; i < owner.districtItems.size(); i++)
                if (!TextUtils.isEmpty(owner.districtItems.get(i).name) && ++n == selected) {
                    selected = i;
                    break;
                }
            if (!TextUtils.isEmpty(owner.districtItems.get(selected).name)) {
                owner.districtText.setText(owner.districtItems.get(selected).name);
                owner.districtId = owner.districtItems.get(selected).id;
            }
            break;
        default:
            break;
        }
    }

}
