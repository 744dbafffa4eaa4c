/*
 * Fills a list with the upcoming maintenance parts of the member's default car, one row per
 * MainNextParts entry, using the shared item_sub_maintain layout. Row 0 also shows the mileage
 * header, and a click on it opens an editable mileage dialog. The dialog's listeners reach back
 * into the package-visible context, mileageDialog and mileageEdit fields. A valid mileage leaves
 * through the IntValueCallback, and refreshData replaces the list, the car and the maintenance
 * count, then redraws. Rows that can be operated toggle isSelect on their own entry and redraw.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.callback.IntValueCallback;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.MainNextParts;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

public class NextPartsAdapter extends BaseAdapter {
    /**
     * Package-visible so the dialog listeners and ShowKeyboardRunnable can use it for toasts, the
     * keyboard and system services.
     */
    Context context;
    List<MainNextParts> nextParts;
    /**
     * mileageDialog and mileageEdit are assigned only in showMileageDialog and are replaced on
     * each call, so the listeners always act on the dialog built last.
     */
    Dialog mileageDialog;
    private View dialogView;
    private Button cancelButton;
    private Button confirmButton;
    EditText mileageEdit;

    /**
     * Read from MemberCarHelper at construction and again on every refresh; getView prints its
     * mileage in every row.
     */
    private MemberCar memberCar;
    /**
     * Printed in each row's description. The default of 1 is always overwritten by the constructor
     * argument.
     */
    private int maintenanceTimes = 1;

    /**
     * Receives the parsed mileage once the dialog input has passed validation.
     */
    private IntValueCallback mileageCallback;

    public NextPartsAdapter(Context context, List<MainNextParts> nextParts, int maintenanceTimes,
                            IntValueCallback mileageCallback) {
        super();
        this.context = context;
        this.nextParts = nextParts;
        this.memberCar = MemberCarHelper.getDefaultMemberCar();
        this.maintenanceTimes = maintenanceTimes;
        this.mileageCallback = mileageCallback;
    }

    /**
     * Swaps in the part list and maintenance count from indexInfo and re-reads the default car, so
     * the header shows the car's current mileage after the redraw. The old list is replaced, not
     * merged.
     */
    public void refreshData(IndexInfo indexInfo) {
        this.memberCar = MemberCarHelper.getDefaultMemberCar();
        this.nextParts = indexInfo.nextParts;
        this.maintenanceTimes = indexInfo.maintTime;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // nextParts must not be null. An empty list yields no rows, which also means no header and
        // no way to open the mileage dialog.
        return nextParts.size();
    }

    @Override
    public Object getItem(int position) {
        return nextParts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refreshData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NextPartsViewHolder viewHolder;
        // A recycled row already carries its holder in the tag set below, which skips the
        // findViewById lookups.
        if (convertView != null) {
            viewHolder = (NextPartsViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_sub_maintain, null);
            viewHolder = new NextPartsViewHolder();
            viewHolder.headerLayout = (LinearLayout) convertView
                    .findViewById(R.id.sub_maintain_mileage_layout);
            viewHolder.firstItemLayout = (LinearLayout) convertView
                    .findViewById(R.id.sub_material_first_item_layout);
            viewHolder.mileageText = (TextView) convertView.findViewById(R.id.car_mileage);
            viewHolder.descriptionText = (TextView) convertView.findViewById(R.id.maintenance_description);
            viewHolder.totalPriceText = (TextView) convertView.findViewById(R.id.sub_discount);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.sub_material_icon);
            viewHolder.partNameText = (TextView) convertView
                    .findViewById(R.id.material_name);
            viewHolder.payPriceText = (TextView) convertView.findViewById(R.id.old_friend_disconted_value);
            viewHolder.oldPriceText = (TextView) convertView.findViewById(R.id.sub_eight_discount);
            viewHolder.workPriceLayout = (LinearLayout) convertView
                    .findViewById(R.id.sub_caiyi_layout);
            viewHolder.workPriceText = (TextView) convertView
                    .findViewById(R.id.sub_caiyi_value);
            viewHolder.firstDividerView = convertView
                    .findViewById(R.id.sub_material_first_divider);
            viewHolder.secondDividerView = convertView.findViewById(R.id.sub_material_last_divider);
            viewHolder.selectLayout = (RelativeLayout) convertView
                    .findViewById(R.id.sub_material_select_layout);

            convertView.setTag(viewHolder);
        }


        MainNextParts nextPartsBean = nextParts.get(position);
        // A null entry leaves the recycled row exactly as its previous position drew it.
        if (nextPartsBean != null) {
            // Sections that only some rows show are hidden first, so a recycled view that was row
            // 0 does not carry the header block into another position.
            convertView.findViewById(R.id.sub_eight_discount_divider).setVisibility(View.GONE);
            convertView.findViewById(R.id.prev_discount_divider).setVisibility(View.GONE);
            viewHolder.firstItemLayout.setVisibility(View.GONE);
            viewHolder.workPriceLayout.setVisibility(View.GONE);
            viewHolder.mileageText.setText(memberCar.getMileage() + "");
            viewHolder.descriptionText.setText("公里，处于第" + maintenanceTimes + "次保养");
            viewHolder.totalPriceText.setVisibility(View.GONE);
            // Only the first row reveals the header block, colours the mileage and makes the
            // header clickable.
            if (position == 0) {
                viewHolder.mileageText.setTextColor(context.getResources().getColor(R.color.money_color));
                viewHolder.firstItemLayout.setVisibility(View.VISIBLE);
                viewHolder.headerLayout.setOnClickListener(new NextPartsMileageClickListener(this));
            }
            viewHolder.checkIcon.setImageResource(R.mipmap.icon_no_next_part);
            viewHolder.payPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // isOperation 0 marks a row that can't be toggled. It gets the no-part icon and a
            // listener with an empty body, which also replaces any toggle listener left on a
            // recycled view.
            if (nextPartsBean.isOperation == 0) {
                viewHolder.checkIcon.setImageResource(R.mipmap.icon_no_next_part);
                viewHolder.selectLayout.setOnClickListener(new NextPartsNoOpClickListener(this));
            } else {
                // isSelect 0 shows the available icon and any other value shows the selected icon.
                // The listener flips the flag on this same entry object.
                if (nextPartsBean.isSelect == 0) {
                    viewHolder.checkIcon.setImageResource(R.mipmap.icon_has_next_part);
                } else {
                    viewHolder.checkIcon.setImageResource(R.mipmap.icon_next_part_selected);
                }
                viewHolder.selectLayout.setOnClickListener(new NextPartsSelectListener(this, nextPartsBean));
            }

            if (position == nextParts.size() - 1) {
            }

            viewHolder.partNameText.setText(nextPartsBean.name);
            // Both price texts are hidden for every row, so this list shows part names and
            // selection only.
            viewHolder.oldPriceText.setVisibility(View.GONE);
            viewHolder.payPriceText.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * Builds a new dialog from view_update_mileage on each call and shows it. It then looks up the
     * buttons and the field, so the field exists before either listener can run. Touching outside
     * the dialog does not close it.
     */
    void showMileageDialog() {
        dialogView = View.inflate(context, R.layout.view_update_mileage, null);
        mileageDialog = new Dialog(context, R.style.dialog);
        mileageDialog.setContentView(dialogView);
        mileageDialog.show();
        mileageDialog.setCanceledOnTouchOutside(false);

        cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
        confirmButton = (Button) dialogView.findViewById(R.id.dialog_confirm);
        mileageEdit = (EditText) dialogView.findViewById(R.id.mileage_edit);
        mileageEdit.setText(memberCar.getMileage() + "");

        // The field is prefilled with the current mileage and focused. The keyboard request is
        // posted on the field to run 100 ms later through ShowKeyboardRunnable.
        if (memberCar != null) {
            mileageEdit.setText("" + memberCar.getMileage());
            mileageEdit.requestFocus();
            mileageEdit.postDelayed(new ShowKeyboardRunnable(this), 100);
        }

        // Both listeners hold this adapter and read mileageEdit and mileageDialog from it at click
        // time.
        cancelButton.setOnClickListener(new MileageDialogCancelListener(this));
        confirmButton.setOnClickListener(new MileageDialogConfirmListener(this));
    }

    /**
     * Parses the text the confirm listener has already checked and forwards the int. If parsing or
     * the callback throws, the exception is caught and nothing is reported.
     */
    void submitMileage(String mi) {
        try {
            int newMileage = Integer.parseInt(mi);
            mileageCallback.onIntValueSelected(newMileage);
        } catch (Exception e) {
        }
    }
}
