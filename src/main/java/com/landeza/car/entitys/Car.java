/*
 * Four average figures, all held as strings rather than numbers; the class is not Serializable.
 */
package com.landeza.car.entitys;

public class Car {

    public String carFeeAvg;
    public String mpgAvg;
    public String carMpgAvg;
    public String feeAvg;
}
