/*
 * Plain holder of six public string fields; the class is not Serializable.
 */
package com.landeza.car.entitys;

public class CheckVersion {

    public String f;
    public String v;
    public String u;
    public String l;
    public String r;
    public String d;
}
