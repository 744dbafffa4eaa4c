// Stand-in for BeeCloud's BeeCloud under its obfuscated name: setAppIdAndSecret does nothing.
package cn.beecloud;

public final class q {

    private q() {
    }

    public static void a(String appId, String appSecret) {
    }
}
