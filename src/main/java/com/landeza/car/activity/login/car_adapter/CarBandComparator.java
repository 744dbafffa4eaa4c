package com.landeza.car.activity.login.car_adapter;

/**
 * The brand screen's name for CarBrandComparator.
 */
public class CarBandComparator extends CarBrandComparator
{
}
