/*
 * Subclassing TypeToken keeps the generic type List<MyTalk>, which getType() hands to Gson for
 * decoding.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MyTalk;

import java.util.List;

class TalkListTypeToken extends TypeToken<List<MyTalk>> {

    final TalkLoadCallback owner;

    TalkListTypeToken(TalkLoadCallback owner) {
        this.owner = owner;
    }

}
