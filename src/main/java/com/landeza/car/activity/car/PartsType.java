/*
 * Two-value part category enum: ENGINEER_PARTS has ordinal 0 and NEXT_PARTS has ordinal 1.
 */
package com.landeza.car.activity.car;

/**
 * 所在包名: com.landeza.car.activity.car
 */
enum PartsType {
    ENGINEER_PARTS,
    NEXT_PARTS;
}
