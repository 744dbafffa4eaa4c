/*
 * Runs the scan screen that turns a camera frame or an album photo into OCR data returned to the
 * caller. A capture tap goes through cameraHandler to a preview callback that saves one frame to a
 * file. That path, like a picked photo's, reaches recognizeImage, which uploads it with
 * resultHandler as the progress target. submitImageUrl then posts the uploaded URL to CarOcrApi,
 * and OcrResultCallback finishes the activity with result code 110. The paused flag blocks
 * captures while the activity is stopped, and uploading blocks a second recognition until the OCR
 * reply arrives.
 */
package com.landeza.car.activity.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.api.CarOcrApi;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanActivity extends Activity implements View.OnClickListener {

	private ImageView bottomImage;

	MaskView maskView;

	int screenWidth;

	int screenHeight;

	ImageView scanLine;

	Camera camera = null;

	private ScanPreview cameraPreview = null;

	LinearLayout previewContainer = null;

	/**
	 * Set by onStop, onPause or back and cleared by onResume; ScanHandler ignores capture requests
	 * while it is set.
	 */
	public boolean paused = false;

	public boolean recognizing = false;

	public boolean captureEnabled = false;

	/**
	 * Receives the capture (0), scan-line animation (1) and recognize-path (2) messages.
	 */
	Handler cameraHandler = new ScanHandler(this);

	/**
	 * Reused for each recognition; recognizeImage leaves exactly one path in it.
	 */
	List<String> pickedPaths = new ArrayList<String>();

	/**
	 * Request code for the photo picker; onActivityResult only handles results carrying it.
	 */
	int pickRequestCode = 10;

	/**
	 * Set when an upload starts and cleared only by OcrResultCallback, so only one image is in
	 * flight at a time.
	 */
	public boolean uploading = false;

	/**
	 * Target for the upload progress messages 10 and 11.
	 */
	Handler resultHandler = new OcrResultHandler(this);

	private int requestCode=-1;

	/**
	 * 识别图片
	 * 
	 * @param imagePath
	 */
	void recognizeImage(String imagePath) {
		// The path is stored before the guard, but the upload and loading overlay start only when
		// no upload is running; otherwise the request is dropped.
		pickedPaths.clear();
		pickedPaths.add(imagePath);
		if (!uploading) {
			uploading = true;
			CommonUtils.uploadImages(pickedPaths, resultHandler);
			showLoading();
		}
	}

	/**
	 * 提交服务器，
	 * 		提交时显示加载，
	 * 		返回后隐藏加载
	 * @param imageUrl
	 */
	final void submitImageUrl(String imageUrl) {
		RequestParams params = new RequestParams();
		params.put("url", imageUrl);

		// Each submission uses a fresh API object whose callback resets uploading and hides the
		// overlay.
		CarOcrApi api = new CarOcrApi(new OcrResultCallback(this));

		api.ocrCarImage(params);
		// showLoading only makes the existing overlay visible, so calling it again while the
		// upload overlay is up changes nothing.
		showLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// This only acts when a camera is still held; onPause nulls it.
		if (camera != null) {
			// Reset preview.
			camera.autoFocus(autoFocusCallback);
			camera.startPreview();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		paused = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetUtils.logPoint("192-7");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		recognizing = false;

		setContentView(R.layout.activity_scan);

		
		// Read from the launching intent's "code" extra; -1 when absent.
		requestCode=getIntent().getIntExtra("code",-1);
		maskView = (MaskView) findViewById(R.id.maskview);
		scanLine = (ImageView) findViewById(R.id.scan_line);

		findViewById(R.id.capture)
				.setOnClickListener(new CaptureClickListener(this));

		previewContainer = (LinearLayout) findViewById(R.id.camera_preview);
		bottomImage = (ImageView) findViewById(R.id.image);

		maskView.setCenterRect(computeScanRect());
		findViewById(R.id.header_back_btn).setOnClickListener(new BackClickListener(this));
		((TextView) findViewById(R.id.header_txt)).setText("识别行驶证");
		((TextView) findViewById(R.id.header_back_txt)).setText("相册");
		findViewById(R.id.header_back_txt).setOnClickListener(new PickPhotoClickListener(this));
	}

	/**
	 * 相册选取照片回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are ignored while an upload is running, so a pick cannot start a second
		// recognition.
		if (requestCode == pickRequestCode && data != null && !uploading) {
			if (resultCode == Activity.RESULT_OK) {
				// This local list shadows the field of the same name; recognizeImage copies its
				// first entry into the field.
				ArrayList<String> pickedPaths = data
						.getStringArrayListExtra("picker_result");
				if (pickedPaths != null && pickedPaths.size() > 0) {
					recognizeImage(pickedPaths.get(0));
				}
			}
		}

	}

	private Rect scanRect;
	private View loadingView;

	/**
	 * 计算扫描识别矩形框
	 */
	private Rect computeScanRect() {
		Rect rect = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// Status bar height is taken as the full screen height minus the visible frame's height.
		int statusBarHeight = ScreenUtils.getScreenSize(this).y
				- rect.height();
		int width = DensityUtil.dip2px(this, 325.0F);
		int height = DensityUtil.dip2px(this, 205.0F);
		// Example: on a 1080 px wide screen where 325 dp converts to 650 px, left is 540 - 325 =
		// 215. With a 60 px status bar and 140 dp as 280 px, top is 340, giving Rect(215, 340,
		// 865, 750) for a 410 px height.
		int left = ScreenUtils.getScreenSize(this).x / 2 - width / 2;
		int top = statusBarHeight + DensityUtil.dip2px(this, 140.0F);
		scanRect = new Rect(left, top, left + width, top + height);
		return scanRect;
	}

	@Override
	protected void onPause() {
		paused = true;
		if (camera != null) {
			// The frame-capturing callback is detached before release; nulling the field makes the
			// handler and the restart listener skip the camera.
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onBackPressed() {
		NetUtils.logPoint("241-1");
		// Same release as onPause, plus stopPreview, so leaving by back also frees the camera.
		if (camera != null) {
			paused = true;
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onBackPressed();
	}

	/**
	 * 设置摄像头参数
	 */
	final void configureCamera() {
		Camera.Parameters params = camera.getParameters();
		// JPEG at quality 100 when supported, otherwise RGB_565.
		if (params.getSupportedPictureFormats().contains(ImageFormat.JPEG)) {
			params.setPictureFormat(ImageFormat.JPEG);
			params.setJpegQuality(100);
		} else {
			params.setPictureFormat(PixelFormat.RGB_565);
		}

		List<Camera.Size> previewSizes = params.getSupportedPictureSizes();
		// Uses the last entry of the supported picture sizes; which size that is depends on the
		// order the camera reports.
		Camera.Size pictureSize = previewSizes.get(previewSizes.size()-1);
		params.setPictureSize(pictureSize.width, pictureSize.height);
		params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
		params.setFlashMode("off");
		params.setSceneMode("auto");
		params.setFocusMode("auto");
		camera.setParameters(params);
	}

	@Override
	protected void onStart() {

		// The same ScanPreview is reused across starts, so it is detached first; adding a view
		// that still has a parent throws.
		previewContainer.removeAllViews();
		if (cameraPreview == null) {
			cameraPreview = new ScanPreview(this, this);
		}
		LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		previewContainer.addView(cameraPreview, previewParams);
		previewContainer.setOnClickListener(new PreviewRestartListener(this));
		super.onStart();
	}

	/**
	 * One instance shared by onResume, ScanHandler and PreviewRestartListener.
	 */
	Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

	/**
	 * 设置摄像头显示角度
	 */
	public int getCameraDisplayOrientation(int cameraId) {
		android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo(cameraId, info);
		int degrees = 0;
		int rotation = getWindowManager().getDefaultDisplay().getRotation();
		Camera.getNumberOfCameras();
		// Maps the display rotation constant to degrees; an unmatched value leaves 0.
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}

		int result = 0;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Example: a front camera with orientation 270 on a display rotated 90 gives (270 +
			// 90) % 360 = 0, mirrored to (360 - 0) % 360 = 0.
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
			// Example: a back camera with orientation 90 at rotation 0 gives (90 - 0 + 360) % 360
			// = 90; adding 360 keeps the value non-negative. A camera with any other facing gets
			// 0.
			result = (info.orientation - degrees + 360) % 360;
		}
		return result;
	}

	public void showLoading() {
		// The overlay is inflated, added to the decor view and given its rotating animation only
		// once; later calls just make it visible again.
		if (loadingView == null) {
			loadingView = LayoutInflater.from(this).inflate(
					R.layout.layout_scan_loading, null);
			((ViewGroup) getWindow().getDecorView()).addView(loadingView);
			Animation anim = AnimationUtils.loadAnimation(ScanActivity.this,
					R.anim.loading_rotate);
			LinearInterpolator lin = new LinearInterpolator();
			anim.setInterpolator(lin);
			((ImageView) loadingView.findViewById(R.id.image_loading))
					.setAnimation(anim);
		}
		if (loadingView.getVisibility() != View.VISIBLE) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	public void hideLoading() {
		try {
			// Any exception here is printed and reported through CommonUtils.uploadException
			// instead of propagating.
			if (loadingView != null
					&& View.GONE != loadingView.getVisibility()) {
				loadingView.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.uploadException("关闭菊花车轮异常", e);
		}
	}

}
