/*
 * Gson TypeToken for Response<List<RaidersInfo>> that QuestionFragmentLoadCallback uses to parse a
 * raiders response with its generic types.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.RaidersInfo;
import com.landeza.car.entitys.Response;

import java.util.List;

class QuestionFragmentResponseType extends TypeToken<Response<List<RaidersInfo>>> {

    final QuestionFragmentLoadCallback callback;

    QuestionFragmentResponseType(QuestionFragmentLoadCallback callback){
        this.callback = callback;
    }
}
