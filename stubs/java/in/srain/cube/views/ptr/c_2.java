// Replacement for the ultra-ptr load-more fork: PtrDefaultHandler's check for a pull-down.
package in.srain.cube.views.ptr;

import android.view.View;

public final class c_2 {

    private c_2() {
    }

    /** true when the content is scrolled to its top, so it can be pulled down */
    public static boolean a(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
