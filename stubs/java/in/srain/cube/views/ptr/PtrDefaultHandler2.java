// Replacement for the ultra-ptr load-more fork: PtrDefaultHandler2's check for a pull-up (load more).
package in.srain.cube.views.ptr;

import android.view.View;

public final class PtrDefaultHandler2 {

    private PtrDefaultHandler2() {
    }

    /** true when the content is scrolled to its bottom, so it can be pulled up */
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }
}
