/*
 * Serializable fuel summary with totals, averages and the list of individual MainOilListData
 * refuel entries they cover.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class MainOilData implements Serializable {
    public float totalVolume;//当前行驶里程内的总油量
    public int totalMileage;//当前行驶里程内的总里程
    public String avgPrice;//当前行驶里程内的均价
    public float totalExpense;//当前行驶里程内的总费用
    public String avgMpg;//当前行驶里程内百公里油耗
    public List<MainOilListData> refuel;//加油信息
}
