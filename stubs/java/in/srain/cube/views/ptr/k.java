// Replacement for the ultra-ptr load-more fork: PtrHandler, told when a refresh or load-more begins.
package in.srain.cube.views.ptr;

import android.view.View;

public interface k {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onRefreshBegin(PtrFrameLayout frame);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
