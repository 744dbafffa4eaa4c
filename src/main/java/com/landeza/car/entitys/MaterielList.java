package com.landeza.car.entitys;

import java.io.Serializable;

public class MaterielList implements Serializable {

   public String materielId; // 项目id
   public String materielName;// 项目名字
   public String materielPrice; // 项目的零售价
   public float materielPayPrice; // 项目折后价
   public String remark; // 说明文字
   public String image; // 项目的图片id
   public String tag; // 项目标签
   public String tagColor; // 标签rgb
   public int isDefault; // 项目是否新出的
    /**
     * Copied once at construction while isDefault is still 0; later changes to isDefault are not
     * followed.
     */
    public int isCheck = isDefault; // 项目是否默认维护
}
