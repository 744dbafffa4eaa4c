// Stand-in for the Testin crash-report agent: nothing is uploaded; reports go to the log only.
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public final class TestinAgent {

    private static final String TAG = "TestinAgent";

    private TestinAgent() {
    }

    public static void init(Context context, String appKey, String channel) {
        Log.i(TAG, "init channel=" + channel);
    }

    public static void uploadException(Context context, String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
