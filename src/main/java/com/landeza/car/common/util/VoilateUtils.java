/*
 * Passes a list of Voilate records to RecordUtils.latestVoilates and returns its result unchanged.
 */
package com.landeza.car.common.util;

import com.landeza.car.entitys.Voilate;
import com.landeza.car.util.RecordUtils;

import java.util.List;

public class VoilateUtils {

	public static List<Voilate> latestVoilates(List<Voilate> unhandledList) {
		return RecordUtils.latestVoilates(unhandledList);
	}
}
