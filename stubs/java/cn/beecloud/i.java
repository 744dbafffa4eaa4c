// Stand-in for BeeCloud's BCPay: no payment can be made here. Every pay call (a: WeChat,
// b: Alipay) answers on the main looper with FAIL "payment unavailable"; nothing is ever paid.
// init does nothing.
package cn.beecloud;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.beecloud.async.BCCallback;
import cn.beecloud.b.b_2;

import java.util.Map;

public class i {

    private i() {
    }

    /** initWechatPay */
    public static void a(Activity activity, String wechatAppId) {
    }

    /** getInstance */
    public static i a(Activity activity) {
        return new i();
    }

    /** reqWXPaymentAsync */
    public void a(String title, Integer amountInCents, String billNo, Map<String, String> optional, BCCallback callback) {
        fail(callback);
    }

    /** reqAliPaymentAsync */
    public void b(String title, Integer amountInCents, String billNo, Map<String, String> optional, BCCallback callback) {
        fail(callback);
    }

    private static void fail(final BCCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new b_2("FAIL", "payment unavailable"));
            }
        });
    }
}
