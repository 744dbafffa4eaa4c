/*
 * Serializable item with a Created timestamp wrapper, a path, a title, and int catalog and type
 * codes.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class CareList implements Serializable {

    public Created created;
    public String path;
    public String id;
    public int catalog;
    public int type;
    public String title;
}
