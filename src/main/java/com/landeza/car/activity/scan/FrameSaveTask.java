/*
 * Turns one raw camera preview frame into a cropped, rotated PNG on a background thread and hands
 * its path back to the activity. The NV21 frame is compressed to JPEG and decoded to a bitmap. One
 * createBitmap call then crops and rotates it, and the result is written to scan.png under
 * StoragePaths.rootDir. Finally, message 2 carrying the path goes to the activity's camera
 * handler, which starts recognition.
 */
package com.landeza.car.activity.scan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Message;
import android.util.Log;

import com.landeza.car.util.Logger;
import com.landeza.car.util.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存frame
 */
class FrameSaveTask implements Runnable {
	final ScanPreviewCallback callback;
	final Camera camera;
	final byte[] frameData;

	FrameSaveTask(ScanPreviewCallback _callback, Camera _camera,
			byte[] _frameData) {
		callback = _callback;
		camera = _camera;
		frameData = _frameData;
	}

	@Override
	public void run() {
		// The frame bytes carry no size, so the camera's current preview size gives the width and
		// height.
		Camera.Size size = camera.getParameters().getPreviewSize();
		try {
			YuvImage image = new YuvImage(frameData, ImageFormat.NV21,
					size.width, size.height, null);
			if (image != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// Quality 80 applies only to this intermediate JPEG; the whole frame is kept.
				image.compressToJpeg(new Rect(0, 0, size.width, size.height),
						80, stream);
				Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(),
						0, stream.size());

				// 显示旋转角度
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				// The crop below starts at 14% of the width and keeps 65% of it at full height,
				// then rotates that crop 90 degrees; for a 1280-pixel-wide frame that is x 179 and
				// width 832.
				Log.i("ScanActivity", "调用照片预览");
				// 按固定比例截取
				Bitmap bitmap = Bitmap.createBitmap(bmp,
						(int) (bmp.getWidth() * 0.14), 0,
						(int) (bmp.getWidth() * 0.65), bmp.getHeight(),
						matrix, true);
				File file = new File(StoragePaths.rootDir, "scan.png");
				
				// If the file cannot be opened, this constructor throws outside the inner try, so
				// the outer catch logs the error and no path is posted.
				FileOutputStream fileOS = new FileOutputStream(file);
				try {
					//压缩成png
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOS);
					fileOS.flush();
					Logger.logHttp("bitmap保存文件");
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Logger.logHttp("bitmap保存文件 找不到文件异常");
					return;
				} catch (IOException e) {
					e.printStackTrace();
					Logger.logHttp("bitmap保存文件 io异常");
					return;
				} finally {
					// The finally block also runs on the early returns above, so a failed write
					// still closes the file.
					fileOS.close();
				}
				// The path is posted only when writing the file succeeded.
				Message msg = new Message();
				// Code 2 is the ScanHandler case that passes msg.obj to recognizeImage.
				msg.what = 2;
				
				msg.obj = StoragePaths.rootDir + "scan.png";

				// Posting from this worker thread is allowed; the handler runs the message on the
				// thread that created it, the one that built the activity.
				callback.handler.activity.cameraHandler.sendMessage(msg);
				stream.close();
			}
		} catch (Exception ex) {
			Log.e("Sys", "Error:" + ex.getMessage());
		}

	}
}
