/*
 * Two-value priority enum ordered LOW then HIGH by ordinal.
 */
package com.landeza.car.activity.car;

/**
 * 所在包名: com.landeza.car.activity.car
 */
enum PriorityLevel {
    LOW,
    HIGH;
}
