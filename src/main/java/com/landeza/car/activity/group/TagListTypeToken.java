/*
 * A Gson TypeToken for List<Tag>, used in TagListCallback's decode, which it keeps as parent.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Tag;

import java.util.List;

class TagListTypeToken extends TypeToken<List<Tag>> {

    final TagListCallback parent;

    TagListTypeToken(final TagListCallback parent) {
        super();
        this.parent = parent;
    }
}
