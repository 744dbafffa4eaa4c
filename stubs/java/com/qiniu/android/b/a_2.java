// Stand-in for Qiniu's HttpManager factory: a(dir) gives an http client whose post() does not go
// to the network but copies the "file" part to dir/KEY ("key" part) and answers the handler with
// {"key": KEY} (or a failure when the file cannot be copied). As over a network, uploads are
// answered later, on the main looper, one at a time: the next only after the app handled the one
// before it (its handler runs in place and what it sends, e.g. message 11, is queued first).
package com.qiniu.android.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

public final class a_2 {

    private a_2() {
    }

    public static AsyncHttpClient a(File storeDir) {
        return new LocalUploadClient(storeDir);
    }

    public static void a(Class<?> noRetryException) {
        AsyncHttpClient.blockRetryExceptionClass(noRetryException);
    }

    static final class LocalUploadClient extends AsyncHttpClient {

        private final File storeDir;
        /** The uploads not answered yet, oldest first, of every client. */
        private static final Queue<Runnable> waiting = new ArrayDeque<>();
        private static final Runnable ANSWER_NEXT = LocalUploadClient::answerNext;
        private static Handler main;

        LocalUploadClient(File storeDir) {
            this.storeDir = storeDir;
        }

        @Override
        public RequestHandle post(Context context, String url, Header[] headers, RequestParams params,
                String contentType, ResponseHandlerInterface handler) {
            if (main == null || main.getLooper() != Looper.getMainLooper()) {
                main = new Handler(Looper.getMainLooper());
            }
            if (!main.hasCallbacks(ANSWER_NEXT)) { // none waits (or those of an ended run, never answered)
                waiting.clear();
                main.post(ANSWER_NEXT);
            }
            waiting.add(() -> answer(params, handler));
            return null;
        }

        /** Answers the oldest upload; the next is queued behind what its handler sent. */
        private static void answerNext() {
            waiting.remove().run();
            if (!waiting.isEmpty()) {
                main.post(ANSWER_NEXT);
            }
        }

        private void answer(RequestParams params, ResponseHandlerInterface handler) {
            handler.setUseSynchronousMode(true); // the handler's callbacks run here, in answerNext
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
        }

        private static Object field(RequestParams params, String name) throws Exception {
            Field field = RequestParams.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(params);
        }
    }
}
