/*
 * Serializable progress snapshot for a reservation. It holds the current state, its name and
 * percentage of the whole flow, the remaining time, bubble data, and the array of main states. It
 * also holds styled content lines for extra items.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class MainProgressRoate implements Serializable {
    public int isLess15;//1为预约15分钟之前
    public String state;//某一状态
    public float statePercent;//所在整个状态流程的百分比
    public String reservationId;//预约id
    public float bubbleText;//气泡内容
    public String bubbleId;//气泡id
    public String remainingTime;//剩余时间
    //当状态是加急、原配件、进油站列表
    public List<AddPriceContentList> addPriceContentList;
    public String stateText;//状态名称
    public String[] states;//5种主流程状态
    public int isStop;

    /**
     * Each line keeps its size as a float, boldness as an int flag and color as a string.
     */
    public class AddPriceContentList implements Serializable {
        public String content;//加急或原配件内容
        public float fontSize;//字号
        public int isBold;//是否加粗
        public String color;//颜色
    }
}
