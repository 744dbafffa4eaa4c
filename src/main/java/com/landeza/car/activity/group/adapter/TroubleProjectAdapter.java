/*
 * Lists selectable trouble projects from a List of KeyValue items. Each row's checkbox starts from
 * TroubleProjectActivity.selectedParts. ItemClickListener routes row taps to the box, and
 * CheckChangeListener writes each toggle back to that shared map, so the selection outlives any
 * single row view.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.group.TroubleProjectActivity;
import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

public class TroubleProjectAdapter extends BaseAdapter {

    /**
     * Both fields are read directly by CheckChangeListener to look up items and resources.
     */
    Context context;
    List<KeyValue> items;

    public TroubleProjectAdapter(Context context, List<KeyValue> items) {

        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list and redraws. Rows already bound keep resolving positions against the new
     * list.
     */
    public void setItems(List<KeyValue> items) {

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
        // The id is just the position, so it changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh holder and view are built on every call and convertView is never reused, so no
        // listener ever sees a holder left over from another row.
        final CheckItemHolder holder = new CheckItemHolder();

        convertView = View.inflate(context, R.layout.alt_trouble_project_item, null);

        holder.nameText = (TextView) convertView.findViewById(R.id.tvTroubleProject);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.boxTroubleProject);

        convertView.setTag(holder);

        KeyValue kv = items.get(position);

        // Only the first row shows its top divider.
        if (position == 0) {
            convertView.findViewById(R.id.deviderTop).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.deviderTop).setVisibility(View.GONE);
        }

        // A null item gets no text and no listeners, so its row cannot be selected.
        if (kv != null) {

            // Rows always start in the unselected color, whatever the checkbox state.
            holder.nameText.setTextColor(context.getResources().getColor(
                    R.color.text_info));

            // The checkbox is set before its listener is attached, so restoring the state does not
            // fire CheckChangeListener or change the map.
            if (TroubleProjectActivity.selectedParts.containsKey(kv.id)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // An empty name leaves whatever text the layout already has.
            if (!TextUtils.isEmpty(kv.name)) {
                holder.nameText.setText(kv.name);
            }
            convertView.setOnClickListener(new ItemClickListener(this, holder));

            holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position, holder));

        }

        return convertView;

    }

}
