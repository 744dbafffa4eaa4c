/*
 * Gson type token for UserIndex, used by UserDetailCallback for ordinary users.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class UserIndexType extends TypeToken<UserIndex>
{
	final UserDetailCallback callback;

	UserIndexType(UserDetailCallback callback)
	{
		this.callback = callback;
	}
}
