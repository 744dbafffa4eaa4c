/*
 * Holds a lastitem string and a list of rows, each carrying only an outDate.
 */
package com.landeza.car.entitys;

import java.util.List;

public class LastData {
    public String lastitem;
    public List<MainTenance> rows;

    public class MainTenance {
        public Created outDate;
    }
}
