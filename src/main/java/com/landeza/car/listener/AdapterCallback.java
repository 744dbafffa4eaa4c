package com.landeza.car.listener;

/**
 * 首页卡片适配器的回调
 */
public interface AdapterCallback {
}
