/*
 * Serializable bundle of token, key, filePath and thumb strings.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class GetFileName implements Serializable {

    public String token;
    public String key;
    public String filePath;
    public String thumb;
}
