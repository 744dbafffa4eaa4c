/*
 * Serializable yearFee, yearCount and yearSorce strings with Info rows. The inner Add shadows the
 * top-level Add, so Info.address takes the id-and-address form.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 查询违章
 */

public class GetWeizhang implements Serializable {

    public String yearFee;
    public String yearCount;
    public String yearSorce;
    public List<Info> rows;

    public class Add implements Serializable {
        public String id;
        public String address;
    }

    /**
     * score, expense and status are ints, so they read as zero when never set.
     */
    public class Info implements Serializable {
        public String description;
        public Add address;
        public String code;
        public Created created;
        public int score;
        public int expense;
        public String id;
        public int status;
    }
}
