/*
 * A public list of StoreEvaluation plus an int total, both read directly as fields.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 门店评价列表
 */
public class GetStoreEvaluationList {

	public List<StoreEvaluation> evaluations;
	public int evaluationCount;// 评价总数
}
