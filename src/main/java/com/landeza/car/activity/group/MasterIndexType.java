/*
 * Gson type token for MasterIndex, used by UserDetailCallback when the reply describes a master.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterIndexType extends TypeToken<MasterIndex>
{
	final UserDetailCallback callback;

	MasterIndexType(UserDetailCallback callback)
	{
		this.callback = callback;
	}
}
