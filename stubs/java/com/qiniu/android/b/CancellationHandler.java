// Stand-in for Qiniu's CancellationHandler, for its CancellationException.
package com.qiniu.android.b;

import java.io.IOException;

public interface CancellationHandler {

    class CancellationException extends IOException {
    }
}
