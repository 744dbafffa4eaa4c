// Adapter: another name of android-async-http's RequestParams; all members come from com.b.a.a.ag.
package com.net.http.client;

public class RequestParams extends com.b.a.a.ag {
}
