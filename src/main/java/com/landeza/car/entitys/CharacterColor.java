/*
 * Serializable text content paired with a color string.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class CharacterColor implements Serializable {

    public String color;
    public String content;
}
