/*
 * Serializable named entry that carries an id and a list of city KeyValue entries.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class Address implements Serializable{

    public String id;
    public String name;
    public List<KeyValue> city;
}
