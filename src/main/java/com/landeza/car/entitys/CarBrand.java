/*
 * Serializable brand entry with a logo, pinyin and sort letters. isLeaf is a string here, not a
 * boolean.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class CarBrand implements Serializable {

    public String version;
    public String name;
    public String isLeaf;
    public String brandLogo;
    public String pinyin;
    public String value;
    public String id;
    public String sortLetters;
}
