/*
 * Switches the order screen between online payment and in-store payment when the payment toggle
 * changes. Checked sets the bottom button to pay online, strikes through the original price,
 * applies the coupon price and shows the online tips. Unchecked makes the button submit an
 * in-store reservation and shows the full price with the other tip list. Each time, the tip rows
 * in bottomLayout are rebuilt from characterColor.
 */
package com.landeza.car.activity.subscribe;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.CharacterColor;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;

class PaymentModeListener implements CompoundButton.OnCheckedChangeListener {
    final SubscribeOrderMainActivity activity;

    PaymentModeListener(SubscribeOrderMainActivity param) {
        this.activity = param;
    }

    @Override  // android.widget.CompoundButton$OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The template gets two keywords highlighted with these colors: the mode name and a price.
        String template = this.activity.getResources().getString(R.string.trouble_talk_ask_answer);
        int firstColor = this.activity.getResources().getColor(R.color.text_light_gray);
        int secondColor = this.activity.getResources().getColor(R.color.order_status_highlight);
        if(isChecked) {
            this.activity.bottomButton.setText("支付");
            NetUtils.logPoint("219-2");
            // The activity itself handles the pay click, so it must implement
            // View.OnClickListener.
            this.activity.bottomButton.setOnClickListener(activity);
            this.activity.originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // With no coupon selected, updatePrice gets "0".
            if(this.activity.couponDraw != null) {
                this.activity.updatePrice(this.activity.couponDraw.coupon.price);
            }
            else {
                this.activity.updatePrice("0");
            }

            // The struck-through line offers the in-store alternative at the undiscounted total.
            this.activity.originalPriceText.setText(SpanUtils.highlightTwoColors(template, firstColor, secondColor, "到店支付", "" + activity.partPrice.totalNowPriceNoDiscount));
            this.activity.handler.sendEmptyMessage(0);
            this.activity.bottomTipText.setVisibility(View.VISIBLE);
            // Tip rows are cleared first so that toggling back and forth never stacks rows. With
            // no characterColor or an empty payContentList, the panel stays empty.
            this.activity.bottomLayout.removeAllViews();
            if(activity.characterColor != null && activity.characterColor.payContentList != null && activity.characterColor.payContentList.size() > 0) {
                for(CharacterColor item : activity.characterColor.payContentList) {
                    View itemView = View.inflate(activity, R.layout.item_pay_tip, null);
                    TextView itemText = (TextView)itemView.findViewById(R.id.pay_tip_text);
                    itemText.setText(item.content);
                    // item.color is hex without the leading '#'. Color.parseColor throws
                    // IllegalArgumentException if it is malformed.
                    itemText.setTextColor(Color.parseColor("#" + item.color));
                    activity.bottomLayout.addView(itemView);
                }
            }
        }
        else {
            // Unchecked: the button submits the reservation for in-store payment. The tip is
            // hidden and the strikethrough is cleared.
            this.activity.bottomButton.setText("到店支付");
            this.activity.bottomButton.setOnClickListener(new StorePayClickListener2(this));
            this.activity.bottomTipText.setVisibility(View.GONE);
            // Setting the flags to 0 also drops the anti-alias flag that the checked branch sets.
            this.activity.originalPriceText.setPaintFlags(0);
            // The in-store price shown is the total without discount, and the struck-through line
            // now offers online payment at totalNowPrice.
            this.activity.priceText.setText("￥" + activity.partPrice.totalNowPriceNoDiscount);
            this.activity.originalPriceText.setText(SpanUtils.highlightTwoColors(template, firstColor, secondColor, "在线支付", "" + activity.partPrice.totalNowPrice));
            this.activity.bottomLayout.removeAllViews();
            if(activity.characterColor != null && activity.characterColor.contentList != null && activity.characterColor.contentList.size() > 0) {
                for(CharacterColor item : activity.characterColor.contentList) {
                    View itemView = View.inflate(activity, R.layout.item_pay_tip, null);
                    TextView itemText = (TextView)itemView.findViewById(R.id.pay_tip_text);
                    itemText.setText(item.content);
                    itemText.setTextColor(Color.parseColor("#" + item.color));
                    activity.bottomLayout.addView(itemView);
                }
            }
        }
    }
}
