// Replacement for ultra-ptr's PtrClassicDefaultHeader: a text header that shows the pull state and
// the time of the last refresh, kept in SharedPreferences under the given key.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Shows the state and the last refresh time as text in one centered TextView, where the library's
 * header is a frame with a rotating arrow, a progress bar and a relative "updated ago" time.
 */
public class PtrClassicDefaultHeader extends TextView implements PtrUIHandler {

    private static final String PREFS = "cube_ptr_classic_last_update";

    private String mLastUpdateTimeKey;

    public PtrClassicDefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("下拉刷新");
    }

    public void setLastUpdateTimeKey(String key) {
        mLastUpdateTimeKey = key;
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeKey(object.getClass().getName());
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String lastUpdate() {
        long time = TextUtils.isEmpty(mLastUpdateTimeKey) ? 0 : prefs().getLong(mLastUpdateTimeKey, 0);
        return time == 0 ? "" : "\n上次更新: " + DateFormat.format("MM-dd HH:mm", time);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("下拉刷新" + lastUpdate());
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setText("下拉刷新" + lastUpdate());
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("刷新完成");
        if (!TextUtils.isEmpty(mLastUpdateTimeKey)) {
            prefs().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            setText((indicator.getCurrentPosY() >= frame.getOffsetToRefresh() ? "释放刷新" : "下拉刷新") + lastUpdate());
        }
    }
}
