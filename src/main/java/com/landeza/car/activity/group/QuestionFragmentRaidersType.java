/*
 * Gson TypeToken for List<RaidersInfo> that holds a reference to a QuestionFragment.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.RaidersInfo;

import java.util.List;

class QuestionFragmentRaidersType extends TypeToken<List<RaidersInfo>> {

    final QuestionFragment fragment;

    QuestionFragmentRaidersType(QuestionFragment fragment){
        this.fragment = fragment;
    }
}
