package com.landeza.car.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.landeza.car.action.Constant;
import com.landeza.car.util.Logger;

class BaseFragmentLocationListener implements AMapLocationListener {
  final BaseFragment fragment;

  BaseFragmentLocationListener(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
      BaseFragment.mLatitude = amapLocation.getLatitude();
      BaseFragment.mLongitude = amapLocation.getLongitude();
      BaseFragment.mProvince = amapLocation.getProvince();
      BaseFragment.mCity = amapLocation.getCity();
      BaseFragment.mDistranct = amapLocation.getDistrict();
      BaseFragment.mStreet = amapLocation.getStreet();
      Constant.plateLetterCode = BaseFragment.mProvince;
      Constant.cityCode = BaseFragment.mCity;
      Constant.latitude = BaseFragment.mLatitude;
      Constant.longitude = BaseFragment.mLongitude;
      Logger.logHttp("*****************************" + BaseFragment.mLatitude + ":" + BaseFragment.mLongitude + ":"
          + BaseFragment.mProvince + ":" + BaseFragment.mCity + ":" + BaseFragment.mDistranct);
      if (fragment.locationCallback != null) {
        fragment.locationCallback.onConfirm();
      }
      fragment.locationClient.destroy();
    } else {
      if (fragment.locationCallback != null) {
        fragment.locationCallback.onCancel();
      }
      fragment.locationClient.destroy();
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
