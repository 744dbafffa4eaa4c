package com.landeza.car.activity.car;

/**
 * 估价相对市场价的高低: LOW below the market price, HIGH at or above it.
 */
enum PriceLevel {
    LOW, HIGH
}
