/*
 * Downloads one URL into a local file on its own thread, resuming from the bytes the file already
 * holds. run registers with the shared DownloadQueue, optionally deletes the file, transfers, then
 * unregisters. The transfer measures the existing file, asks the server for the remaining range,
 * appends the body and reports start, progress, finish or error to the request's listener. A
 * connection cut after data arrived triggers a recursive retry from the new file length.
 */
package com.landeza.car.action.download;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("HandlerLeak")
public class DownloadThread extends Thread {

	private final String tag = "DownloadHelper";

	private final int bufferSize = 1024 * 100;
	private final DownloadRequest request;
	private final DownloadListener listener;
	private final DownloadQueue queue;
	private boolean resumable = true;

	public DownloadThread(DownloadRequest request) {
		this.request = request;
		listener = this.request.getListener();
		resumable = this.request.isResumable();
		queue = DownloadQueue.getInstance();
	}

	@Override
	public void run() {
		super.run();
		// Registering before the transfer and unregistering after it keeps this thread in the
		// queue exactly while it runs.
		register();
		execute();
		unregister();
	}

	protected Boolean execute() {
		// Deleting first makes prepareFile create an empty file, so the transfer starts at offset
		// 0 instead of resuming.
		if (request.isForceDownload())
			new File(request.getPath()).delete();
		download();
		return true;
	}

	protected void register() {

		queue.addThread(this);

	}

	private boolean download() {
		boolean result = false;

		HttpURLConnection connection = null;
		InputStream stream = null;
		RandomAccessFile file = null;
		int count = 0;

		// -1 means the path could not be prepared, because it is a directory or creating the file
		// failed.
		long offset = prepareFile(request.getPath());
		if (offset == -1) {
			notifyError();
			return false;
		}

		try {
			URL url = new URL(request.getUrl());
			connection = (HttpURLConnection) url.openConnection();

			connection.setConnectTimeout(10000);
			connection.setRequestProperty("Accept-Encoding", "musixmatch");
			connection
					.setRequestProperty(
							"Accept",
							"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			connection.setRequestProperty("Accept-Language", "zh-CN");
			connection.setRequestProperty("Referer", url.toString());
			connection.setRequestProperty("Charset", "UTF-8");
			// Asks only for bytes not yet on disk; a 5000-byte partial file sends bytes=5000-.
			connection.setRequestProperty("Range", "bytes=" + offset + "-");
			connection
					.setRequestProperty(
							"User-Agent",
							"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			connection.setRequestProperty("Connection", "Keep-Alive");

			// A server that answers anything but 206 to a range request sends the whole body, so
			// the offset drops to 0 and setLength below truncates the file.
			if (offset > 0 && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				offset = 0;
			}

			// Total size is the remaining length plus what is kept: 15000 remaining after 5000
			// kept gives 20000.
			long fileLength = connection.getContentLength()
					+ offset;

			connection.connect();

			stream = connection.getInputStream();
			byte[] buffer = new byte[bufferSize];
			
			int length = -1;
			// Mode rwd writes each chunk synchronously to storage, so after a failure the file
			// length matches the bytes received, and the retry uses that length as its new offset.
			file = new RandomAccessFile(request.getPath(), "rwd");
			file.setLength(offset);
			file.seek(offset);
			notifyStart();

			while ((length = stream.read(buffer, 0, bufferSize)) != -1) {
				file.write(buffer, 0, length);
				count += length;

				publishProgress(count + offset, fileLength);
			}

			file.close();
			stream.close();
			connection.disconnect();

			// Success needs a resumable request and at least one byte read in this attempt;
			// otherwise the listener gets onError.
			if(resumable == true){
				if(count == 0){
					notifyError();
				}else{
					notifyFinished();
					return true;
				}
			} else {
				notifyError();
			}
		} catch (Exception e) {
			try {
				if (file != null)
					file.close();
				if (stream != null)
					stream.close();
				if (connection != null)
					connection.disconnect();

			} catch (IOException e1) {
				e1.printStackTrace();
				notifyError();
			}

			// retry from the current offset when the connection was cut off after data arrived
			if (count > 0 && (e.toString().contains("unexpected end of stream")
					|| e.toString().contains(
							"recvfrom failed: ECONNRESET (Connection reset by peer)"))) {
				// The recursive call rereads the file length as its offset and restarts count at
				// 0. A retry that drops again before receiving new data therefore ends in onError.
				result = download();
			} else {
				notifyError();
			}
		}

		return result;
	}

	protected void publishProgress(Long... values) {

		if (listener != null) {
			listener.onProgress(request.getPath(), values[0], values[1]);
		}
	}

	private void notifyStart() {
		if (listener != null) {
			listener.onStart();
		}
	}

	private void notifyError() {
		// Calls the listener without a null check, so every request that can fail must carry a
		// listener.
		listener.onError("download Error");
	}

	private void notifyFinished() {
		listener.onFinish(request.getPath());
	}

	protected void unregister() {
		queue.removeThread(this);
	}

	private long prepareFile(String path) {

		long offset = -1;
		File file = null;
		File dirs = new File(path.substring(0, path.lastIndexOf("/")));
		if (!dirs.exists()) {
			dirs.mkdirs();
		}

		file = new File(path);
		try {
			// An existing file's length becomes the resume offset, and a newly created empty file
			// gives 0. A directory at the path leaves -1.
			if (file.exists() && file.isFile()) {
				offset = file.length();
			} else if (!file.exists()) {
				file.createNewFile();
				offset = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return offset;
	}
}
