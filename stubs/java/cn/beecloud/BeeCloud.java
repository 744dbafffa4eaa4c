// Stand-in for BeeCloud's BeeCloud: setAppIdAndSecret does nothing.
package cn.beecloud;

public final class BeeCloud {

    private BeeCloud() {
    }

    public static void setAppIdAndSecret(String appId, String appSecret) {
    }
}
