/*
 * Serializable id and name of one repair project in RepairProject's list.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class RepairProjectListBean  implements Serializable{
    public String id;
    public String name;
}
