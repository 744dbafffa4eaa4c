package com.landeza.car.helper;

/**
 * 缓存助手（问答详情适配器持有，未使用其成员）
 */
public class CacheHelper {
}
