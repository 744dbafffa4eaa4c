/*
 * Captures MasterIndex as a Gson TypeToken so IndexResponseHandler can parse the "result" text
 * into that class. It keeps a reference to that handler.
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

    class MasterIndexTypeToken2 extends TypeToken<MasterIndex> {

        final IndexResponseHandler listener;

        MasterIndexTypeToken2(IndexResponseHandler listener) {

            this.listener = listener;
        }
    }
