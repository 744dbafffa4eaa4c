package com.landeza.car.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.landeza.car.action.Constant;
import com.landeza.car.util.Logger;

class BaseNoTitleStatusActivityLocationListener implements AMapLocationListener {
  final BaseNoTitleStatusActivity activity;

  BaseNoTitleStatusActivityLocationListener(BaseNoTitleStatusActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    if (amapLocation != null) {
      com.amap.api.location.core.AMapLocException exception = amapLocation.getAMapException();
      int errorCode = amapLocation.getAMapException().getErrorCode();
      String errorMessage = exception.getErrorMessage();
      Logger.logHttp(exception.toString());
    }
    if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
      Constant.lastLocation = amapLocation;
      Constant.latitude = BaseNoTitleStatusActivity.latitude = amapLocation.getLatitude();
      Constant.longitude = BaseNoTitleStatusActivity.longitude = amapLocation.getLongitude();
      BaseNoTitleStatusActivity.currentCity = amapLocation.getProvince();
      BaseNoTitleStatusActivity.gpsCity = amapLocation.getCity();
      BaseNoTitleStatusActivity.currentDistrict = amapLocation.getDistrict();
      BaseNoTitleStatusActivity.cityCode = amapLocation.getStreet();
      BaseNoTitleStatusActivity.currentProvince = amapLocation.getCityCode();

      Constant.plateLetterCode = BaseNoTitleStatusActivity.currentCity;
      Constant.cityCode = BaseNoTitleStatusActivity.gpsCity;
      Constant.plateNumberCode = BaseNoTitleStatusActivity.cityCode;

      Logger.logHttp(BaseNoTitleStatusActivity.latitude +
                     ":" +
                     BaseNoTitleStatusActivity.longitude +
                     ":" +
                     BaseNoTitleStatusActivity.currentCity +
                     ":" +
                     BaseNoTitleStatusActivity.gpsCity +
                     ":" +
                     BaseNoTitleStatusActivity.currentDistrict);
      if (activity.locationCallback != null) {
        activity.locationCallback.onConfirm();
      }
      activity.locationClient.destroy();
    } else {
      if (activity.locationCallback != null) {
        activity.locationCallback.onCancel();
      }
    }
  }


  @Override
  public void onLocationChanged(Location location) {
    
  }

  @Override
  public void onStatusChanged(String s, int i, Bundle bundle) {
  }

  @Override
  public void onProviderEnabled(String s) {
  }

  @Override
  public void onProviderDisabled(String s) {
  }
}
