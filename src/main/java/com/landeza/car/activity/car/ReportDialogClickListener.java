/*
 * Buttons of the report source dialog. Both dismiss the dialog kept in activity.loadingDialog and
 * log a point. Confirming opens the source: TroubleInfoActivity with questionId when from is 1,
 * otherwise RadiersFindWebViewActivity with the entry's url, questionCtx as title and questionId
 * as articleId.
 */
package com.landeza.car.activity.car;

import android.content.Intent;

import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.question.RadiersFindWebViewActivity;
import com.landeza.car.entitys.MileageReportInfoData;
import com.landeza.car.util.DialogActionCallback;
import com.landeza.car.util.NetUtils;

class ReportDialogClickListener implements DialogActionCallback {
	final MileageReportCallback owner;
	final MileageReportInfoData data;

	ReportDialogClickListener(MileageReportCallback owner, MileageReportInfoData data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void onConfirm() {
		owner.activity.loadingDialog.dismiss();
		NetUtils.logPoint("178-2");
		// Any from value other than 1 goes to the web view.
		if (data.from == 1) {
			Intent intent = new Intent(owner.activity, TroubleInfoActivity.class);
			intent.putExtra("questionId", data.questionId);
			owner.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(owner.activity, RadiersFindWebViewActivity.class);
			intent.putExtra("url", data.url);
			intent.putExtra("titleName", data.questionCtx);
			intent.putExtra("articleId", data.questionId);
			owner.activity.startActivity(intent);
		}
	}

	@Override
	public void onCancel() {
		NetUtils.logPoint("178-1");
		owner.activity.loadingDialog.dismiss();
	}
}
