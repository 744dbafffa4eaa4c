// Adapter: another obfuscated name of android-async-http's RequestParams; all members come from com.b.a.a.ag.
package com.c.a.a;

public class ag extends com.b.a.a.ag {
}
