// Stand-in for BeeCloud's BCPayResult: a() "SUCCESS", "FAIL" or "CANCEL"; b() the detail.
package cn.beecloud.b;

public class b_2 implements cn.beecloud.a.b_2 {

    private final String result;
    private final String detail;

    public b_2(String result, String detail) {
        this.result = result;
        this.detail = detail;
    }

    public String a() {
        return result;
    }

    public String b() {
        return detail;
    }
}
