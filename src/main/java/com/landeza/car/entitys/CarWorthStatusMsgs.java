/*
 * Serializable message with an int type, its text and a float price.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class CarWorthStatusMsgs implements Serializable {

    public int msgType;
    public String msg;
    public float price;
}
