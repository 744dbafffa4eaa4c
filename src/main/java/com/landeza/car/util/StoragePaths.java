/*
 * Sets the app's directory paths under external storage and offers small bitmap and file helpers.
 * The path fields are static and computed from rootDir once at class load, so reassigning rootDir
 * later does not move the others. The static block creates the directories at that same moment.
 */
package com.landeza.car.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地存储的目录和图片读写
 */
public class StoragePaths {

	// 应用根目录（以 / 结尾）
	public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Car/";
	// 图片缓存目录
	public static String imageCacheDir = rootDir + "cache/images/";
	// 广告图片的保存路径前缀，后接广告id
	public static String advertPathPrefix = rootDir + "advert/";
	// 分享用的图片
	public static String imagePath = rootDir + "sampleapp_share.png";

	static {
		// mkdirs results are ignored, so a failure shows up only later, when a file is written
		// there.
		new File(imageCacheDir).mkdirs();
		new File(advertPathPrefix).mkdirs();
		new File(rootDir + "photo/").mkdirs(); // 头像和指南页分享图片的目录
	}

	/**
	 * 读取资源图片，以 RGB_565 解码以节省内存
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel against four for ARGB_8888, and drops alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// 忽略关闭异常
			}
		}
	}

	/**
	 * 读取本地图片文件，文件不存在时返回 null
	 */
	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	public static void saveBytes(String path, byte[] data) throws IOException {
		File file = new File(path);
		// getParentFile returns null for a bare file name, so path must include a directory.
		file.getParentFile().mkdirs();
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(data);
			fos.flush();
		} finally {
			fos.close();
		}
	}

	/**
	 * 已保存的文件，不存在时返回 null
	 */
	public static File getCachedFile(String path) {
		File file = new File(path);
		// A directory at the path also yields null.
		if (file.exists() && file.isFile()) {
			return file;
		}
		return null;
	}
}
