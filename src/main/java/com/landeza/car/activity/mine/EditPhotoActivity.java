/*
 * Lets the user crop a local image, named by the "path" extra, to a square and returns the saved
 * crop as a JPEG path. initView decodes a downsampled bitmap into the CropImageView and fixes the
 * ratio at 1:1. The title-bar right button saves the cropped bitmap under Car/photo on external
 * storage with a timestamp name, then returns it as the "path" result with RESULT_OK. Cancel only
 * goes back.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.util.Logger;
import com.landeza.car.widget.croper.CropImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditPhotoActivity extends BaseActivity implements View.OnClickListener {

	Intent intent;
	String imagePath;
	CropImageView cropView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_edit_photo);
		cropView = (CropImageView) findViewById(R.id.iv_edit_photo);
		intent = this.getIntent();
		imagePath = intent.getStringExtra("path");
		Bitmap bitmap = null;

		// Paths starting with "http" are not decoded, so the bitmap stays null and the crop view
		// gets no image.
		if (imagePath.startsWith("http")) {
			System.out.println("网络图片");
		} else {
			bitmap = decodeSampledBitmap(imagePath);
		}
		if (bitmap != null){
			cropView.setAspectRatio(1, 1);
			cropView.setFixedAspectRatio(true);
			cropView.setImageBitmap(bitmap);
		}
		findViewById(R.id.iv_edit_photo_cancel).setOnClickListener(this);
		findViewById(R.id.tv_title_bar_right).setOnClickListener(this);
	}

	/**
	 * The first decode reads only the bounds. Each side then gets a rounded-up factor against a
	 * 720×1000 box, and the larger factor wins so the aspect ratio is kept. For a 1440×3000 image
	 * the factors are 2 and 3, so inSampleSize is 3. A 700×900 image gives 1 and 1, so no sample
	 * size is set.
	 */
	private Bitmap decodeSampledBitmap(String pathName) {// 使用options加载图片
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds设为true，只解码连个图片大小而不加载到内存中
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		// 计算采样率得到图片需要缩放的比例
		int scaleX = (int) Math.ceil(options.outWidth / (float) 720);
		int scaleY = (int) Math.ceil(options.outHeight / (float) 1000);
		// 为了保证图片不缩放变形，我们只取X，Y中最大的一个采样率
		if (scaleX > 1 || scaleY > 1) {
			if (scaleX > scaleY) {
				options.inSampleSize = scaleX;
			} else {
				options.inSampleSize = scaleY;
			}
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.iv_edit_photo_cancel:
			onBackPressed();
			break;
		case R.id.tv_title_bar_right:
			Intent intent = new Intent();
			// If the crop is null, nothing happens and the screen stays open.
			Bitmap bitmap = cropView.getCroppedImage();
			String filename = "";
			if (bitmap != null) {

				filename = getSdcardPath() + "/Car/photo/";
				File file = new File(filename);
				if (!file.exists()) {
					file.mkdirs();
				}
				// Named by the current time in milliseconds, for example
				// "<sdcard>/Car/photo/1700000000000.jpg".
				filename += System.currentTimeMillis() + ".jpg";
				try {
					saveBitmap(bitmap, filename);
				} catch (IOException e1) {
					e1.printStackTrace();
					// A failed write leaves the switch with no result set, so the screen stays
					// open.
					break;
				}
				Logger.logHttp("filename == " + filename);
				intent.putExtra("path", filename);
				setResult(RESULT_OK, intent);
				finish();
				// The bitmap is already on disk at this point, so recycling it only frees memory.
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				System.gc();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Writes JPEG at quality 100. The stream is closed in finally even when compress or flush
	 * throws. The folder must already exist, which the caller ensures with mkdirs.
	 */
	public void saveBitmap(Bitmap bm, String picName) throws IOException {
		File file = new File(picName);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file));
		try {
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
		} finally {
			bos.close();
		}
	}

	/**
	 * Returns null when external storage is not mounted.
	 */
	private String getSdcardPath() {
		String path = null;
		// 获取sdcard状态
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		System.out.println("sdcard 路径：" + path);
		return path;
	}
}
