/*
 * Not Serializable. rows holds Info entries whose address field uses the top-level Add class,
 * because ClaimInfo declares no Add of its own.
 */
package com.landeza.car.entitys;

import java.util.List;

public class ClaimInfo {

    public List<Info> rows;

    public class Info {
        public float expense;
        public String remark;
        public String id;
        public Liability liability;
        public Created created;
        public Add address;
    }

    public class Liability {
        public String name;
        public String id;
    }
}
