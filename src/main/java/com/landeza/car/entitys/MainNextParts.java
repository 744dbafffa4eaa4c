package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * Flag fields are ints, not booleans, so compare them against numbers.
 */
public class MainNextParts implements Serializable {
    public String id;
    public String name;
    public int isSelect;  //是否是 一口价第一项与线下消耗预算抵用第二项
    public int isOperation; //操作按钮  返回1是 显示隐藏按钮
}
