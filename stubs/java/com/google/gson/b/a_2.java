// Adapter: the app's obfuscated name for Gson's TypeToken. It does not extend the served TypeToken,
// since Gson 2.10 rejects indirect subclasses; it reads the type argument of its direct subclass.
package com.google.gson.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {

    private final Type type;

    protected a_2() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type b() {
        return type;
    }
}
