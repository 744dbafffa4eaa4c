package com.landeza.car.activity;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ShareImageDownloader implements Runnable {
  final SplashActivity activity;

  ShareImageDownloader(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    File file = new File(StoragePaths.rootDir, "sampleapp_share.png");
    HttpURLConnection conn = null;
    try {

      URL url = new URL("http://www.sampleapp.example/images/sampleapp.png");
      conn = (HttpURLConnection) url.openConnection();
      conn.setConnectTimeout(5000);
      conn.setRequestMethod("GET");
      conn.setDoInput(true);
      int recode = conn.getResponseCode();
      if (recode == 200) {
        InputStream ins = conn.getInputStream();
        FileOutputStream outStream = null;
        boolean done = false;
        try {
          outStream = new FileOutputStream(file);
          byte[] buffer = new byte[1024];
          int len = 0;
          while ((len = ins.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
          }
          done = true;
        } finally {
          try {
            ins.close();
          } finally {
            try {
              if (outStream != null) {
                outStream.close();
              }
            } finally {
              if (!done) {
                file.delete();
              }
            }
          }
        }
      }
    } catch (Exception e) {
      CommonUtils.uploadException("获取新浪微博分享图片保存本地出现异常", e);
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }
}
