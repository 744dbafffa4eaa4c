/*
 * Address built from province, city and district KeyValue entries plus a free-text line; it is not
 * Serializable.
 */
package com.landeza.car.entitys;

public class Add {
    public KeyValue province;
    public KeyValue city;
    public KeyValue district;
    public String address;
}
