/*
 * Serializable holder of eleven float fields. Every value is a float, including havHistory, so any
 * field that is never set reads as zero.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class Accounting implements Serializable {

    public float feecount;
    public float feemonth;
    public float havHistory;
    public float claimcount;
    public float insurancecount;
    public float repaircount;
    public float maintainscount;
    public float refuelingcount;
    public float finecount;
    public float parkingcount;
    public float tollcount;

}
