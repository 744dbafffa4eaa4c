package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 维护记录
 */
public class MaintenanceRecord implements Serializable {

}
