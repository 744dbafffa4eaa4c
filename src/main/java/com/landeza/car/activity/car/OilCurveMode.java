/*
 * Selects whether a page change loads month data or year data.
 */
package com.landeza.car.activity.car;

enum OilCurveMode {
	MONTH, YEAR;
}
