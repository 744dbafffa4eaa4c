/*
 * Declares an empty public class with no fields or methods.
 */
package com.landeza.car.network;

public class Placeholder {
}
