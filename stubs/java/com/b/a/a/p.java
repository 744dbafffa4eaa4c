// Adapter: the app's obfuscated name for android-async-http's JsonHttpResponseHandler (served 1.4.8).
// Each real callback calls the matching a(...); the a(...) methods are empty hooks for subclasses.
package com.b.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class p extends JsonHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        a(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        a(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        a(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        a(statusCode, headers, throwable, errorResponse);
    }

    public void a(int statusCode, Header[] headers, JSONObject response) {
    }

    public void a(int statusCode, Header[] headers, String responseString) {
    }

    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    public void a(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
    }
}
