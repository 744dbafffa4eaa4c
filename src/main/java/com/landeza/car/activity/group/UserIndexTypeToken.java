/*
 * A Gson TypeToken for UserIndex, built by HomepageRedirectCallback, which it keeps as parent.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class UserIndexTypeToken extends TypeToken<UserIndex> {

    final HomepageRedirectCallback parent;

    UserIndexTypeToken(final HomepageRedirectCallback parent) {
        super();
        this.parent = parent;
    }

}
