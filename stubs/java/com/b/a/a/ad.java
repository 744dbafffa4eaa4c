// Adapter: the app's obfuscated name for android-async-http's PersistentCookieStore (served 1.4.8).
package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.PersistentCookieStore;

public class ad extends PersistentCookieStore {

    public ad(Context context) {
        super(context);
    }
}
