/*
 * Lists the bookable time slots of one day. Each row shows the slot's start and end time, a
 * booking button, and one coloured chip per discount below 10; rows are reused through a
 * TimeSlotViewHolder stored as the view tag. A slot that is full, or whose end time
 * isTimeAvailable reports as reached, gets a grey button with FullSlotClickListener. Any other
 * slot gets a red button with TimeSlotClickListener, which hands the times to timeCallback.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.entitys.MaintenanceDiscount.ShopTimeDiscountListBean;
import com.landeza.car.widget.RoundRect;
import com.landeza.car.widget.TimePickerDialog.TimeCallback;

import java.util.Date;
import java.util.List;

public class TimeSlotAdapter extends BaseAdapter {
    /**
     * Receives the chosen slot's times from TimeSlotClickListener, which reads this field through
     * the adapter.
     */
    TimeCallback timeCallback;
    private Context context;
    /**
     * The day of the slots; isTimeAvailable strips its dashes and spaces and parses the rest as an
     * integer to compare with the server day.
     */
    String date;
    List<ShopTimeDiscountListBean> timeSlots;

    public TimeSlotAdapter(Context context, List<ShopTimeDiscountListBean> timeSlots, TimeCallback callback, String date) {
        this.context = context;
        this.timeSlots = timeSlots;
        this.timeCallback = callback;
        this.date = date;
    }

    @Override
    public int getCount() {
        return timeSlots.size();
    }

    @Override
    public Object getItem(int i) {
        return timeSlots.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // Returns true when the current server time has reached the given time on or after the selected day.
    public boolean isTimeAvailable(String time) {
        // Days and times are each compared as integers after their separators are removed, so both
        // sides must use the same digit layout; for times, 14:30 becomes 1430, which is at or past
        // 1400 (14:00).
        Date serverTime = DateUtils.currentServerTime();
        try {
            String day = DateUtils.formatDay(serverTime).replaceAll("-", "").replaceAll(" ", "");
            String slotDay = date.replaceAll("-", "").replaceAll(" ", "");
            if (Integer.parseInt(day) > Integer.parseInt(slotDay)) {
                return true;
            }
            // This is reached only when the days are equal, since a later server day has already
            // returned.
            if (Integer.parseInt(day) >= Integer.parseInt(slotDay)) {
                String currentTime = DateUtils.formatTime(serverTime).replaceAll(":", "").replaceAll(" ", "");
                String slotTime = time.replaceAll(":", "").replaceAll(" ", "");
                return Integer.parseInt(currentTime) >= Integer.parseInt(slotTime);
            }
            return false;
        }catch (Exception e){
            CommonUtils.uploadException("打折时间段日期问题", e);
        }
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TimeSlotViewHolder holder;
        // A reused row brings its holder from the tag; a new row is inflated and its views are
        // looked up once.
        if (view != null) {
            holder = (TimeSlotViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_time_slot_pay, null);
            holder = new TimeSlotViewHolder();
            holder.timeText = (TextView) view.findViewById(R.id.text_time);
            holder.bookButton = (Button) view.findViewById(R.id.button_book);
            holder.discountContainer = (LinearLayout) view.findViewById(R.id.layout_discounts);
            view.setTag(holder);
        }

        final ShopTimeDiscountListBean bean = timeSlots.get(i);
        if (bean != null) {
            // Because the end time is used, a slot stays bookable until its end has been reached,
            // not its start.
            if (bean.getIsFull() == 1 || isTimeAvailable(bean.getEndTime())) {
                holder.bookButton.setBackgroundResource(R.drawable.btn_gray_bg);
                holder.bookButton.setTextColor(context.getResources().getColor(R.color.color_light_gray));
                holder.bookButton.setText("预约满");
                holder.bookButton.setOnClickListener(new FullSlotClickListener(this));
            } else {
                holder.bookButton.setBackgroundResource(R.drawable.btn_red_bg);
                holder.bookButton.setTextColor(context.getResources().getColor(R.color.red));
                holder.bookButton.setText("预约");
                holder.bookButton.setOnClickListener(new TimeSlotClickListener(this, bean));
            }
            String start = "", end = "";
            // Times longer than five characters are cut to their first five, so 09:00:00 becomes
            // 09:00; shorter or empty values pass through unchanged.
            if (!TextUtils.isEmpty(bean.getStartTime()) && bean.getStartTime().length() > 5) {
                start = bean.getStartTime().substring(0, 5);
            } else {
                start = bean.getStartTime();
            }
            if (!TextUtils.isEmpty(bean.getEndTime()) && bean.getEndTime().length() > 5) {
                end = bean.getEndTime().substring(0, 5);
            } else {
                end = bean.getEndTime();
            }
            holder.timeText.setText(start + "-" + end);

            // The container is cleared first because a reused row still holds the chips of the
            // slot it showed before.
            holder.discountContainer.removeAllViews();
            if (bean.getDis() != null && bean.getDis().size() > 0) {
                holder.discountContainer.setVisibility(View.VISIBLE);
                for (int j = 0; j < bean.getDis().size(); j++) {
                    ShopTimeDiscountListBean.DisBean disBean = bean.getDis().get(j);
                    // Discount values of 10 or more get no chip; if every value is skipped, the
                    // container is hidden below.
                    if (disBean.getDiscount() >= 10) {
                        continue;
                    }
                    View childView = View.inflate(context, R.layout.item_time_discount, null);

                    RoundRect rect = (RoundRect) childView.findViewById(R.id.rectview);
                    // A leading '#' is added to the getRgb value for both the chip background and
                    // the discount text; Color.parseColor throws IllegalArgumentException if the
                    // result is not a valid colour string.
                    rect.setBGColorRadius("#" + disBean.getRgb(), DensityUtil.dip2px(2));

                    TextView titleText = (TextView) childView.findViewById(R.id.text_title);
                    TextView discountText = (TextView) childView.findViewById(R.id.text_discount);

                    titleText.setText(disBean.getStr());
                    discountText.setText(disBean.getDiscount() + "折");
                    discountText.setTextColor(Color.parseColor("#" + disBean.getRgb()));


                    rect.invalidate();

                    holder.discountContainer.addView(childView);
                }
                if (holder.discountContainer.getChildCount() <= 0) {
                    holder.discountContainer.setVisibility(View.GONE);
                }
            } else {
                holder.discountContainer.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
