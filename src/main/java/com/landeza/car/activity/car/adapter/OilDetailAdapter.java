/*
 * Lists fuel grades in a ListView from a list of OilDetail and marks chosen rows with a check
 * icon. With a selectedId, rows whose id equals it are checked; without one, rows whose name
 * contains the "92#无铅汽油" label are checked as the default choice. Rows are recycled through an
 * OilDetailViewHolder kept in each view's tag, and the name and icon are set on every bind of a
 * non-null item.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.OilDetail;

import java.util.List;

public class OilDetailAdapter extends BaseAdapter {
    private Context context;
    private List<OilDetail> details;
    /**
     * Id of the grade to mark; a null or empty value switches to the default name match.
     */
    private String selectedId;

    public OilDetailAdapter(Context context, List<OilDetail> details, String selectedId) {
        super();
        this.context = context;
        this.details = details;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OilDetailViewHolder holder;
        if (convertView != null) {
            holder = (OilDetailViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_select_oil, null);
            holder = new OilDetailViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.oil_item_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.oil_check_icon);
            convertView.setTag(holder);
        }
        OilDetail item = details.get(position);
        if (item != null) {
            holder.nameText.setText(item.oil);
            // TextUtils.isEmpty treats null and "" alike, so both fall through to the default
            // match.
            if (!TextUtils.isEmpty(selectedId)) {
                if (selectedId.equals(item.id)) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned
                    // whether checked or not.
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                // item.oil must be non-null here, since contains is called on it directly.
                if (item.oil.contains("92#无铅汽油")) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }
}
