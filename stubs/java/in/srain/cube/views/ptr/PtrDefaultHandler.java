// Replacement for the ultra-ptr load-more fork: PtrDefaultHandler's check for a pull-down.
package in.srain.cube.views.ptr;

import android.view.View;

public final class PtrDefaultHandler {

    private PtrDefaultHandler() {
    }

    /** true when the content is scrolled to its top, so it can be pulled down */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
