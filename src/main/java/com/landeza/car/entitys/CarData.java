/*
 * Serializable result with messages, an int score, two NextParts lists and a nested result grid.
 * Result, Catalog and Link are non-static inner classes. Each of their instances therefore holds a
 * hidden reference to a CarData, and serializing one also serializes that enclosing object.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class CarData implements Serializable {

    public String preMsg;
    public String isNewCar;
    public String nextMsg;
    public int score;
    public  List<NextParts> preParts;
    public  List<NextParts> nextParts;
    /**
     * A list of lists in which each inner list groups Result entries; either level may be empty.
     */
    public  List<List<Result>> result;

    public class Result implements Serializable {
        public String version;
        public String remark;
        public String suggestion;
        public Catalog catalog;
        public String id;
        public int tipType;
        public Link link;
        public String buttonName;
        public int score;
    }

    public class Catalog implements Serializable {
        public boolean isLeaf;
        public String pinyin;
        public String name;
        public String id;
        public String value;
        public String version;
    }

    public class Link implements Serializable {
        public boolean isLeaf;
        public String pinying;
        public String name;
        public String id;
        public String value;
        public String version;
    }

}
