/*
 * Keeps payType in step with the payment radio group: alipay_rbtn sets 0 and any other checked id
 * sets 1, the values PayClickListener branches on.
 */
package com.landeza.car.activity.menu;

import android.widget.RadioGroup;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

class PayTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final WebViewActivity activity;

	PayTypeChangeListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		NetUtils.logPoint("220-2");
		if (checkedId == R.id.alipay_rbtn) {
			activity.alipayRadio.setChecked(true);
			activity.payType = 0;
		} else {
			activity.wechatRadio.setChecked(true);
			activity.payType = 1;
		}
	}

}
