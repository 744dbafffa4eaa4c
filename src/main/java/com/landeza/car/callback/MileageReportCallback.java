/*
 * Single-method listener that receives loaded MileageReportInfoData.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.MileageReportInfoData;

public interface MileageReportCallback {
    void onMileageReportLoaded(MileageReportInfoData data);
}
