/*
 * Lists selectable wallet recharge amounts, each row with a checkbox, a rich-text title and the
 * amount. Under the last row it shows a rich-text note that opens the recharge information page.
 * Titles and the note are built from TextProperties fragments: the contents are joined, then each
 * fragment's color, size and weight are applied as spans over its own range. The selection lives
 * in selectedMoney; a MoneyItemClickListener on each row updates it and the callback, and the
 * redraw checks every row whose amount equals it.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.callback.FloatValueCallback;
import com.landeza.car.entitys.MoneyList;
import com.landeza.car.entitys.TextProperties;
import com.landeza.car.entitys.WalletInfo;

import java.util.ArrayList;
import java.util.List;

public class WalletMoneyAdapter extends BaseAdapter {

    private List<MoneyList> moneyList;
    /**
     * Rows of note fragments, flattened into one note under the last amount row.
     */
    private List<List<TextProperties>> contentList;
    FloatValueCallback selectListener;
    /**
     * Starts at 0, so before any tap a row whose amount is 0 shows as checked. It is compared with
     * == against each row's money.
     */
    float selectedMoney;

    Context context;

    public WalletMoneyAdapter(Context context, WalletInfo walletInfo, FloatValueCallback listener) {
        this.context = context;

        // A null WalletInfo yields empty lists, so the adapter shows no rows until setWalletInfo
        // is called.
        if (walletInfo != null) {
            moneyList = walletInfo.moneyList;
            contentList = walletInfo.contentList2;
        } else {
            moneyList = new ArrayList<MoneyList>();
            contentList = new ArrayList<List<TextProperties>>();
        }

        this.selectListener = listener;
    }

    /**
     * Unlike the constructor, this needs a non-null WalletInfo.
     */
    public void setWalletInfo(WalletInfo walletInfo) {
        moneyList = walletInfo.moneyList;
        contentList = walletInfo.contentList2;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return moneyList.size();
    }

    @Override
    public Object getItem(int index) {
        return moneyList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        WalletViewHolder holder;

        if (convertView == null) {
            holder = new WalletViewHolder();
            convertView = View.inflate(context, R.layout.list_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.amountText = (TextView) convertView.findViewById(R.id.amount);
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (WalletViewHolder) convertView.getTag();
        }

        MoneyList item = moneyList.get(index);
        // The note and title are reset first because a recycled row may still show the note or a
        // previous title.
        holder.contentText.setVisibility(View.GONE);
        holder.titleText.setText("");

        if (item != null) {
            if (selectedMoney == item.money) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // A fresh listener on each bind ties the checkbox to this row's item, not to the one
            // the recycled view last showed.
            holder.checkBox.setOnClickListener(new MoneyItemClickListener(this, item));

            if (item.contentList != null && item.contentList.size() > 0) {

                StringBuilder textBuilder = new StringBuilder();
                for (TextProperties textElement : item.contentList) {
                    textBuilder.append(textElement.content);
                }

                String textStr = textBuilder.toString();

                if (!TextUtils.isEmpty(textStr)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(textStr);

                    int end = 0;
                    for (TextProperties textElement : item.contentList) {
                        int start = end;
                        // String.valueOf and StringBuilder.append both turn a null content into
                        // "null", so the offsets stay aligned with the joined text. For fragments
                        // "Pay " and "100", the spans cover 0 to 4 and 4 to 7.
                        end += String.valueOf(textElement.content).length();
                        if (!TextUtils.isEmpty(textElement.content)) {
                            // Spans cover the fragment's own place in the joined text. The color is
                            // hex digits without "#", such as "FF0000"; an unparsable one gets no
                            // color span.
                            try {
                                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#" + textElement.color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (IllegalArgumentException e) {
                                // An unparsable color leaves the fragment in the default text color.
                            }
                            // Font size is truncated to whole units and read as dp because the
                            // second argument is true, so 14.8 becomes 14dp.
                            builder.setSpan(new AbsoluteSizeSpan((int) textElement.fontSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (textElement.isBold == 1) {
                                builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                    holder.titleText.setText(builder);
                }
            }

            // The amount is concatenated unformatted after the yuan sign.
            holder.amountText.setText("￥" + item.money);
        }

        // Only the last row gets the note; earlier rows keep it hidden from the reset above.
        if (index == moneyList.size() - 1) {
            if (contentList != null && contentList.size() > 0) {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setOnClickListener(new RechargeInfoClickListener(this));

                // All rows are flattened into one sequence so that a single builder and one run of
                // offsets cover the whole note.
                List<TextProperties> contentProperties = new ArrayList<TextProperties>();
                for (List<TextProperties> row : contentList) {
                    contentProperties.addAll(row);
                }

                StringBuilder textBuilder = new StringBuilder();
                for (TextProperties textElement : contentProperties) {
                    textBuilder.append(textElement.content);
                }

                String textStr = textBuilder.toString();

                if (!TextUtils.isEmpty(textStr)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(textStr);

                    int end = 0;
                    for (TextProperties textElement : contentProperties) {
                        int start = end;
                        // The same offset rule as the titles applies: each fragment's span starts
                        // where the previous one ended.
                        end += String.valueOf(textElement.content).length();
                        if (!TextUtils.isEmpty(textElement.content)) {
                            try {
                                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#" + textElement.color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (IllegalArgumentException e) {
                                // An unparsable color leaves the fragment in the default text color.
                            }
                            builder.setSpan(new AbsoluteSizeSpan((int) textElement.fontSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (textElement.isBold == 1) {
                                builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                    holder.contentText.setText(builder);
                }
            }
        }

        return convertView;
    }
}
