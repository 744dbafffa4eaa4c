// Stand-in for BeeCloud's BCPay under its real name: initWechatPay does nothing (pay calls go
// through cn.beecloud.i, which always answers FAIL).
package cn.beecloud;

import android.app.Activity;

public final class BCPay {

    private BCPay() {
    }

    public static void initWechatPay(Activity activity, String wechatAppId) {
    }
}
