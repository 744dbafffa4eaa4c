// Adapter: the app's obfuscated name for android-async-http's RequestParams (served 1.4.8).
package com.b.a.a;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;

public class ag extends RequestParams implements Serializable {

    public void a(String key, String value) {
        put(key, value);
    }

    public void a(String key, int value) {
        put(key, value);
    }

    public void a(String key, long value) {
        put(key, value);
    }

    public void a(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void a(String key, Object value) {
        put(key, String.valueOf(value));
    }

    public void a(String key, File file) throws FileNotFoundException {
        put(key, file);
    }

    public void a(String key, File file, String contentType, String customFileName) throws FileNotFoundException {
        put(key, file, contentType, customFileName);
    }

    public boolean a(String key) {
        return has(key);
    }

    public void b(String key, String value) {
        add(key, value);
    }
}
