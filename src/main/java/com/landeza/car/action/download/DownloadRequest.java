/*
 * Plain holder for one download's parameters. DownloadThread's constructor copies the listener and
 * resumable flag into its own fields, so later setter calls do not reach a running thread.
 */
package com.landeza.car.action.download;

public class DownloadRequest {

	private DownloadListener listener;
	private String path;
	private String url;
	private boolean forceDownload;
	/**
	 * Defaults to true; a thread built from a non-resumable request reports onError even after a
	 * full transfer.
	 */
	private boolean resumable = true;

	public boolean isResumable() {
		return resumable;
	}

	public void setResumable(boolean resumable) {
		this.resumable = resumable;
	}

	public boolean isForceDownload() {
		return forceDownload;
	}

	public void setForceDownload(boolean forceDownload) {
		this.forceDownload = forceDownload;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public DownloadListener getListener() {
		return listener;
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

}
