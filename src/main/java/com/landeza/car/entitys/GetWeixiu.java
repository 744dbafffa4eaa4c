/*
 * Serializable string totals plus Info rows, each with an outDate Created wrapper, a remark, an id
 * and an int expense.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class GetWeixiu implements Serializable {

    public String yearTotal;
    public String monthAvg;
    public List<Info> rows;

    public class Info implements Serializable {
        public Created outDate;
        public int expense;
        public String remark;
        public String id;
    }

}
