/*
 * Feeds a pinned-header list with expense records grouped into sections. A TreeMap from section
 * title to records supplies the data, and a parallel list of its keys turns a section index into a
 * title. The constructor and updateData both rebuild that key list from the map, so every
 * index-based call (counts, headers, rows) reads the keys copied at the last of those two calls.
 * Header rows show the title. Each item row takes its icon, label and colours from the record's
 * item0 category, then adds the date, the amount and any detail that belongs to that category.
 */
package com.landeza.car.activity.menu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.AccountTotal;
import com.landeza.car.widget.PinnedHeaderListView;
import com.landeza.car.widget.SectionedBaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class AccountAdapter extends SectionedBaseAdapter {

    /**
     * Section titles in the map's key order, where index i is section i of the list. The
     * constructor and updateData rebuild it from scratch rather than appending to it.
     */
    private List<String> sectionKeys = new ArrayList<String>();
    /**
     * Held as given and replaced as a whole by updateData.
     */
    private TreeMap<String, List<AccountTotal>> sections;
    private Context context;
    private PinnedHeaderListView listView;

    public AccountAdapter(Context context, TreeMap<String, List<AccountTotal>> sections,
                          PinnedHeaderListView listview) {
        this.sections = sections;
        this.context = context;
        // A TreeMap iterates its keys in ascending String order, so sections appear sorted by
        // title; keys "B" and "A" give sectionKeys ["A", "B"].
        Iterator<String> iterator = sections.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            sectionKeys.add(key);
        }
        this.listView = listview;
    }

    @Override
    public Object getItem(int section, int position) {
        // Clamps an out-of-range section before the lookup: with three keys, section 5 becomes 2,
        // and the next line turns -1 into 0. The position is not clamped, so it must lie inside
        // the chosen section's list.
        section = (section > sectionKeys.size()) ? sectionKeys.size() - 1 : section;
        section = (section < 0) ? 0 : section;
        return sections.get(sectionKeys.get(section)).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // The id is only the position inside its section, so rows at the same position in
        // different sections share an id.
        return position;
    }

    @Override
    public int getSectionCount() {
        // The keys handed over last: a reply fills the map before its code 0 runs updateData.
        return sectionKeys.size();
    }

    @Override
    public int getCountForSection(int section) {
        // Looks up the key copied at the last rebuild, so the count is that section's list size at
        // the moment of the call.
        String key = sectionKeys.get(section);
        return sections.get(key).size();
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        AccountHeaderHolder holder;
        // A recycled header already carries its holder in the tag; only a freshly inflated header
        // has its text views looked up.
        if (convertView != null) {
            holder = (AccountHeaderHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.section_header, null);
            holder = new AccountHeaderHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.list_header_title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.list_header_subtitle);
            convertView.setTag(holder);
        }
        // Only the title is set; the subtitle view is cached but keeps whatever the layout gives
        // it.
        holder.titleText.setText(sectionKeys.get(section));
        return convertView;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

        AccountViewHolder holder;
        // Recycled rows keep their holder in the tag, so findViewById runs once per inflated row.
        if (convertView != null) {
            holder = (AccountViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.list_item, null);
            holder = new AccountViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            holder.detailText = (TextView) convertView.findViewById(R.id.route);
            holder.warningText = (TextView) convertView.findViewById(R.id.result);
            holder.amountText = (TextView) convertView.findViewById(R.id.amount);
            holder.titleText = (TextView) convertView.findViewById(R.id.subject);
            convertView.setTag(holder);
        }

        // With no data, the inflated or recycled row is returned unchanged.
        if (sections == null || sectionKeys == null) {
            return convertView;
        }
        AccountTotal item = sections.get(sectionKeys.get(section)).get(position);

        if (item == null) {
            return convertView;
        }

        // Clears the detail, date, amount and warning fields and hides the warning first. A
        // recycled row still shows the previous record's values, and the branches below only fill
        // what applies to this record.
        holder.detailText.setText("");
        holder.dateText.setText("");
        holder.amountText.setText("");
        holder.warningText.setText("");
        holder.warningText.setVisibility(View.GONE);

        // item0 picks one of seven categories; an empty value, or any value outside them, goes
        // straight to the date and amount.
        if (!TextUtils.isEmpty(item.item0)) {
            if (item.item0.equals("refueling")) {
                holder.iconView.setImageResource(R.drawable.oil);
                holder.titleText.setText("油耗");
                holder.titleText.setTextColor(context.getResources().getColor(R.color.oil_color));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.oil_color));
                DecimalFormat df = new DecimalFormat("#0.0");

                if (!TextUtils.isEmpty(item.item16)) {
                    double oil = Double.parseDouble(item.item16);
                    String detailstr = item.item6 + "公里" + "\u3000" + df.format(oil) + "升/百公里";
                    holder.detailText.setText(detailstr);
                }
            } else if (item.item0.equals("fine")) {
                holder.iconView.setImageResource(R.drawable.violation);
                holder.titleText.setText("违章");
                holder.titleText.setTextColor(context.getResources().getColor(
                        R.color.violation_color));
                holder.amountText.setTextColor(context.getResources().getColor(
                        R.color.violation_color));
                // The warning shows item9 with a leading minus, so "3" becomes "-3". It is skipped
                // when item9 is empty or contains "SC".
                if (!TextUtils.isEmpty(item.item9) && !item.item9.contains("SC")) {
                    holder.warningText.setText("-" + item.item9);
                    holder.warningText.setVisibility(View.VISIBLE);
                }
            } else if (item.item0.equals("parkingfee")) {
                holder.iconView.setImageResource(R.drawable.park);
                holder.titleText.setText("停车");
                holder.titleText.setTextColor(context.getResources().getColor(R.color.parking_color));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.parking_color));

            } else if (item.item0.equals("toll")) {
                holder.iconView.setImageResource(R.drawable.toll);
                holder.titleText.setText("过路");
                holder.titleText.setTextColor(context.getResources().getColor(R.color.toll_color));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.toll_color));
            } else if (item.item0.equals("claim")) {
                holder.iconView.setImageResource(R.drawable.insurance);
                holder.titleText.setText("出险");
                holder.titleText.setTextColor(context.getResources().getColor(R.color.multi_color));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.multi_color));
            } else if (item.item0.equals("insurance")) {
                holder.iconView.setImageResource(R.drawable.vehicle);
                holder.titleText.setText("保险");
                holder.titleText.setTextColor(Color.parseColor("#F39C11"));
                holder.amountText.setTextColor(Color.parseColor("#F39C11"));
            } else if (item.item0.equals("maintenance")) {
                // Within maintenance, item1 equal to "2" selects the first label and colours; any
                // other value, including null, selects the second.
                if ("2".equals(item.item1)) {// 维修
                    holder.iconView.setImageResource(R.drawable.maintenance);
                    holder.titleText.setText("维修");
                    holder.titleText.setTextColor(context.getResources().getColor(
                            R.color.maintenance_color));
                    holder.amountText.setTextColor(context.getResources().getColor(
                            R.color.maintenance_color));
                } else {
                    holder.iconView.setImageResource(R.drawable.maintain);
                    holder.titleText.setText("保养");
                    holder.titleText.setTextColor(Color.parseColor("#F1C40F"));
                    holder.amountText.setTextColor(Color.parseColor("#F1C40F"));

                }
                // item14 is shown as detail only when it is non-empty and contains neither "DIC"
                // nor "{".
                if (!TextUtils.isEmpty(item.item14) && !item.item14.contains("DIC")
                        && !item.item14.contains("{")) {
                    holder.detailText.setText(item.item14);
                }

                // Only item7 equal to "1" adds the fixed warning text and makes it visible.
                if ("1".equals(item.item7)) {
                    holder.warningText.setText("来自4s店");
                    holder.warningText.setVisibility(View.VISIBLE);
                }
            }

        }

        // 日期
        if (item.item4 != null && !TextUtils.isEmpty(item.item4.time)) {
            // The time string holds epoch milliseconds. SimpleDateFormat accepts the parsed Long
            // as a Number and renders it as year-month-day in the default time zone. A non-numeric
            // string makes parseLong throw.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(Long.parseLong(item.item4.time));
            holder.dateText.setText("" + date);
        }

        // 金额
        if (!TextUtils.isEmpty(item.item5)) {
            // toPlainString writes the amount without an exponent and keeps its scale, so "1.5E+3"
            // shows as "1500" and "12.50" as "12.50". Text that is not a number makes the
            // BigDecimal constructor throw.
            BigDecimal expense = new BigDecimal(item.item5);
            String expenseString = expense.toPlainString();
            holder.amountText.setText("" + expenseString);
        }

        return convertView;
    }

    /**
     * Swaps in the new map, rebuilds the key list in sorted order, then notifies the list so it
     * queries counts and views again against the new keys. The clear must come before the refill,
     * or old titles would remain ahead of the new ones.
     */
    public void updateData(TreeMap<String, List<AccountTotal>> sections) {
        this.sections = sections;
        sectionKeys.clear();
        Iterator<String> iterator = sections.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            sectionKeys.add(key);
        }
        notifyDataSetChanged();
    }
}
