/*
 * Serializable coupon entry. price and status are strings, so any numeric use needs parsing first.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class Coupon implements Serializable {

    public String price;
    public String fullName;
    public String name;
    public String couponDesc;
    public String id;
    public String couponDescTxt;
    public String status;
}
