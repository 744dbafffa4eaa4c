/*
 * Drives the upload step on the activity's resultHandler. Message 10 uploads files with the tokens
 * stored in CommonUtils. Message 11 collects the uploaded URLs and submits them for OCR.
 */
package com.landeza.car.activity.scan;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.Logger;

import java.util.List;

/**
 * 图片上传结果处理
 */
class OcrResultHandler extends Handler {
	final ScanActivity activity;

	OcrResultHandler(ScanActivity _activity) {
		super();
		activity = _activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			String imagePath = (String) msg.obj;
			break;
		case 10:
			//上传文件
			CommonUtils.uploadFiles(CommonUtils.uploadTokens,
					activity.resultHandler);
			break;
		case 11:
			//上传成功
			List<String> uploadedUrls = CommonUtils.uploadedUrls;
			StringBuilder sb = new StringBuilder();
			// Non-empty URLs are joined with no separator, so ["a", "", "b"] gives "ab"; an
			// all-empty list submits nothing.
			for (String url : uploadedUrls) {
				if (!TextUtils.isEmpty(url)) {
					sb.append(url);
				}
			}
			Logger.logHttp(sb.toString() + "__________");

			// 提交服务器
			if (!TextUtils.isEmpty(sb.toString())) {
				activity.submitImageUrl(sb.toString());
			}
			break;
		default:
			break;
		}
	}
}
