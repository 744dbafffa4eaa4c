/*
 * Gson type token that captures List<KeyValue> so ProjectListCallback can parse the result array.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class KeyValueListType extends TypeToken<List<KeyValue>>
{
	final ProjectListCallback owner;

	KeyValueListType(ProjectListCallback owner)
	{
		this.owner = owner;
	}

}
