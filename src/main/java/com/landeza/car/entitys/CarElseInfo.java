/*
 * Serializable car profile. It holds brand, plate, purchase, chassis and engine strings, an int
 * mileage and an int memberCoin, and the linked shop id and name.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class CarElseInfo implements Serializable {

    public String carBrandID;
    public String carId;
    public int carMileage;
    public String carPlateNo;
    public String carPurchase;
    public String chassisNo;
    public String engineNo;
    public int memberCoin;
    public String shopId;
    public String shopName;
}
