// Stand-in for BeeCloud's BCCallback: receives the result of a pay call.
package cn.beecloud.async;

public interface BCCallback {

    void a(cn.beecloud.a.b_2 result);
}
