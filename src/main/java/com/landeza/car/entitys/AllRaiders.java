/*
 * Serializable named group that holds its child KeyValue entries in childrens.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class AllRaiders implements Serializable {

    public String id;
    public String name;
    public List<KeyValue> childrens;
}
