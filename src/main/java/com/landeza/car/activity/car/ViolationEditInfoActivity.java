/*
 * A screen with one bottom button that opens a share popup, with ShareSDK initialized during view
 * setup. Popup actions go to ShareActionHandler and share results to ShareResultListener, and
 * refreshLayout posts a LoadingDismissTask onto the button's message queue.
 */
package com.landeza.car.activity.car;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.Gravity;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.ShareArticlePopup;

public class ViolationEditInfoActivity extends BaseActivity {
    private BottomButton shareButton;
    private ShareArticlePopup sharePopup;
    ClipboardManager clipboardManager;
    ClipData clipData;

    PlatformActionListener shareListener = new ShareResultListener(this);


    @Override
    protected void initView() {
        setContentView(R.layout.activity_violation_edit_car_info);
        shareButton = (BottomButton) findViewById(R.id.btn_add_car_info);
        shareButton.setOnClickListener(this);
        // Initializes ShareSDK before the first share can be started.
        ShareSDK.initSDK(this);
    }


    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.btn_add_car_info:
                sharePopup = new ShareArticlePopup(this, new ShareActionHandler(this));
                // Popup height is 66% of screen width, truncated; for example, a width of 1080
                // gives 712.
                sharePopup.setHeight((int) (MainActivity.screenWidth * 0.66f));
                sharePopup.showAtLocation(shareButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    final void refreshLayout() {
        // Posting to the view runs the task on the UI thread after the work already queued there.
        shareButton.post(new LoadingDismissTask(ViolationEditInfoActivity.this));
    }

}
