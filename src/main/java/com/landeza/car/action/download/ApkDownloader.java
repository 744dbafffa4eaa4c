/*
 * Starts a resumable download on a new DownloadThread and returns that thread. The listener inside
 * the request is called from that background thread.
 */
package com.landeza.car.action.download;

public class ApkDownloader {
	
	/**
	 * Holds only the most recently started thread, because each download call replaces it.
	 */
	private DownloadThread thread;

	public DownloadThread download(String url, String path, boolean forceDownload, DownloadListener listener) {

		DownloadRequest request = buildRequest(url, path, forceDownload,
				listener);

		thread = new DownloadThread(request);
		thread.start();

		return thread;
	}

	private DownloadRequest buildRequest(String url, String path,
			boolean forceDownload, DownloadListener listener) {

		DownloadRequest request = new DownloadRequest();
		request.setUrl(url);
		request.setPath(path);
		request.setForceDownload(forceDownload);
		request.setListener(listener);
		request.setResumable(true);

		return request;
	}	
}
