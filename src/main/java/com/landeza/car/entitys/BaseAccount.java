package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 账户明细总览基类
 */
public class BaseAccount implements Serializable {
}
