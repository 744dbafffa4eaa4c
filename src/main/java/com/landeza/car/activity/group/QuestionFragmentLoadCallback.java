/*
 * Applies a raiders response to QuestionFragment. Any response that Gson parses sets raidersInfos
 * from its result and increments successCount. A parse exception or a transport error falls back
 * to loadCachedRaiders. Both paths end in showRaiders.
 */
package com.landeza.car.activity.group;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.RaidersInfo;
import com.landeza.car.entitys.Response;

import java.util.List;

class QuestionFragmentLoadCallback implements TextSelectCallback {

    final QuestionFragment fragment;

    QuestionFragmentLoadCallback(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String responseText) {
        try {
            Response<List<RaidersInfo>> response = (Response) App.getGson().fromJson(responseText, new QuestionFragmentResponseType(this).getType());
            // A response counts as a success as soon as it parses; the article callback also
            // requires isOK.
            fragment.successCount++;
            fragment.raidersInfos = (List) response.getResult();
            fragment.showRaiders();
        } catch (Exception e) {
            e.printStackTrace();
            fragment.raidersInfos = fragment.loadCachedRaiders();
            fragment.showRaiders();
        }
    }

    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {
        fragment.raidersInfos = fragment.loadCachedRaiders();
        fragment.showRaiders();
    }
}
