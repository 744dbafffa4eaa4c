// Adapter: the app's obfuscated name for android-async-http's AsyncHttpClient (served 1.4.8).
package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;

public class a_2 extends AsyncHttpClient {

    public void a(int timeout) {
        setTimeout(timeout);
    }

    public void b(int timeout) {
        setConnectTimeout(timeout);
    }

    public void c(int timeout) {
        setResponseTimeout(timeout);
    }

    public void a(String userAgent) {
        setUserAgent(userAgent);
    }

    public void a(boolean enableRedirects) {
        setEnableRedirects(enableRedirects);
    }

    public void a(String header, String value) {
        addHeader(header, value);
    }

    public void a(CookieStore store) {
        setCookieStore(store);
    }

    public void a(String host, int port, String user, String password) {
        setProxy(host, port, user, password);
    }

    public void a(String url, RequestParams params, ResponseHandlerInterface handler) {
        post(url, params, handler);
    }

    public void a(Context context, String url, Header[] headers, RequestParams params, String contentType,
            ResponseHandlerInterface handler) {
        post(context, url, headers, params, contentType, handler);
    }
}
