package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;

/**
 * Applies VerifyCodePopup's request results on this handler's looper. Message 3 reloads the
 * captcha image keyed by serverTime. Message 4 sends the code again for the stored mobile and
 * clears the input. Message 5 only clears the input. The send callbacks set serverTime or type
 * before posting, and this handler reads those fields.
 */
class PopupHandler extends Handler {
    final VerifyCodePopup popup;

    PopupHandler(VerifyCodePopup popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                final String url = popup.buildCaptchaUrl(popup.serverTime);
                Logger.logHttp(url);
                ImageLoader.getInstance().displayImage(url, popup.codeImage, ImageLoaderHelper.buildRoundedDisplayOptions(0, 4));
                break;
            case 4:
                popup.sendCode(popup.mobile);
                popup.codeInput.setText("");
                break;
            case 5:
                popup.codeInput.setText("");
                break;
        }
    }
}
