/*
 * Serializable year and month totals with a list of Info rows. Each row has begin, end and created
 * Created wrappers, a string expense and an Insurer.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 查询爱车保险
 */

public class GetBaoxian implements Serializable {

    public String yearTotal;
    public String month;
    public List<Info> rows;

    /**
     * 查询爱车保险_详细信息
     */
    public class Info implements Serializable {
        public Created begin;
        public String expense;
        public Insurer insurer;
        public Created end;
        public String id;
        public Created created;
        public int version;
    }

    /**
     * Non-static inner class holding an id, a name, a value and a boolean isLeaf.
     */
    public class Insurer implements Serializable {
        public String id;
        public String value;
        public boolean isLeaf;
        public String name;
    }
}
