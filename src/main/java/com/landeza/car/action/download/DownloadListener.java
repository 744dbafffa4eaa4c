/*
 * Callbacks run on the DownloadThread itself, not the UI thread; onProgress counts bytes already
 * on disk before this attempt.
 */
package com.landeza.car.action.download;

public interface DownloadListener {
	
	public void onStart();
	public void onProgress(String path, long completeSize, long fileSize);
	public void onError(String msg);
	public void onFinish(String path);

}
