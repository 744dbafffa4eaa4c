// Adapter: another obfuscated name of android-async-http's RequestParams; all members come from ag.
package com.b.a.a;

public class RequestParams extends ag {
}
