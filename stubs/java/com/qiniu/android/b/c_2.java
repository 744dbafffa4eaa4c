// Stand-in for Qiniu's CancellationHandler.CancellationException.
package com.qiniu.android.b;

import java.io.IOException;

public class c_2 extends IOException {
}
