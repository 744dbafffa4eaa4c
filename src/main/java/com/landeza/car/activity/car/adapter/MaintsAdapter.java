/*
 * List adapter for maintenance tip rows of one MemberCar, each showing a mileage and date range,
 * the names of the next parts, a checkbox and a record button. The checked flag lives on each
 * Omit.OmitListBean: PartCheckListener writes it when the box changes, selectPosition sets it from
 * outside, and buildMaints reads it to turn checked rows into a Maints for the car. Rows are
 * recycled through MaintsHolder, and listeners are rebuilt on every bind so they carry the current
 * position. RecordClickListener and CheckBoxClickListener reach back into the package-visible
 * context, memberCar and items fields.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.Logger;
import com.landeza.car.util.DateUtils;
import com.landeza.car.entitys.Maints;
import com.landeza.car.entitys.MaintsSelected;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Omit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintsAdapter extends BaseAdapter implements Serializable {
    Context context;
    /**
     * Sent to RecordMaintainceActivity as the "memberCar" extra; its car id is copied into maints
     * at construction.
     */
    MemberCar memberCar;
    /**
     * One instance per adapter; each buildMaints call replaces its maints list and returns this
     * same object.
     */
    private Maints maints;
    /**
     * Keyed by row index and filled only in the constructor, with one MaintsSelected per row.
     */
    private Map<Integer, MaintsSelected> selectedMap = new HashMap<Integer, MaintsSelected>();
    List<Omit.OmitListBean> items = new ArrayList<>();

    /**
     * memberCar must be non-null, as its car id is read first. A null or empty items list becomes
     * a new empty list, so getCount returns 0.
     */
    public MaintsAdapter(Context context, List<Omit.OmitListBean> items, MemberCar memberCar) {
        this.context = context;
        this.items = items;
        maints = new Maints();
        maints.setCarId(memberCar.getCarId());
        this.memberCar = memberCar;
        if (this.items == null || this.items.size() == 0) {
            this.items = new ArrayList<>();
        } else {
            // Row i gets a MaintsSelected and, for each next part k, a PartsSelected holding the
            // row's max date and max mileage, k and the part id; a row with 2 parts gets positions
            // 0 and 1 sharing one date and mileage.
            for (int i = 0; i < items.size(); i++) {
                selectedMap.put(i, new MaintsSelected(i));
                List<Omit.OmitListBean.NextPartsBean> nextParts = items.get(i).getNextParts();
                Omit.OmitListBean bean = items.get(i);
                if (nextParts != null) {
                    for (int k = 0; k < nextParts.size(); k++) {
                        MaintsSelected selected = selectedMap.get(i);
                        if (selected.partsSelectedList == null) {
                            selected.partsSelectedList = new ArrayList<>();
                        }
                        MaintsSelected.PartsSelected selectedItem = new MaintsSelected.PartsSelected();
                        selectedItem.date = bean.getNextMaxDate();
                        selectedItem.mileage = bean.getNextMaxMileage();
                        selectedItem.position = k;
                        selectedItem.partId = items.get(i).getNextParts().get(k).getId();
                        selectedMap.get(i).partsSelectedList.add(selectedItem);
                    }
                }
            }
        }
    }

    /**
     * Takes the list as given: the caller must pass a non-null list, and selectedMap is not
     * rebuilt for it.
     */
    public void setItems(List<Omit.OmitListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintsHolder holder;
        if (convertView == null) {
            holder = new MaintsHolder(this);
            convertView = View.inflate(context, R.layout.layout_maints_tip_item, null);
            holder.frame = (FrameLayout) convertView.findViewById(R.id.fl_checked_area);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_maints_check);
            holder.mileageText = (TextView) convertView.findViewById(R.id.tv_maints_tip_mileage);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_maints_tip_date);
            holder.partsText = (TextView) convertView.findViewById(R.id.tv_maints_tip_parts);
            holder.recordButton = (TextView) convertView.findViewById(R.id.tv_record_maints);
            convertView.setTag(holder);
        } else {
            holder = (MaintsHolder) convertView.getTag();
        }

        Omit.OmitListBean data = items.get(position);

        // The listener is replaced before setChecked because setChecked fires it: with this row's
        // listener the restore writes back the same value, while a recycled box's old listener
        // would write this state into the row it showed before.
        holder.checkBox.setOnCheckedChangeListener(new PartCheckListener(this, position));
        if (items.get(position).isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Min equal to max for both mileage and date gives a single line, e.g. 5000 and 5000 show
        // "5000km " followed by the formatted date, and dateText is hidden.
        if (data.getNextMaxMileage() == data.getNextMinMileage() && TextUtils.equals(data.getNextMinDate(), data.getNextMaxDate())) {
            int mileage = data.getNextMaxMileage();
            String date = DateUtils.formatChineseDay(data.getNextMaxDate());
            holder.mileageText.setText(mileage + "km " + date);
            holder.dateText.setVisibility(View.GONE);
        } else {
            // Otherwise mileage and date each show one value or a range, e.g. min 5000 and max
            // 8000 give "5000km - 8000km"; dateText is made visible again because a recycled row
            // may have hidden it.
            StringBuilder mileageBuilder = new StringBuilder();
            StringBuilder dateBuilder = new StringBuilder();
            if (data.getNextMaxMileage() == data.getNextMinMileage()) {
                mileageBuilder.append(data.getNextMinMileage()).append("km");
            } else {
                mileageBuilder.append(data.getNextMinMileage())
                        .append("km - ").append(data.getNextMaxMileage()).append("km");
            }
            if (TextUtils.equals(data.getNextMinDate(), data.getNextMaxDate())) {
                dateBuilder.append(DateUtils.formatChineseDay(data.getNextMaxDate()));
            } else {
                dateBuilder.append(DateUtils.formatChineseDay(data.getNextMinDate())).append(" - ").append(DateUtils.formatChineseDay(data.getNextMaxDate()));
            }
            holder.mileageText.setText(mileageBuilder.toString());
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(dateBuilder.toString());
        }

        holder.partsText.setText(formatPartNames(data.getNextParts()));
        // Rebuilt on every bind so both listeners use this holder and this position.
        holder.frame.setOnClickListener(new CheckBoxClickListener(this, holder));
        holder.recordButton.setOnClickListener(new RecordClickListener(this, position));

        return convertView;
    }

    /**
     * Turns each checked row, in list order, into a MaintsBean with comma-joined part ids (ids a,
     * b, c give "a,b,c"; no parts give an empty string) and the row's max date, max mileage,
     * expense, remark and voucher URL. With nothing checked, maints gets an empty list.
     */
    public Maints buildMaints() {

        List<Maints.MaintsBean> maintsList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Omit.OmitListBean bean = items.get(i);
            if (bean.isChecked()) {
                String partIds = "";
                Maints.MaintsBean maintsBean = new Maints.MaintsBean();
                if (bean.getNextParts() != null) {
                    for (int partsIndex = 0; partsIndex < bean.getNextParts().size(); partsIndex++) {
                        if (partsIndex != bean.getNextParts().size() - 1) {
                            partIds = (String) TextUtils.concat(partIds, bean.getNextParts().get(partsIndex).getId(), ",");
                        } else {
                            partIds = (String) TextUtils.concat(partIds, bean.getNextParts().get(partsIndex).getId());
                        }
                    }
                }
                maintsBean.setPartIds(partIds);
                maintsBean.setDate(bean.getNextMaxDate());
                maintsBean.setMileage(bean.getNextMaxMileage());
                maintsBean.setExpense(bean.getExpense());
                maintsBean.setRemark(bean.getRemark());
                maintsBean.setVoucherUrl(bean.getVoucherUrl());
                maintsList.add(maintsBean);
            }
        }
        maints.setMaints(maintsList);
        return maints;
    }

    /**
     * Joins names with a full-width comma, e.g. A and B give "A，B"; null or empty input gives an
     * empty string.
     */
    private String formatPartNames(List<Omit.OmitListBean.NextPartsBean> parts) {
        StringBuilder builder = new StringBuilder();
        if (parts == null || parts.size() == 0) {
            return "";
        }
        for (int i = 0; i < parts.size(); i++) {
            builder.append(parts.get(i).getName());
            if (i != parts.size() - 1) {
                builder.append("，");
            }
        }
        return builder.toString();
    }

    /**
     * Checks the item at the given position and redraws the list.
     */
    public void selectPosition(int position) {
        items.get(position).setChecked(true);
        // Redraws because changing the flag alone leaves an on-screen checkbox as it was.
        notifyDataSetChanged();
    }

    public void setParts(int pos) {
        Logger.logHttp("setParts");
    }
}
