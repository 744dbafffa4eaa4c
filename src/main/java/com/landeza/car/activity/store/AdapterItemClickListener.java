/*
 * Records a log point and stores the tapped row position as the voucher adapter's selected index,
 * which the OK button later reads.
 */
package com.landeza.car.activity.store;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;

final class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    final VoucherPopupWindow popup;

    AdapterItemClickListener(VoucherPopupWindow voucherPopupWindow) {
        this.popup = voucherPopupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        NetUtils.logPoint("167-1");
        // couponAdapter must already be set here, since it is used without a null check.
        this.popup.couponAdapter.setSelectedIndex(i);
    }
}
