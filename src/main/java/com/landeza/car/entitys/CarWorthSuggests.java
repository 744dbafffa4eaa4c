/*
 * Serializable suggestion made of an id, its text in ctx, and a url.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class CarWorthSuggests implements Serializable {

    public String url;
    public String ctx;
    public String id;
}
