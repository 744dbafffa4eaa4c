/*
 * Serializable account total that extends the empty BaseAccount, so it can be passed wherever that
 * base type is expected.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 账户总览
 */
public class AccountTotal extends BaseAccount implements Serializable {
    public String item15;
    public String item16;
    public String item0;
    public String item1;
    public String item2;
    public String item3;
    /**
     * The only field that is not a String; it wraps a time string in a Created.
     */
    public Created item4;
    public String item5;
    public String item6;
    public String item7;
    public String item8;
    public String item9;
    public String item10;
    public String item11;
    public String item12;
    public String item13;
    public String item14;
}
