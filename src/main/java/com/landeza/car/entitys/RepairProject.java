/*
 * Serializable repair search result: a time text, the matching RepairProjectListBean items in
 * repairProjecList and an estimated expense.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索维修项目
 */

public class RepairProject implements Serializable {
    public String timeContent;

    public List<RepairProjectListBean> repairProjecList ;

    /**
     * 预计费用
     */
   public float expense;
}
