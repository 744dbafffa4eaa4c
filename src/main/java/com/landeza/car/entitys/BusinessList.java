/*
 * Serializable entry with a name, a code, an image, and extra content and image strings.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class BusinessList implements Serializable {

    public String image;
    public String name;
    public String code;
    public String extraContent;
    public String extraImage;
}
