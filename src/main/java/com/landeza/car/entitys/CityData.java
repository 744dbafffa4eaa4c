/*
 * Serializable city entry with a name, an id, pinyin and sort letters.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class CityData implements Serializable {

    public String sortLetters;
    public String name;
    public String pinyin;
    public String id;
}
