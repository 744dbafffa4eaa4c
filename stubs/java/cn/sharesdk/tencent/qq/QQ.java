// Stand-in for ShareSDK's QQ platform: only its name (see framework.Platform for behaviour).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
