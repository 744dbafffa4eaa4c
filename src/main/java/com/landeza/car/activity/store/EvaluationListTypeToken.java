/*
 * Carries the List<StoreEvaluation> type to Gson through getType(); the callback field only
 * records which callback created the token.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreEvaluation;

import java.util.List;

class EvaluationListTypeToken extends TypeToken<List<StoreEvaluation>> {
    final EvaluationListJsonCallback callback;

    EvaluationListTypeToken(EvaluationListJsonCallback evaluationListJsonCallback) {
        this.callback = evaluationListJsonCallback;
    }
}
