/*
 * Gson type token that gives AnswerRequestCallback the MasterIndex type, so the master-homepage
 * reply can be parsed through getType().
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterHomepageRequestToken extends TypeToken<MasterIndex> {
	final AnswerRequestCallback parent ;
	MasterHomepageRequestToken(final AnswerRequestCallback parent){
		this.parent = parent;
	}
}
