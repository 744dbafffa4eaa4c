// Stand-in for Qiniu's HttpManager factory: a(dir) gives an http client whose post() does not go
// to the network but copies the "file" part to dir/KEY ("key" part) and answers the handler with
// {"key": KEY} (or a failure when the file cannot be copied).
package com.qiniu.android.b;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

public final class a_2 {

    private a_2() {
    }

    public static com.b.a.a.a_2 a(File storeDir) {
        return new LocalUploadClient(storeDir);
    }

    public static void a(Class<?> noRetryException) {
        AsyncHttpClient.blockRetryExceptionClass(noRetryException);
    }

    static final class LocalUploadClient extends com.b.a.a.a_2 {

        private final File storeDir;

        LocalUploadClient(File storeDir) {
            this.storeDir = storeDir;
        }

        @Override
        public RequestHandle post(Context context, String url, Header[] headers, RequestParams params,
                String contentType, ResponseHandlerInterface handler) {
            try {
                String key = ((Map<String, String>) field(params, "urlParams")).get("key");
                File file = ((Map<String, RequestParams.FileWrapper>) field(params, "fileParams")).get("file").file;
                File dest = new File(storeDir, key);
                dest.getParentFile().mkdirs();
                InputStream in = new FileInputStream(file);
                OutputStream out = new FileOutputStream(dest);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                String body = "{\"key\":" + JSONObject.quote(key) + "}";
                handler.sendSuccessMessage(200, new Header[0], body.getBytes("UTF-8"));
            } catch (Exception e) {
                handler.sendFailureMessage(0, new Header[0], null, e);
            }
            return null;
        }

        private static Object field(RequestParams params, String name) throws Exception {
            Field field = RequestParams.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(params);
        }
    }
}
