// Adapter: the app's obfuscated name for Gson (served 2.10.1; Gson is final, so this delegates).
package com.google.gson;

import java.lang.reflect.Type;

public class k {

    private final Gson gson = new Gson();

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
