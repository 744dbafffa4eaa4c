/*
 * Captures UserIndex as a Gson TypeToken so IndexResponseHandler can parse the "result" text into
 * that class.
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

    class UserIndexTypeToken2 extends TypeToken<UserIndex> {

        final IndexResponseHandler listener;

        UserIndexTypeToken2(IndexResponseHandler listener) {

            this.listener = listener;
        }
    }
