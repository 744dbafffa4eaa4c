/*
 * Serializable balance entry with float amounts, a type and a creation time; isMinus is an int,
 * not a boolean.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class BalanceDetail implements Serializable {


    public float frontTotal;
    public float frontFee;
    public int isMinus;
    public String type;
    public String memberId;
    public String createTime;
}
