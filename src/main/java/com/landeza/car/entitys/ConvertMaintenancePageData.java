/*
 * Has the same fields as ConvertAskPageData plus a car id, a mileage and a plate. The mileage is
 * held as a string here.
 */
package com.landeza.car.entitys;

/**
 * 转移至MaintenancePage所需的数据集
 */
public class ConvertMaintenancePageData {
    public String shopId;
    public String shopName;
    public String masterId;
    public String masterName;
    public String logo;
    public String articleId;
    public String maintenceCarId;
    public String maintenceCarMileage;
    public String maintencePlate;
    public String type;
}
