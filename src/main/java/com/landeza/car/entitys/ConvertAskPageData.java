/*
 * Plain bundle of shop, master, logo, article and type strings, all public; the class is not
 * Serializable.
 */
package com.landeza.car.entitys;

/**
 * 转移至AskPage所需的数据集
 */
public class ConvertAskPageData {
    public String shopId;
    public String shopName;
    public String masterId;
    public String masterName;
    public String logo;
    public String articleId;
    public String type;
}
