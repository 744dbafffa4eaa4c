// Replacement for the ultra-ptr load-more fork: the check for a pull-up (load more).
package in.srain.cube.views.ptr;

import android.view.View;

public final class d_2 {

    private d_2() {
    }

    /** true when the content is scrolled to its bottom, so it can be pulled up */
    public static boolean b(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }
}
