/*
 * Declares no methods, so implementing it, as AccountInfoRef does, only tags a type.
 */
package com.landeza.car.activity.menu;

public interface ActivityRef {

}
