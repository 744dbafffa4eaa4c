/*
 * Full-screen popup that shows an image captcha and sends the verification-code request for a
 * mobile number. Callers pass the number through submit, which stores mobile and loads the
 * captcha. The tip text calls sendCode and the submit button calls resendCode; their replies go to
 * PopupSendCodeCallback or PopupSendCodeWithMsgCallback. Those callbacks act back through
 * PopupHandler messages 3 to 5, which read the shared type, serverTime and mobile fields.
 */
package com.landeza.car.activity.login;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.api.AccountApi;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.StringPairCallback;
import com.landeza.car.util.HashUtil;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;

public class VerifyCodePopup extends PopupWindow implements StringPairCallback {
    View rootView;
    ImageView codeImage;
    Activity activity;
    /**
     * Request type sent with every code request. It defaults to "1" and is replaced by a non-empty
     * constructor argument, by submit with an empty value, or by "6" after a 701 reply.
     */
    String type = "1";
    String mobile;
    String serverTime;
    EditText codeInput;
    ClickCallback listener;
    /**
     * Created together with the popup, so it binds to the looper of the constructing thread.
     */
    Handler handler = new PopupHandler(this);
    private TextView resendText;
    private Button submitButton;

    public VerifyCodePopup(Activity mContext, ClickCallback listener, String type) {
        super(mContext);
        activity = mContext;
        this.listener = listener;
        if (!TextUtils.isEmpty(type)) this.type = type;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.verify_code_popup, null);
        rootView.findViewById(R.id.code_close_btn).setOnClickListener(new DismissClickListener2(this));
        submitButton = (Button) rootView.findViewById(R.id.code_submit_btn);

        codeImage = (ImageView) rootView.findViewById(R.id.code_image);
        resendText = (TextView) rootView.findViewById(R.id.code_tip_text);
        resendText.setOnClickListener(new SendCodeClickListener(this));
        codeInput = (EditText) rootView.findViewById(R.id.code_input2);
        // The submit button goes through resendCode, which requires a typed code, while the tip
        // text calls sendCode, where the code is optional.
        submitButton.setOnClickListener(new ResendCodeClickListener(this));
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupAnimation);
        setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line before, so only ADJUST_RESIZE takes effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rootView.setOnTouchListener(new OutsideTouchListener(this));
    }

    final void sendCode(String mobile) {
        final AccountApi accountApi = new AccountApi(new PopupSendCodeCallback(this));
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("type", type);
        String code = codeInput.getText().toString().trim();
        // verifCode is added only when the user typed something, so a request can go out before
        // any captcha is entered.
        if (!TextUtils.isEmpty(code)) params.put("verifCode", code);
        accountApi.sendRegisterCodeV2(params);
    }

    final void resendCode(String mobile) {
        final AccountApi accountApi = new AccountApi(new PopupSendCodeWithMsgCallback(this));
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("type", type);
        String code = codeInput.getText().toString().trim();
        // An empty input stops here with a toast and sends nothing.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            params.put("verifCode", code);
            accountApi.sendRegisterCodeV2(params);
        }
    }

    @Override
    public void submit(String value, String type) {
        // An empty value only changes type and makes no request; for example, submit("", "2") sets
        // type to "2".
        if (TextUtils.isEmpty(value)) {
            this.type = type;
        } else {
            mobile = value;
            // With a value and an empty type, it requests the code at once. In every case with a
            // value, the captcha image then loads keyed by type.
            if (TextUtils.isEmpty(type)) sendCode(value);
            final String url = buildCaptchaUrl(type);
            Logger.logHttp(url);
            Logger.logHttp(type);
            ImageLoader.getInstance().displayImage(url, codeImage, ImageLoaderHelper.buildRoundedDisplayOptions(0, 4));
        }
    }

    public void verify(String value, String type) {
        submit(value, type);
    }

    final String buildCaptchaUrl(String expire) {
        // The image path holds a hash of a system property joined with expire, followed by expire
        // itself.
        return String.format(Constant.apiHost + "/loginApi/register/imgcode/%s/%s.png",
                HashUtil.hash(System.getProperty("a.b.c") + expire), expire);
    }
}
