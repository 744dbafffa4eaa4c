/*
 * Full-screen popup for entering an exchange code. The exchange button checks the typed code and
 * calls submitExchange, which sends the code as the saleSN parameter through MemberApi's
 * bindSalePerson; the reply goes to CouponExchangeCallback. The submitting field is shared with
 * those two classes as a guard: the submit listener clears it before sending and the callback sets
 * it back, so further taps are ignored while a request is out. The confirm button notifies the
 * caller's ClickCallback and closes the popup.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.api.MemberApi;
import com.landeza.car.callback.ClickCallback;

public class CouponExchangePopup extends PopupWindow {
    ClickCallback exchangeListener;

    View contentView;

    private ImageView exchangeButton;
    private ImageView confirmButton;
    EditText codeEditText;

    Context context;

    /**
     * True means a new submission is allowed; it starts true so the first tap goes through.
     */
    boolean submitting = true;

    public CouponExchangePopup(Activity context,
                               ClickCallback exchangeListener) {
        super(context);

        this.context = context;
        this.exchangeListener = exchangeListener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.popup_coupon_exchange, null);
        confirmButton = (ImageView) contentView
                .findViewById(R.id.confirm_button);
        exchangeButton = (ImageView) contentView
                .findViewById(R.id.exchange_button);
        codeEditText = (EditText) contentView.findViewById(R.id.code_text);

        exchangeButton.setOnClickListener(new CouponSubmitClickListener(CouponExchangePopup.this, context));

        confirmButton.setOnClickListener(new CouponConfirmClickListener(CouponExchangePopup.this, context, exchangeListener));

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.popwindow_address_anim_style);
        setBackgroundDrawable(context.getResources().getDrawable(
                android.R.color.transparent));

        // The second setSoftInputMode call replaces the first, so the mode in effect is
        // adjust-resize, which shrinks the layout above the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        contentView.setOnTouchListener(new CouponPopupTouchListener(CouponExchangePopup.this));
    }

    final void submitExchange(String saleSN) {
        MemberApi api = new MemberApi(new CouponExchangeCallback(CouponExchangePopup.this));

        RequestParams requestParams = new RequestParams();
        requestParams.put("saleSN", saleSN);

        api.bindSalePerson(requestParams);
    }
}
