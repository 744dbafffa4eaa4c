package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 带样式的一段文字
 */
public class TextProperties implements Serializable {

	public String content;
	public String color;// 不带 # 的颜色值
	public float fontSize;// 字号
	public int isBold;// 是否加粗
}
