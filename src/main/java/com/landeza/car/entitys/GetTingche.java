/*
 * Serializable totals with Info rows, where each row's expense is an int. The inner Add shadows
 * the top-level Add, so each row's address takes the id-and-address form.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class GetTingche implements Serializable {

    public String yearTotal;
    public String monthAvg;
    public List<Info> rows;

    public class Add implements Serializable {
        public String id;
        public String address;
    }

    public class Info implements Serializable {
        public Created created;
        public int expense;
        public Add address;
        public String id;
    }
}
