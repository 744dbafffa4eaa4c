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
      com.amap.api.location.core.a_2 hd = amapLocation.c();
      int errorCode = amapLocation.c().b();
      String log = hd.a();
      Logger.logHttp(hd.toString());
    }
    
    if (amapLocation != null && amapLocation.c().b() == 0) {
      Constant.lastLocation = amapLocation;
      BaseActivity.mLatitude = amapLocation.getLatitude();
      BaseActivity.mLongitude = amapLocation.getLongitude();
      BaseActivity.mProvince = amapLocation.e();
      BaseActivity.mCity = amapLocation.f();
      BaseActivity.mDistrict = amapLocation.g();
      BaseActivity.mStreet = amapLocation.k();
      BaseActivity.mCity_Code = amapLocation.h();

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
      activity.locationClient.a();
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
