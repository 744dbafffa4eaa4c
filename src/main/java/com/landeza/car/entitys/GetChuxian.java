/*
 * Serializable year and month totals with Info rows. The inner Add shadows the top-level Add, so
 * Info.address is this two-field type with only an id and an address.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class GetChuxian implements Serializable {

    public String yearTotal;
    public String monthTotal;
    public List<Info> rows;

    /**
     * 地址
     */
    public class Add implements Serializable {
        public String id;
        public String address;
    }

    public class Info implements Serializable {
        public Created created;
        public String expense;
        public Add address;
        public String id;
    }
}
