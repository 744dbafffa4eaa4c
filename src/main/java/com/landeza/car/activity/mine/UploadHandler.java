/*
 * Drives the two-step picture upload of PersonalIconActivity. Code 0 takes a local file path from
 * obj and posts its name and path to the tokenUrl endpoint, and UploadTokenResponseHandler parses
 * that reply into a GetFileName sent to the activity's resultHandler as code 1. Code 1 then posts
 * the file with that key and token through the upload SDK, and UploadResponseHandler reports the
 * resulting URL to the activity's loadHandler.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.entitys.GetFileName;
import com.landeza.car.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

class UploadHandler extends Handler {

    final PersonalIconActivity activity;

    UploadHandler(PersonalIconActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // request an upload token for the selected file
                String strPath = (String) msg.obj;
                Logger.logHttp(strPath);
                File mFile = new File(strPath);
                com.loopj.android.http.RequestParams fileParams = new
                        com.loopj.android.http.RequestParams();
                fileParams.put("fileName", mFile.getName());
                fileParams.put("filePath", strPath);
                fileParams.put("token", App.serverUrl);
                // Only this log line puts the values in a query string; the post itself sends them
                // as form parameters.
                Logger.logHttp(Constant.apiHost + "/newapi/upload/tokenUrl?fileName=" + mFile.getName() + "&filePath=" + strPath);
                new com.loopj.android.http.AsyncHttpClient().post(Constant.apiHost + "/newapi/upload/tokenUrl", fileParams, new UploadTokenResponseHandler(this));
                break;
            case 1:
                // upload the file with the received token
                com.qiniu.android.c.Configuration mConfiguration = new com.qiniu.android.c.Configuration.Builder()
                        .chunkSize(256 * 1024)
                        .putThreshold(512 * 1024)
                        .connectTimeout(10)
                        .responseTimeout(60)
                        .zone(com.qiniu.android.a.b_2.a)
                        .build();
                com.loopj.android.http.AsyncHttpClient mClient = new com.loopj.android.http.AsyncHttpClient();
                // chunkSize and putThreshold above are 262144 and 524288 bytes; the timeouts are
                // in seconds and loopj takes milliseconds, so 10 becomes 10000 and 60 becomes
                // 60000.
                mClient.setConnectTimeout(mConfiguration.connectTimeout * 1000);
                mClient.setResponseTimeout(mConfiguration.responseTimeout * 1000);
                mClient.setUserAgent(com.qiniu.android.b.UserAgent.instance().toString());
                mClient.setEnableRedirects(true);
                com.loopj.android.http.AsyncHttpClient mUploadManager = com.qiniu.android.b.a_2.a(mConfiguration.l);
                com.qiniu.android.b.a_2.a(com.qiniu.android.b.CancellationHandler.CancellationException.class);
                if (mConfiguration.proxy != null) {
                    mUploadManager.setProxy(mConfiguration.proxy.hostAddress, mConfiguration.proxy.port, mConfiguration.proxy.user, mConfiguration.proxy.password);
                }
                // The form goes to the URI read from the configured zone, with a Host header set
                // to that URI's host.
                URI uri = mConfiguration.zone.a;
                Header[] head = new Header[]{new BasicHeader("Host", uri.getHost())};
                String mUrl = uri.toString();
                // obj must hold the GetFileName built from the token reply, and its filePath names
                // the local file to send.
                GetFileName getFileName = (GetFileName) msg.obj;
                File file = new File(getFileName.filePath);
                Logger.logHttp("文件长度：："+file.length());
                com.loopj.android.http.RequestParams mParams = new com.loopj.android.http.RequestParams();
                try {
                    mParams.put("file", file, "application/octet-stream", "filename");
                    mParams.put("key", getFileName.key);
                    // The token from the reply is parsed before sending, and the parsed object's
                    // token field is what gets posted.
                    mParams.put("token", com.qiniu.android.c.UpToken.parse(getFileName.token).token);
                    mUploadManager.post(null, mUrl, head, mParams, null, new
                            UploadResponseHandler(this, getFileName));
                } catch (FileNotFoundException e) {
                    // A missing file stops here: nothing is posted and no message reaches the
                    // activity.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
