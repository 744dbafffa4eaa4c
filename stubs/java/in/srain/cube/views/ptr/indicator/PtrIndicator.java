// Replacement for the ultra-ptr load-more fork: PtrIndicator, the pull distance of a PtrFrameLayout.
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {

    int currentPos;
    int lastPos;
    int headerHeight;

    public void set(int pos, int headerHeight) {
        lastPos = currentPos;
        currentPos = pos;
        this.headerHeight = headerHeight;
    }

    /** current pull distance (header or footer), in pixels */
    public int getCurrentPosY() {
        return currentPos;
    }

    /** pull distance before the last move */
    public int getLastPosY() {
        return lastPos;
    }

    /** header height */
    public int getHeaderHeight() {
        return headerHeight;
    }
}
