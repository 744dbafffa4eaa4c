/*
 * Serializable record of a timed item with a URL and code. The popup is laid out by floats: the
 * image size plus rectangles for a close control and a button.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class ActiveData implements Serializable {

    public String createTime;
    public String endTime;
    public String id;
    public String url;
    public String startTime;
    public String shopId;
    public String code;
    public String name;
    public int showType;
    public int showFrequency;
    /**
     * The close and button rectangles are each given as x, y, width and height. This class does
     * not fix their units.
     */
    public float popupImgW;
    public float popupImgH;
    public float popupCloseX;
    public float popupCloseY;
    public float popupCloseW;
    public float popupCloseH;
    public float popupBtnX;
    public float popupBtnY;
    public float popupBtnW;
    public float popupBtnH;
    public String popupUrl;
}
