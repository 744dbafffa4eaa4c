/*
 * Full-screen, transparent popup with two rows. It reports key "1" for the first row or "2" for
 * the second through a StringKeyValueCallback. The constructor inflates popup_store_vertical,
 * highlights the row picked by vertical, and wires four listeners: NearbyStaffClickListener,
 * NearbyShopClickListener, PopupCloseListener and PopupOutsideTouchListener, each of which
 * dismisses the window. Those listeners read contentView, which is why it is package-visible.
 * showAsDropDown changes the height on Android 7.0 before showing.
 */
package com.landeza.car.activity.store;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.callback.StringKeyValueCallback;

public class StorePopupWindow extends PopupWindow {

    /**
     * Inflated root; PopupOutsideTouchListener looks up ll_container in it to decide which taps
     * fall outside.
     */
    View contentView;

    private StringKeyValueCallback callback;

    private RelativeLayout staffLayout, shopLayout;

    private TextView staffLabel, shopLabel;

    private ImageView staffCheck, shopCheck;

    public StorePopupWindow(Context context, StringKeyValueCallback callback,
            String vertical) {
        super(context);
        this.callback = callback;
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.popup_store_vertical, null);
        contentView.findViewById(R.id.ll_top).setOnClickListener(
                new PopupCloseListener(this));

        staffLayout = (RelativeLayout) contentView
                .findViewById(R.id.rl_nearby_staff);
        shopLayout = (RelativeLayout) contentView
                .findViewById(R.id.rl_nearby_shop);

        staffLabel = (TextView) contentView
                .findViewById(R.id.tv_typed_nearby_staff);
        shopLabel = (TextView) contentView
                .findViewById(R.id.tv_typed_nearby_shop);

        staffCheck = (ImageView) contentView
                .findViewById(R.id.iv_selected_staff);
        shopCheck = (ImageView) contentView.findViewById(R.id.iv_selected_shop);

        // The first row's text depends on StoreActivity.currentTab: tab 1 shows nearby staff, and
        // any other tab shows nearby shops. The second row keeps its layout text.
        if (StoreActivity.currentTab == 1)
            staffLabel.setText("附近人员");
        else
            staffLabel.setText("附近店铺");
        // A null, empty or "1" vertical marks the first row with red text and a check mark; any
        // other value marks the second row.
        if (TextUtils.isEmpty(vertical) || "1".equals(vertical)) {
            staffLabel.setTextColor(context.getResources().getColor(
                    R.color.mine_red));
            staffCheck.setVisibility(View.VISIBLE);
        } else {
            shopLabel.setTextColor(context.getResources().getColor(
                    R.color.mine_red));
            shopCheck.setVisibility(View.VISIBLE);
        }
        // Both row listeners get the same callback and differ only in the key they report.
        staffLayout.setOnClickListener(new NearbyStaffClickListener(this,
                callback));
        shopLayout.setOnClickListener(new NearbyShopClickListener(this,
                callback));
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // A transparent background lets whatever is behind the full-screen window show through its
        // empty area.
        this.setBackgroundDrawable(context.getResources().getDrawable(
                android.R.color.transparent));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentView.setOnTouchListener(new PopupOutsideTouchListener(this));
    }

    @Override
    public void showAsDropDown(View parent) {

        // On API 24 only, the height becomes the space below the anchor. Example: a 1920 px screen
        // and an anchor bottom at 300 px give 1620 px.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) { // android 7.0
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels
                    - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);

    }
}
