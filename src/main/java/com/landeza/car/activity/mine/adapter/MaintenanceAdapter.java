/*
 * Binds a list of maintenance orders to recycled rows. getView reuses a MaintenanceViewHolder
 * stored in the row's tag and first resets the views it toggles. It then fills the service
 * password, added parts, refund label, status, time window, shop and amount from one
 * MineMaintenan. Clicks go to small listener classes that keep this adapter for its context and
 * actionCallback: the row body opens the need-pay detail, the status button either reports to
 * actionCallback or opens evaluation, and the arrow toggles the parts list. Later steps overwrite
 * earlier ones, so the pay-needed block at the end wins over the status switch.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.callback.MineMaintenanceCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.MineMaintenan;
import com.landeza.car.widget.ExpandLinearLayout;

import java.util.List;

public class MaintenanceAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. getCount and getView read it directly, so it must be
     * non-null.
     */
    private List<MineMaintenan> maintenances;
    /**
     * Package-visible so the listener classes can start activities from it.
     */
    Context context;
    /**
     * Receives pay-button clicks from PendingPayClickListener and NeedPayButtonListener.
     */
    MineMaintenanceCallback actionCallback;

    public MaintenanceAdapter(Context context, List<MineMaintenan> maintenances, MineMaintenanceCallback callback) {
        this.context = context;
        this.maintenances = maintenances;
        this.actionCallback = callback;
    }

    /**
     * Leaves actionCallback null, and the pay listeners call it on click.
     */
    public MaintenanceAdapter(Context context, List<MineMaintenan> maintenances) {
        this.context = context;
        this.maintenances = maintenances;
    }

    /**
     * Replaces the list and asks attached views to redraw.
     */
    public void setMaintenances(List<MineMaintenan> maintenances) {
        this.maintenances = maintenances;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return maintenances.size();
    }

    @Override
    public Object getItem(int position) {
        return maintenances.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries the holder set in its tag at first inflation. A new row is
        // inflated, and its child views are looked up once.
        MaintenanceViewHolder h;
        if (convertView != null) {
            h = (MaintenanceViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_maintenance, null);
            h = new MaintenanceViewHolder();
            h.shopNameView = (TextView) convertView.findViewById(R.id.tv_maintenance_shopname);
            h.dateView = (TextView) convertView.findViewById(R.id.tv_maintenance_date);
            h.refundStatusView = (TextView) convertView.findViewById(R.id.tv_maintenance_refund_status);
            h.expenseView = (TextView) convertView.findViewById(R.id.tv_expense);
            h.statusView = (TextView) convertView.findViewById(R.id.tv_maintenance_status);
            h.actionButton = (Button) convertView.findViewById(R.id.btn_maintenance_action);
            h.servicePwdLayout = (LinearLayout) convertView.findViewById(R.id.ll_service_pwd);
            h.servicePwdView = (TextView) convertView.findViewById(R.id.tv_maintenance_service_pwd);
            h.addPartsLayout = (LinearLayout) convertView.findViewById(R.id.ll_need_pay);
            h.expandLayout = (ExpandLinearLayout) convertView.findViewById(R.id.ell_expand_title);
            h.addPartsContainer = (LinearLayout) convertView.findViewById(R.id.expand_target);
            h.arrowImage = (ImageView) convertView.findViewById(R.id.iv_maintenance_arrow);
            convertView.setTag(h);
        }

        MineMaintenan maintenance = maintenances.get(position);

        // A recycled row may still show the previous item's button, parts section, refund label or
        // dimmed status. These are reset before binding, so only this item's rules turn them back
        // on.
        h.actionButton.setVisibility(View.GONE);
        h.addPartsLayout.setVisibility(View.GONE);

        // Finished statuses use the disabled colour. All others keep the highlight colour set just
        // below.
        int doneStatusColor = context.getResources().getColor(R.color.color_common_text_disabled);
        int normalStatusColor = context.getResources().getColor(R.color.color_common_text_highlight);

        h.refundStatusView.setVisibility(View.GONE);
        h.statusView.setTextColor(normalStatusColor);


        if (maintenance != null){
            // A fresh listener on each bind ties the row body to this item rather than to the one
            // the recycled row showed before.
            convertView.findViewById(R.id.rl_pre).setOnClickListener(new NeedPayClickListener(this,maintenance));
            // A flag value of 1 shows the service password, in the master colour for category 1
            // and in the shop colour otherwise.
            if (maintenance.getIsShowServicePwd() == 1) {
                h.servicePwdLayout.setVisibility(View.VISIBLE);
                if (maintenance.category==1){
                    h.servicePwdView.setTextColor(context.getResources().getColor(R.color.color_master));
                }else {
                    h.servicePwdView.setTextColor(context.getResources().getColor(R.color.color_shop));
                }

                h.servicePwdView.setText(maintenance.getServicePwd());
            } else {
                h.servicePwdLayout.setVisibility(View.GONE);
            }

            h.refundStatusView.setText("");
            // A null or empty parts list hides the section. Otherwise the container is emptied
            // first, so rebinding does not stack parts from an earlier item.
            if(maintenance.getAddParts()!=null && maintenance.getAddParts().size()>0){

                h.addPartsLayout.setVisibility(View.VISIBLE);
                h.addPartsContainer.removeAllViews();
                for (MineMaintenan.AddPartsBean addPart : maintenance.getAddParts()) {
                    final View addPartView = View.inflate(context,R.layout.maintenance_detail_partsinfo_item,null);
                    TextView tvPartName = (TextView) addPartView.findViewById(R.id.part_name);
                    TextView tvPartType = (TextView) addPartView.findViewById(R.id.part_type);
                    TextView tvPartPrie = (TextView) addPartView.findViewById(R.id.part_price);
                    tvPartName.setText(addPart.getPartName());
                    tvPartPrie.setText("￥"+addPart.getPartPrice());
                    // Part types 0 and 1 only change the tag text. Type 1 also prefixes the price
                    // with a minus, so a price of 50 becomes -￥50. Type 2 strikes the price
                    // through and recolours it. Other types leave the tag as inflated.
                    switch (addPart.getPartType()){
                        case 0:
                            tvPartType.setText("增");
                            tvPartType.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            tvPartType.setText("退");
                            tvPartType.setVisibility(View.VISIBLE);
                            tvPartPrie.setText("-￥"+addPart.getPartPrice());
                            break;
                        case 2:
                            tvPartType.setText("赔");
                            tvPartType.setVisibility(View.VISIBLE);
                            tvPartPrie.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvPartPrie.setTextColor(context.getResources().getColor(R.color.color_common_app));
                            break;
                    }
                    // The type tag background in the layout must be a GradientDrawable for this
                    // cast. getRgb() must hold hex digits without '#': "FF6600" becomes "#FF6600".
                    // Other input keeps the layout's tag colour.
                    GradientDrawable bg = (GradientDrawable) tvPartType.getBackground();
                    try {
                        int rgb = Color.parseColor("#"+addPart.getRgb());
                        bg.setColor(rgb);
                    } catch (IllegalArgumentException e) {
                        // Keep the layout's default tag colour.
                    }
                    // Part views are appended in list order. The arrow listener gets this row's
                    // holder, so toggling expands this item's parts.
                    h.addPartsContainer.addView(addPartView);
                    h.expandLayout.initExpand(false);
                    h.arrowImage.setOnClickListener(new ExpandToggleListener(this,h));
                }



            }else{
                h.addPartsLayout.setVisibility(View.GONE);
            }


            // Orders with category 1 and type 2 use the master colour for the refund label and the
            // action buttons. All other orders use the shop colour.
            if (maintenance.category==1 && maintenance.getType()==2){
                h.refundStatusView.setTextColor(context.getResources().getColor(R.color.color_master));
            }else {
                h.refundStatusView.setTextColor(context.getResources().getColor(R.color.color_shop));
            }
            // Sub-refund statuses 0 and 1 show a label. Any other value leaves the label hidden,
            // with the empty text set by the resets above.
            switch (maintenance.getSubRefundStatus()){
                case 0:
                    h.refundStatusView.setText("退款中");
                    h.refundStatusView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    h.refundStatusView.setText("已退款");
                    h.refundStatusView.setVisibility(View.VISIBLE);
                    break;
            }

            // Status 0 shows a pay button that reports through actionCallback, and 3 shows an
            // evaluate button. 4, 5, 8 and 9 are dimmed. Unlisted values clear the label text.
            switch (maintenance.getStatus()) {
                case 0:
                    h.actionButton.setVisibility(View.VISIBLE);
                    h.actionButton.setText("去付款");
                    if (maintenance.category==1 && maintenance.getType() == 2){
                        h.actionButton.setTextColor(context.getResources().getColor(R.color.color_master));
                        h.actionButton.setBackgroundResource(R.drawable.shape_btn_solid_master_selector);
                    }else {
                        h.actionButton.setTextColor(context.getResources().getColor(R.color.color_shop));
                        h.actionButton.setBackgroundResource(R.drawable.shape_btn_solid_shop_selector);
                    }
                    h.actionButton.setOnClickListener(new PendingPayClickListener(this,maintenance));
                    h.statusView.setText("待付款");
                    break;
                case 1:
                    // 不需要动作
                    h.statusView.setText("待受理");
                    break;
                case 2:
                    h.statusView.setText("待完成");
                    break;
                case 3:
                    // 评价
                    h.statusView.setText("待评价");
                    h.actionButton.setVisibility(View.VISIBLE);
                    h.actionButton.setText("评价");
                    if (maintenance.category==1 && maintenance.getType()==2){
                        h.actionButton.setTextColor(context.getResources().getColor(R.color.color_master));
                        h.actionButton.setBackgroundResource(R.drawable.shape_btn_solid_master_selector);
                    }else {
                        h.actionButton.setTextColor(context.getResources().getColor(R.color.color_shop));
                        h.actionButton.setBackgroundResource(R.drawable.shape_btn_solid_shop_selector);
                    }
                    h.actionButton.setOnClickListener(new EvaluateClickListener(this,maintenance));
                    break;
                case 4:
                    h.statusView.setText("已评价");
                    h.statusView.setTextColor(doneStatusColor);
                    break;
                case 5:
                    h.statusView.setText("已取消");
                    h.statusView.setTextColor(doneStatusColor);
                    break;
                // Statuses 5, 8 and 9 share one dimmed cancelled label.
                case 8:
                    h.statusView.setText("已取消");
                    h.statusView.setTextColor(doneStatusColor);
                    break;
                case 9:
                    h.statusView.setText("已取消");
                    h.statusView.setTextColor(doneStatusColor);
                    break;
                // Status 10 keeps the normal highlight colour set during the reset.
                case 10:
                    h.statusView.setText("订单异常");
                    break;
                default:
                    h.statusView.setText("");
                    break;
            }

            // A time window is shown when both ends are present. planDate loses its last 3
            // characters, and the end value keeps the 5 characters before its last 3: an end value
            // ending "12:30:00" gives "12:30" after the dash. If planDate is empty, or hasAnyEmpty
            // is true for the end value, planDate is shown as it is.
            if (TextUtils.isEmpty(maintenance.getPlanDate())
                    || SpanUtils.hasAnyEmpty(maintenance.getPlanEndDate())) {
                h.dateView.setText(maintenance.getPlanDate());
            } else {
                String planDate = maintenance.getPlanDate().substring(0, maintenance.getPlanDate().length() - 3);
                try {
                    // An end value shorter than 8 characters makes substring throw. The catch
                    // reports the error and falls back to planDate alone.
                    String planEndDate = maintenance.getPlanEndDate().substring(maintenance.getPlanEndDate().length() - 8, maintenance.getPlanEndDate().length() - 3);
                    h.dateView.setText(planDate + "-" + planEndDate);
                } catch (Exception e) {
                    CommonUtils.uploadException("预约详情时间段截取出错", e);
                    h.dateView.setText(maintenance.getPlanDate());
                }
            }

            h.shopNameView.setText(maintenance.getShopName());
            // This block runs after the status switch. It replaces that button's label and
            // listener with a pay-the-difference button and sets the status text to the
            // pending-completion label, whatever the status was.
            if (maintenance.isShowPayBtn ==1 ){
                h.expenseView.setText("需补￥"+maintenance.getPayExpense());
                // R.string.color_two is the format passed to SpanUtils.highlightTwoColors, which
                // paints the label and the amount in the two colours. It replaces the plain text
                // set just above.
                String format = context.getString(R.string.color_two);
                int color1_1 = context.getResources().getColor(R.color.color_common_app);
                int color2_1 = context.getResources().getColor(R.color.color_common_text_highlight);
                h.expenseView.setText(SpanUtils.highlightTwoColors(format,color1_1,color2_1,"需补￥",""+maintenance.getPayExpense()));
                h.actionButton.setVisibility(View.VISIBLE);
                    h.actionButton.setText("去付款");
                    // The same colour rule as the status buttons above.
                    if (maintenance.category==1 && maintenance.getType()==2){
                        h.actionButton.setTextColor(context.getResources().getColor(R.color.color_master));
                        h.actionButton.setBackgroundResource(R.drawable.shape_btn_solid_master_selector);
                    }else {
                        h.actionButton.setTextColor(context.getResources().getColor(R.color.color_shop));
                        h.actionButton.setBackgroundResource(R.drawable.shape_btn_solid_shop_selector);
                    }
                // Reports to actionCallback the same way the status-0 button does.
                h.actionButton.setOnClickListener(new NeedPayButtonListener(this,maintenance));
                h.statusView.setText("待完成");
            }else{
                // A zero or negative expense clears the amount, so a recycled row shows none.
                if (maintenance.getExpense() > 0) {
                    h.expenseView.setText("￥" + maintenance.getExpense());
                } else {
                    h.expenseView.setText("");
                }
            }
        }

        // Returned even for a null item, with only the resets applied.
        return convertView;
    }

}
