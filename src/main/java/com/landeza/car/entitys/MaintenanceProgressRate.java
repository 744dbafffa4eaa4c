package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 维护进度列表item
 */
public class MaintenanceProgressRate implements Serializable {

}
