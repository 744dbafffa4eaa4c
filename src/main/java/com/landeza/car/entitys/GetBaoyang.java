/*
 * Serializable yearTotal and monthAvg strings, plus maintenances, a list of Info records.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 获取保养信息
 */

public class GetBaoyang implements Serializable {

    public String yearTotal;
    public String monthAvg;
    public List<Info> maintenances;

    /**
     * 获取保养_记录信息
     */
    public class Info implements Serializable {
        /**
         * expense is a float and mileage is an int, while the totals above are strings. outDate
         * and planOutDate are separate Created wrappers.
         */
        public String carPartsName;
        public Created outDate;
        public Created planOutDate;
        public int mileage;
        public float expense;
        public String remark;
        public String id;
        public int dataType;
    }

}
