// Replacement for the ultra-ptr load-more fork: PtrHandler2 (the fork's PtrHandler with its load-more calls added; one
// interface here), told when a refresh or load-more begins.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onRefreshBegin(PtrFrameLayout frame);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
