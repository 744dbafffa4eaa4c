/*
 * Receives the OCR service's response text and clears the activity's loading and uploading state.
 * When the code is "s_ok", it parses the result into OCRData. If any of plate, userChassisno or
 * userEngineno is non-empty, the data goes back to the caller under the "ocr" extra with result
 * code 110, and the activity finishes; otherwise the scan screen stays open.
 */
package com.landeza.car.activity.scan;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.OCRData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OCR服务回调
 */
class OcrResultCallback implements TextSelectCallback {
	final ScanActivity activity;

	OcrResultCallback(ScanActivity _activity) {
		activity = _activity;
	}

	//网络请求返回数据的时候
	@Override
	public void onTextSelected(String result) {
		
		// State is reset before parsing, so a malformed response still frees the activity for
		// another upload.
		activity.hideLoading();
		activity.uploading = false;
		try {
			JSONObject rep = new JSONObject(result);
			if (TextUtils.equals("s_ok", rep.getString("code"))) {
				OCRData ocrData = App.getGson().fromJson(rep.getString("result"),  OCRData.class);
				if (!TextUtils.isEmpty(ocrData.plate)) {
					Intent i = new Intent().putExtra("ocr",  ocrData);
					activity.setResult(110, i);
					activity.finish();
				}
				if(!TextUtils.isEmpty(ocrData.userChassisno)){
					Intent i = new Intent().putExtra("ocr",  ocrData);
					activity.setResult(110, i);
					activity.finish();
				}
				if(!TextUtils.isEmpty(ocrData.userEngineno)){
					Intent i = new Intent().putExtra("ocr",  ocrData);
					activity.setResult(110, i);
					activity.finish();
				}
			} else {
				// A failure response shows its msg text only when present and non-empty; malformed
				// JSON is just printed.
				if(rep.has("msg") && !TextUtils.isEmpty(rep.getString("msg"))){
					Toast.makeText(activity,rep.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
		activity.uploading = false;
		activity.hideLoading();
	}
}
