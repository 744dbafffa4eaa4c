/*
 * Serializable bundle of car, master and shop ids and names, plus a plate and an int mileage.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class AdoptAnswer implements Serializable {

    public String carId;
    public String masterId;
    public String shopId;
    public String masterName;
    public String plate;
    public String shopName;
    public int mileage;
}
