// Stand-in for Baidu's location listener under its obfuscated name.
package com.baidu.location;

public interface d_2 {

    void a(BDLocation location);
}
