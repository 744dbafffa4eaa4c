/*
 * Serializable master entry whose display values, including score, distance and counts, are all
 * strings; only fromType is an int. The entry links a nested Shop, and the Shop holds a list of
 * Activity entries.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class InviteMasterData implements Serializable {
    public String name;
    public String logo;
    public String id;
    public String titleLogo;
    public String score;
    public String description;
    public String tags;
    public String type;
    public Shop shop;
    public int fromType;
    public String distance;
    public String adoptNum;
    public String answerNum;

    /**
     * Shop and Activity are non-static and package-private, so each instance keeps a reference to
     * an enclosing InviteMasterData, and code outside this package cannot name them.
     */
    class Shop implements Serializable {
        public String businessHours;
        public String name;
        public String id;
        public float score;
        public String distance;
        public int isLast;
        public int orderCount;
        public List<Activity> activity;
    }

    class Activity implements Serializable {
        public String description;
        public String rgb;
        public String type;
        public String startDay;
        public String endDay;
        public String shopId;
    }
}
