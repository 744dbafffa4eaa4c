/*
 * After the callback sends message 0, turns the static project list into checkable part rows. Each
 * row copies a project's id and type name, and it is checked when the activity already holds a
 * checked part with the same id. Message 1, sent when parsing fails or on the indexed callback,
 * shows the progress layout again.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.entitys.Omit.OmitListBean.NextPartsBean;
import com.landeza.car.entitys.ProjectItem;

/**
 * MaintainceProjectActivity handler
 * 
 */

class MaintainceProjectHandler extends Handler {

    final MaintainceProjectActivity activity;

    MaintainceProjectHandler(MaintainceProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The progress layout is hidden for every message, so case 1 re-shows it after this step.
        activity.progressLayout.setVisibility(View.GONE);

        switch (msg.what) {
            case 0:
                // BaoyangFragment.projects must be non-null here; rows are appended to partList,
                // which is not cleared first.
                for (ProjectItem projectItem : BaoyangFragment.projects) {
                    NextPartsBean NextPartsBean = new NextPartsBean();
                    NextPartsBean.setId(projectItem.id);
                    NextPartsBean.setName(projectItem.type.name);
                    for (NextPartsBean mPartItem : activity.parts) {
                        // Ids are matched with TextUtils.equals, so two null ids also match; for
                        // example, project id 7 paired with a checked activity part 7 gives a
                        // checked row.
                        if (TextUtils.equals(mPartItem.getId(), NextPartsBean.getId())) {
                            if (mPartItem.isChecked()) {
                                NextPartsBean.setChecked(true);
                            }
                        }
                    }
                    activity.partList.add(NextPartsBean);
                }

                activity.partsAdapter.notifyDataSetChanged();
                break;
            case 1:
                activity.progressLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }
}
