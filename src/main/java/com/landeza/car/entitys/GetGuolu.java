/*
 * Serializable totals held as strings, with Info rows. Each row has start and destination strings,
 * a Created timestamp and an int expense.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 查询过路
 */

public class GetGuolu implements Serializable {

    public String yearTotal;
    public String monthAvg;
    public List<Info> rows;

    public class Info implements Serializable {
        public Created created;
        public int expense;
        public String destination;
        public String start;
        public String id;
    }
}
