/*
 * JPush tag/alias result callback that only logs the result code, alias and tags under the
 * JPUSHSETALIAS tag.
 */
package com.landeza.car.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.landeza.car.util.Logger;

import java.util.Set;

class TagAliasResultCallback implements TagAliasCallback {
	
	MainActivity activity;
	
	TagAliasResultCallback(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		Logger.logInfo("JPUSHSETALIAS", "登录  arg0="+code+"_____arg1="+alias+"_____arg2="+tags);
	}

}
