// Replacement for the ultra-ptr load-more fork: which pulls a PtrFrameLayout allows.
package in.srain.cube.views.ptr;

public enum h {
    NONE, REFRESH, LOAD_MORE, BOTH
}
