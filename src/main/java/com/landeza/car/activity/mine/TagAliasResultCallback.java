/*
 * Receives the JPush result of setting the alias and tags on SetActivity. It only logs the
 * response code, alias and tags under the "JPUSHSETALIAS" tag.
 */
package com.landeza.car.activity.mine;

import cn.jpush.android.api.TagAliasCallback;

import com.landeza.car.util.Logger;

import java.util.Set;

class TagAliasResultCallback implements TagAliasCallback {

    final SetActivity activity;

    TagAliasResultCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        Logger.logInfo("JPUSHSETALIAS", "login out_____arg0=" + responseCode
                + "_____arg1=" + alias + "_____arg2=" + tags);
    }

}
