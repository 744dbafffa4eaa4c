package com.landeza.car.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.landeza.car.action.Constant;
import com.landeza.car.util.Logger;

class SplashLocationListener implements AMapLocationListener {
  final SplashActivity activity;

  SplashLocationListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLocationChanged(AMapLocation location) {
    if (location != null && location.getAMapException().getErrorCode() == 0) {
      Constant.lastLocation = location;
      SplashActivity.lastLongitude = location.getLatitude();
      SplashActivity.lastLatitude = location.getLongitude();
      SplashActivity.sharedKey = location.getProvince();
      SplashActivity.sharedPhone = location.getCity();
      SplashActivity.sharedObjId = location.getDistrict();
      SplashActivity.sharedMemberId = location.getStreet();

      Constant.plateLetterCode = SplashActivity.sharedKey;
      Constant.cityCode = SplashActivity.sharedPhone;
      Constant.plateNumberCode = SplashActivity.sharedMemberId;

      Constant.longitude = SplashActivity.lastLatitude;
      Constant.latitude = SplashActivity.lastLongitude;

      Logger.logHttp(SplashActivity.lastLongitude + ":" + SplashActivity.lastLatitude + ":" + SplashActivity.sharedKey
          + ":" + SplashActivity.sharedPhone + ":" + SplashActivity.sharedObjId);
      if (activity.locationListener != null) {
        activity.locationListener.onConfirm();
      }
      activity.locationClient.destroy();
      activity.loadWeather();
    }
  }

  @Override
  public void onLocationChanged(Location location) {}

  @Override
  public void onStatusChanged(String s, int i, Bundle bundle) {}

  @Override
  public void onProviderEnabled(String s) {}

  @Override
  public void onProviderDisabled(String s) {}

}
