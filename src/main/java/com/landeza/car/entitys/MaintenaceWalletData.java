/*
 * Serializable wallet state with int availability flags, a float balance, and content as lines
 * that are each a list of TextProperties pieces.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class MaintenaceWalletData implements Serializable {
    public int isHasActivity;//是否有支持维护钱包 0否  1是
    public float money;//钱包余额
    public List<List<TextProperties>> contentList;
    public int isCanUse;//是否可用
}
