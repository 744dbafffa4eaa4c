// Stand-in for BeeCloud's BCCallback under its obfuscated name.
package cn.beecloud.a;

import cn.beecloud.async.BCCallback;

public interface a_2 extends BCCallback {
}
