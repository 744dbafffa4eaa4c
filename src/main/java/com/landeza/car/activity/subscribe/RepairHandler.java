/*
 * Drives the repair booking screen of SubscribeRepairActivity through numbered messages, each
 * rebuilding one part of the UI from fields the activity already holds. Message 0 picks the first
 * store and chains to 8, which lists that store's activities. Message 5 redraws the repair item
 * rows from partPriceMap, and message 7 recolors the submit button from that map's size. The click
 * listeners created here hold this handler, reach the activity through it and send 5 and 7 back
 * after changing the selection.
 */
package com.landeza.car.activity.subscribe;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.RepairProjectListBean;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.TextProperties;
import com.landeza.car.util.DensityUtil;

import java.util.HashMap;

class RepairHandler extends Handler {
    final SubscribeRepairActivity activity;

    RepairHandler(SubscribeRepairActivity param) {
        super();
        this.activity = param;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both panels are hidden on every message, including ones with no case, so only messages 1
        // and 2 leave one of them shown.
        this.activity.storeContainer.setVisibility(View.GONE);
        this.activity.titleLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 0: {
                // A fresh map drops any repair selection made for the previous store.
                this.activity.partPriceMap = new HashMap<>();
                // storeList must not be empty, because get(0) throws IndexOutOfBoundsException.
                this.activity.store = this.activity.storeList.get(0);
                this.activity.storeAdapter.updateStores(this.activity.storeList);
                // One store gets 5dp padding on both sides. Two or more keep 5dp on the left and
                // 55dp on the right, converted to pixels by DensityUtil.
                if (this.activity.storeList.size() <= 1) {
                    this.activity.storePager.setPadding(DensityUtil.dip2px(5.0f), 0, DensityUtil.dip2px(5.0f), 0);
                } else {
                    this.activity.storePager.setPadding(DensityUtil.dip2px(5.0f), 0, DensityUtil.dip2px(55.0f), 0);
                }
                this.activity.storePager.scrollToPosition(0);
                // Message 8 is queued, so the activity panel is rebuilt for this store after the
                // current message returns.
                this.activity.handler.sendEmptyMessage(8);
                break;
            }
            case 1: {
                this.activity.storeContainer.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                this.activity.titleLayout.setVisibility(View.VISIBLE);
                this.activity.footerFrame.setOnClickListener(new ReloadClickListener2(this));
                break;
            }
            case 3: {
                // msg.obj must be an Integer index into addressNames. A negative or too-large
                // index skips the whole update without error.
                int addi = ((Integer) msg.obj).intValue();
                if (addi < this.activity.addressNames.size() && addi >= 0) {
                    this.activity.addressText.setText((CharSequence) this.activity.addressNames.get(addi));
                    // The city is cleared and its names reloaded for the new address before the
                    // picker opens at the bottom of rootView.
                    this.activity.cityText.setText("");
                    this.activity.loadCityNames();
                    this.activity.cityPicker.showAtLocation(this.activity.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            }
            case 4: {
                int cityi = ((Integer) msg.obj).intValue();
                if (cityi < this.activity.cityNames.size() && cityi >= 0) {
                    this.activity.cityText.setText((CharSequence) this.activity.cityNames.get(cityi));
                    // After the chosen city is shown, the address names are reloaded and part
                    // prices are requested again for partIds.
                    this.activity.loadAddressNames();
                    this.activity.requestPartPrice(this.activity.partIds);
                }
                break;
            }
            case 5: {
                RepairProjectListBean item;
                // With a null or empty project list nothing is redrawn, and contentLayout keeps
                // whatever rows it had.
                if (this.activity.repairProject != null && this.activity.repairProject.repairProjecList != null && this.activity.repairProject.repairProjecList.size() > 0) {
                    this.activity.contentLayout.removeAllViews();
                    View labels = View.inflate(this.activity, R.layout.item_repair_label, null);
                    TextView labelText = (TextView) labels.findViewById(R.id.repair_label_text);
                    ImageView iconView = (ImageView) labels.findViewById(R.id.repair_label_icon);
                    View lineView = labels.findViewById(R.id.repair_label_line);
                    lineView.setVisibility(View.VISIBLE);
                    View hiddenView = labels.findViewById(R.id.repair_label_divider);
                    hiddenView.setVisibility(View.GONE);
                    // The first row is the select-all row. It is shown as selected while
                    // partPriceMap holds "all", and it is the only row with the line shown and the
                    // divider hidden.
                    labelText.setText("全部");
                    if (this.activity.partPriceMap.containsKey("all")) {
                        iconView.setImageResource(R.mipmap.bespeak_repair_select);
                        labelText.setTextColor(this.activity.getResources().getColor(R.color.text_normal_dark));
                    } else {
                        iconView.setImageResource(R.mipmap.unselect_icon);
                        labelText.setTextColor(this.activity.getResources().getColor(R.color.text_normal_gray));
                    }
                    labels.setOnClickListener(new RepairAllToggleListener(this));
                    this.activity.contentLayout.addView(labels);
                    for (RepairProjectListBean i : this.activity.repairProject.repairProjecList) {
                        item = i;
                        View item_labels = View.inflate(this.activity, R.layout.item_repair_label, null);
                        TextView item_labelText = (TextView) item_labels.findViewById(R.id.repair_label_text);
                        ImageView item_iconView = (ImageView) item_labels.findViewById(R.id.repair_label_icon);
                        item_labelText.setText(item.name);
                        if (this.activity.partPriceMap.containsKey(item.id)) {
                            item_iconView.setImageResource(R.mipmap.bespeak_repair_select);
                            item_labelText.setTextColor(this.activity.getResources().getColor(R.color.text_normal_dark));
                        } else {
                            item_iconView.setImageResource(R.mipmap.unselect_icon);
                            item_labelText.setTextColor(this.activity.getResources().getColor(R.color.text_normal_gray));
                        }
                        // The tag carries the bean that RepairItemToggleListener reads back to
                        // learn which id to toggle.
                        item_labels.setTag(item);
                        item_labels.setOnClickListener(new RepairItemToggleListener(this));
                        this.activity.contentLayout.addView(item_labels);
                    }
                }
                break;
            }
            case 6: {
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
                this.activity.addressPanel.setOnClickListener(new RepairRetryClickListener(this));
                // Returning here has the same effect as break because nothing follows the switch.
                return;
            }
            case 7: {
                // The "all" marker counts toward the size, so any key, the marker included, gives
                // the colored background. Only an empty map gives gray.
                if (this.activity.partPriceMap.size() <= 0) {
                    this.activity.submitButton.setBackgroundGray();
                } else {
                    this.activity.submitButton.setBackgroundColor15();
                }
                break;
            }
            case 8: {
                // Changing store clears the repair selection before the activity list is rebuilt.
                this.activity.partPriceMap.clear();
                // With no store or no activities, the whole service panel hides and the rest of
                // this case is skipped.
                if (this.activity.store == null || this.activity.store.activity == null || this.activity.store.activity.size() <= 0) {
                    this.activity.serviceLayout.setVisibility(View.GONE);
                    break;
                } else {
                    this.activity.serviceLayout.setVisibility(View.VISIBLE);
                    int i;
                    // Expand controls appear only with two or more activities. The first fills the
                    // fixed header row, and the rest go into serviceItemsLayout.
                    if (this.activity.store.activity.size() < 2) {
                        this.activity.serviceExpand.setVisibility(View.GONE);
                        this.activity.serviceContentLayout.setVisibility(View.GONE);
                    } else {
                        this.activity.serviceExpand.setVisibility(View.VISIBLE);
                        this.activity.serviceContentLayout.setVisibility(View.VISIBLE);
                    }
                    this.activity.serviceItemsLayout.removeAllViews();
                    for (i = 0; i < this.activity.store.activity.size(); ++i) {
                        StoreList.Actives actives = this.activity.store.activity.get(i);
                        if (i == 0) {
                            this.activity.serviceText.setText(actives.type);
                            ((GradientDrawable) this.activity.serviceText.getBackground()).setColor(Color.parseColor("#" + actives.rgb));
                            this.activity.serviceValueText.setText(actives.description);
                            // Example: three activities show "3个活动".
                            this.activity.serviceCountText.setText(this.activity.store.activity.size() + "个活动");
                            this.activity.serviceArrow.setOnClickListener(new ActivityExpandClickListener(this));
                        } else {
                            View items = LayoutInflater.from(this.activity).inflate(R.layout.item_store_activity, null);
                            TextView typeText = (TextView) items.findViewById(R.id.store_activity_type);
                            TextView descText = (TextView) items.findViewById(R.id.store_activity_desc);
                            ((GradientDrawable) typeText.getBackground()).setColor(Color.parseColor("#" + actives.rgb));
                            typeText.setText(actives.type);
                            descText.setText(actives.description);
                            descText.setVisibility(View.VISIBLE);
                            this.activity.serviceItemsLayout.addView(items);
                        }
                    }
                    // The expandable area gets 26dp per extra activity. For three activities that
                    // is 2 × 26dp in pixels, for the two rows placed in serviceItemsLayout.
                    this.activity.serviceExpand.setViewHeight(DensityUtil.dip2px(26.0f) * (this.activity.store.activity.size() - 1));
                    this.activity.serviceExpand.initExpand(false);
                    break;
                }
            }
            case 9: {
                // Requires store to be set. Case 8 checks for null, but this case does
                // not.
                if (this.activity.store.inviteActivity != null) {
                    // The start text is cleared first, so an empty title list or title text leaves
                    // it blank instead of showing the previous store's title.
                    this.activity.timeLayout.setVisibility(View.VISIBLE);
                    this.activity.timeStartText.setText("");
                    if (this.activity.store.inviteActivity.title != null && this.activity.store.inviteActivity.title.size() > 0) {
                        // Pieces are concatenated, then each is styled at its own offset in the
                        // joined text, so repeated pieces style their own occurrence.
                        StringBuilder titleBuilder = new StringBuilder();
                        for (TextProperties property : this.activity.store.inviteActivity.title) {
                            TextProperties textItem;
                            textItem = property;
                            // StringBuilder appends a null piece as the four characters "null".
                            titleBuilder.append(textItem.content);
                        }
                        String titleText = titleBuilder.toString();
                        if (!TextUtils.isEmpty(titleText)) {
                            SpannableStringBuilder sb = new SpannableStringBuilder(titleText);
                            int start = 0;
                            for (TextProperties property : this.activity.store.inviteActivity.title) {
                                TextProperties textItem = property;
                                int pieceStart = start;
                                // Offsets advance by String.valueOf(content).length(), the same
                                // length that append wrote, so they stay aligned even past a null
                                // piece. Example: pieces "满" and "100" are styled over 0–1 and
                                // 1–4.
                                start += String.valueOf(textItem.content).length();
                                // Null or empty pieces take up their length but get no spans.
                                if (!TextUtils.isEmpty(textItem.content)) {
                                    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#" + textItem.color)), pieceStart, pieceStart + textItem.content.length(), 33);
                                    // fontSize is cast to int and read as dip because the second
                                    // argument is true.
                                    sb.setSpan(new AbsoluteSizeSpan(((int) textItem.fontSize), true), pieceStart, pieceStart + textItem.content.length(), 33);
                                    if (textItem.isBold == 1) {
                                        sb.setSpan(new StyleSpan(Typeface.BOLD), pieceStart, pieceStart + textItem.content.length(), 33);
                                    }
                                }
                            }
                            this.activity.timeStartText.setText(sb);
                        }
                    }
                    // Without a content list, timeEndText is not updated on this path.
                    if (this.activity.store.inviteActivity.contentList != null && this.activity.store.inviteActivity.contentList.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (String item : this.activity.store.inviteActivity.contentList) {
                            builder.append(item);
                            builder.append("\n");
                        }
                        // drop the trailing line break
                        String text = builder.toString().substring(0, builder.toString().length() - 1);
                        // Example: ["a", "b"] is built as "a\nb\n" and shown as "a\nb".
                        this.activity.timeEndText.setText(text);
                    }
                } else {
                    // Without an invite activity, the panel hides and both texts are cleared.
                    this.activity.timeLayout.setVisibility(View.GONE);
                    this.activity.timeStartText.setText("");
                    this.activity.timeEndText.setText("");
                }
                break;
            }
            default:
                break;
        }
    }
}
