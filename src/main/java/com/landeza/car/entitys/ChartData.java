/*
 * Serializable response wrapper: msg and code strings around a list of ChartMsg entries.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 咨询数据
 */
public class ChartData implements Serializable {

    public String msg;
    public String code;
    public List<ChartMsg> result;

}
