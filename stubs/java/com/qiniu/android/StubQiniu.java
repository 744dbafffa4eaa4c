// Stand-in settings for the Qiniu upload stand-in (com.qiniu.android.*): where uploaded files are
// kept. An upload copies the file to storeDir/KEY and answers {"key": KEY}; tests read it there.
package com.qiniu.android;

import java.io.File;

public final class StubQiniu {

    public static File storeDir = new File(System.getProperty("java.io.tmpdir"), "qiniu-uploads");

    private StubQiniu() {
    }
}
