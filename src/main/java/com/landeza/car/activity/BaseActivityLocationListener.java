package com.landeza.car.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.landeza.car.action.Constant;
import com.landeza.car.util.Logger;

class BaseActivityLocationListener implements AMapLocationListener {
  final BaseActivity activity;

  BaseActivityLocationListener(BaseActivity activity) {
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
      BaseActivity.mLatitude = amapLocation.getLatitude();
      BaseActivity.mLongitude = amapLocation.getLongitude();
      BaseActivity.mProvince = amapLocation.getProvince();
      BaseActivity.mCity = amapLocation.getCity();
      BaseActivity.mDistrict = amapLocation.getDistrict();
      BaseActivity.mStreet = amapLocation.getStreet();
      BaseActivity.mCity_Code = amapLocation.getCityCode();

      Constant.plateLetterCode = BaseActivity.mProvince;
      Constant.cityCode = BaseActivity.mCity;
      Constant.plateNumberCode = BaseActivity.mStreet;
      Constant.longitude = BaseActivity.mLongitude;
      Constant.latitude = BaseActivity.mLatitude;

      Logger.logHttp(BaseActivity.mLatitude + ":" + BaseActivity.mLongitude + ":" + BaseActivity.mProvince + ":"
          + BaseActivity.mCity + ":" +BaseActivity.mDistrict);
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
