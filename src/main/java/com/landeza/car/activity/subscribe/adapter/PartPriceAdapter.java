/*
 * Lists the priced parts of one PartPrice for the default member car, reusing the
 * item_sub_maintain row layout. Each row shows a part's name, two prices and a check icon. Row 0
 * adds the mileage header with the total now price. The last row adds the labour price, a
 * struck-through pre-discount total and a list of parts that have no price. Toggling a cancelable
 * part flips isSelect on the shared PartPrice entry, redraws and calls the ClickCallback, and
 * setPartPrice swaps in a whole new data set.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.PartPrice;

import java.util.ArrayList;
import java.util.List;

public class PartPriceAdapter extends BaseAdapter {
    /**
     * Package-visible so PartPriceSelectListener can flip isSelect on its entries. It must hold a
     * non-null partPrices list, because getCount reads it directly.
     */
    PartPrice partPrice;
    private Context context;
    private MemberCar memberCar;
    private List<CheckCarInfo.MaintenanceBean.NextPartsBean> nextParts = new ArrayList<CheckCarInfo.MaintenanceBean.NextPartsBean>();
    /**
     * Printed in every row's description and set only from the constructor.
     */
    private int maintenanceTimes = 1;
    /**
     * Its onClick2 is called after each selection toggle.
     */
    ClickCallback callback;

    /**
     * The car is read only here. setPartPrice does not re-read it, so the mileage shown stays as
     * it was at construction.
     */
    public PartPriceAdapter(Context context, PartPrice partPrice, int maintenanceTimes, ClickCallback callback) {
        super();
        this.context = context;
        this.partPrice = partPrice;
        this.memberCar = MemberCarHelper.getDefaultMemberCar();
        this.maintenanceTimes = maintenanceTimes;
        this.callback = callback;
    }

    /**
     * Replaces the data and redraws. The car and the maintenance count are kept.
     */
    public void setPartPrice(PartPrice partPrice) {
        this.partPrice = partPrice;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Needs partPrice and its partPrices list to be non-null. An empty list gives no rows at
        // all.
        return partPrice.partPrices.size();
    }

    @Override
    public Object getItem(int position) {
        return partPrice.partPrices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartPriceViewHolder viewHolder;
        // A recycled row reuses the holder kept in its tag, so the lookups below run once per
        // inflated view.
        if (convertView != null) {
            viewHolder = (PartPriceViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_sub_maintain, null);
            viewHolder = new PartPriceViewHolder();
            viewHolder.headerLayout = (LinearLayout) convertView
                    .findViewById(R.id.sub_maintain_mileage_layout);
            viewHolder.noPriceLayout = (LinearLayout) convertView
                    .findViewById(R.id.update_noprice_layout);
            viewHolder.noPriceList = (LinearLayout) convertView
                    .findViewById(R.id.update_noprice_list);
            viewHolder.firstItemLayout = (LinearLayout) convertView
                    .findViewById(R.id.sub_material_first_item_layout);
            viewHolder.mileageText = (TextView) convertView.findViewById(R.id.car_mileage);
            viewHolder.descriptionText = (TextView) convertView.findViewById(R.id.maintenance_description);
            viewHolder.totalPriceText = (TextView) convertView.findViewById(R.id.sub_discount);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.sub_material_icon);
            viewHolder.partNameText = (TextView) convertView
                    .findViewById(R.id.material_name);
            viewHolder.payPriceText = (TextView) convertView.findViewById(R.id.old_friend_disconted_value);
            viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.sub_eight_discount);
            viewHolder.workPriceLayout = (LinearLayout) convertView
                    .findViewById(R.id.sub_caiyi_layout);
            viewHolder.workPriceText = (TextView) convertView
                    .findViewById(R.id.sub_caiyi_value);
            viewHolder.beforeDiscountText = (TextView) convertView
                    .findViewById(R.id.prev_discount_value);
            viewHolder.selectLayout = (RelativeLayout) convertView
                    .findViewById(R.id.sub_material_select_layout);

            convertView.setTag(viewHolder);
        }

        // Every section that only some rows turn on is first turned off, so a recycled view that
        // was the first or last row doesn't carry those sections into another position.
        if (partPrice != null) {
            viewHolder.firstItemLayout.setVisibility(View.GONE);
            viewHolder.workPriceLayout.setVisibility(View.GONE);
            viewHolder.beforeDiscountText.setVisibility(View.GONE);
            viewHolder.noPriceLayout.setVisibility(View.GONE);
            viewHolder.mileageText.setText(memberCar.getMileage() + "");
            viewHolder.descriptionText.setText("公里，处于第" + maintenanceTimes + "次保养");
            // Row 0 shows the header block and the total now price. Its header listener does
            // nothing on click.
            if (position == 0) {
                viewHolder.firstItemLayout.setVisibility(View.VISIBLE);
                viewHolder.headerLayout.setOnClickListener(new PartPriceHeaderClickListener(this));
                viewHolder.totalPriceText.setText(partPrice.totalNowPrice + "");
            }
            viewHolder.checkIcon.setImageResource(R.mipmap.icon_no_next_part);
            viewHolder.payPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Only the last row shows the labour price and the struck-through pre-discount total.
            // With a single part, row 0 is also the last row and shows both the header and this
            // footer.
            if (position == partPrice.partPrices.size() - 1) {
                viewHolder.workPriceLayout.setVisibility(View.VISIBLE);
                viewHolder.workPriceText.setText("￥" + partPrice.workNowPrice);
                viewHolder.beforeDiscountText.setText("￥" + partPrice.beforDiscountPrice);
                viewHolder.beforeDiscountText.setVisibility(View.VISIBLE);
                viewHolder.beforeDiscountText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (partPrice.noPriceParts != null && partPrice.noPriceParts.length > 0) {
                    //	有无价格的配件时，显示其列表
                    viewHolder.noPriceLayout.setVisibility(View.VISIBLE);
                    // Old name rows are cleared first, so a recycled last row neither repeats
                    // names nor keeps stale ones.
                    viewHolder.noPriceList.removeAllViews();
                    // Adds one item_no_price view per name, in array order.
                    for (int i = 0; i < partPrice.noPriceParts.length; i++) {
                        View itemView = View.inflate(context, R.layout.item_no_price, null);
                        TextView nameText = (TextView) itemView.findViewById(R.id.item_no_price_name);
                        nameText.setText(partPrice.noPriceParts[i]);
                        viewHolder.noPriceList.addView(itemView);
                    }
                }
            }

            if (partPrice.partPrices != null) {
                // Rows map one to one onto partPrices by position.
                PartPrice.PartPricesBean part = partPrice.partPrices.get(position);
                if (part != null) {

                    // isCanCancel 0 marks a fixed part. It gets the no-part icon and a do-nothing
                    // listener, which replaces any toggle listener left on a recycled view.
                    if (part.isCanCancel == 0) {
                        viewHolder.checkIcon.setImageResource(R.mipmap.icon_no_next_part);
                        viewHolder.selectLayout.setOnClickListener(new PartPriceRowClickListener(this));
                    } else {
                        if (part.isSelect == 0) {
                            viewHolder.checkIcon.setImageResource(R.mipmap.icon_has_next_part);
                        } else {
                            viewHolder.checkIcon.setImageResource(R.mipmap.icon_next_part_selected);
                        }
                        // The listener stores the position, not the entry, and looks the entry up
                        // again on click in whatever PartPrice the adapter holds at that moment.
                        viewHolder.selectLayout.setOnClickListener(new PartPriceSelectListener(this, position));
                    }
                    viewHolder.partNameText.setText(part.partName);
                    // Both prices are divided by 100.0f and printed with Float's string form:
                    // 12345 shows as 123.45 and 12300 as 123.0. materielPrice goes to the
                    // struck-through text, materielPayPrice to the other.
                    viewHolder.payPriceText.setText(part.materielPrice / 100.0f + "");
                    viewHolder.originalPriceText.setText(part.materielPayPrice / 100.0f + "");
                }
            }
        }
        return convertView;
    }
}
