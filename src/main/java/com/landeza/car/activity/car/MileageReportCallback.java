/*
 * Handles a mileage report entry passed to onMileageReportLoaded according to its type. Type 1
 * shows a fixed manufacturer dialog, type 2 shows a single-action dialog naming the source
 * question or article, and type 4 opens CheckCarActivity. A null entry only sets needRefresh, and
 * other types are ignored.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.text.TextUtils;

import com.landeza.car.entitys.MileageReportInfoData;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class MileageReportCallback implements com.landeza.car.callback.MileageReportCallback {
	final MileageLineActivity activity;

	MileageReportCallback(MileageLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMileageReportLoaded(MileageReportInfoData data) {
		if (data == null) {
			activity.needRefresh = true;
		} else {
			switch (data.type) {
				// 厂家建议
				case 1:
					NetUtils.logPoint("177-4");
					DialogFactory.showMessageWithSubtitleDialog("来自厂家保养手册方案。",
							activity, "官方养车建议");
					break;
				// 来自问题或文章
				case 2:
					NetUtils.logPoint("177-5");
					String subTitle = data.questionCtx;
					// Long text is cut to its first 20 characters plus "...": a 35-character
					// questionCtx shows characters 0 to 19, then the ellipsis.
					if (data.questionCtx != null
							&& data.questionCtx.length() > 20) {
						subTitle = data.questionCtx.substring(0, 20) + "...";
					}
					String message = "来自问题“" + subTitle + "”由“"
							+ data.questionPartMaser + "”提供";
					// With no contributor name, the text names an article instead of a question.
					if (TextUtils.isEmpty(data.questionPartMaser)) {
						message = "来自文章“" + subTitle + "”";
					}
					// The dialog is kept in activity.loadingDialog because
					// ReportDialogClickListener dismisses it from there.
					activity.loadingDialog = DialogFactory
							.createSingleActionDialog(message, activity,
									new ReportDialogClickListener(this, data));
					activity.loadingDialog.show();
					break;
				// 检查车辆
				case 4:
					NetUtils.logPoint("177-3");
					Intent intent = new Intent(activity, CheckCarActivity.class);
					// Without a memberCar, nothing is started.
					if (activity.memberCar != null) {
						intent.putExtra("memberCar", activity.memberCar);
						activity.startActivity(intent);
					}
					break;
				default:
					break;
			}
		}
	}
}
