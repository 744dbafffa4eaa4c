/*
 * A Gson TypeToken for MasterIndex, built by HomepageRedirectCallback, which it keeps as parent.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterIndexTypeToken extends TypeToken<MasterIndex> {

    final HomepageRedirectCallback parent;

    MasterIndexTypeToken(final HomepageRedirectCallback parent) {
        super();
        this.parent = parent;
    }

}
