/*
 * Receives the push SDK's alias result and only logs the code, alias and tags; nothing is retried
 * or stored.
 */
package com.landeza.car.service;

import cn.jpush.android.api.TagAliasCallback;

import com.landeza.car.util.Logger;

import java.util.Set;

class AliasResultCallback implements TagAliasCallback {

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		Logger.logInfo("JPUSHSETALIAS", "服务  arg0=" + code + "_____arg1=" + alias + "_____arg2=" + tags);
	}
}
