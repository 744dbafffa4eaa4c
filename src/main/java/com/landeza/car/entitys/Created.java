/*
 * Serializable wrapper around one time string, reused by many of the entities here.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class Created implements Serializable {

    public String time;
}
