/*
 * Serializable valuation result: seven float prices and costs, an int status, and lists of
 * suggestion and status-message entries.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class CarWorth implements Serializable {

    public float marketPrice;
    public float maintenanceLossCost;
    public float yearDepreciationCost;
    public float driverLossCost;
    public float evaluatePrice;
    public float carDepreciationPrice;
    public float fineCost;
    public int status;
    public List<CarWorthSuggests> suggests;
    public List<CarWorthStatusMsgs> statusMsgs;
}
