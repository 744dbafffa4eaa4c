/*
 * Lists RaidersListInfo entries followed by one extra footer row that shows headerText. getCount
 * is therefore the list size plus one, and any position at or past the list size is the footer.
 * getView reuses rows through RaidersViewHolder and sets the title style, gravity, arrow and
 * divider on each footer or non-null data row, because a recycled view may have been either kind.
 * Data rows can show a message line above the title: on the first row for exclusive content when a
 * default member car exists, or on later rows whose isShow flag is set.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.RaidersListInfo;

import java.util.List;

public class RaidersListAdapter extends BaseAdapter {

    private Context context;
    private List<RaidersListInfo> raiders;
    /**
     * Starts empty so the footer shows blank text until setHeaderText is called.
     */
    private String headerText="";
    private String selectedName;
    public RaidersListAdapter(Context context,List<RaidersListInfo> raiders,String selectedName){
        this.context=context;
        this.raiders=raiders;
        this.selectedName=selectedName;
    }

    public void setRaiders(List<RaidersListInfo> raiders){
        this.raiders=raiders;
        notifyDataSetChanged();
    }
    public void setHeaderText(String text){
        headerText=text;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 raiders give 4 rows, with positions 0 to 2 for data and 3 for the footer. An
        // empty list still shows the footer.
        return raiders.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the footer position so callers can tell it apart from data.
        return position>=raiders.size()?null:raiders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RaidersViewHolder holder;
        if(convertView==null){
            convertView=View.inflate(context, R.layout.raiders_item,null);
            holder=new RaidersViewHolder(RaidersListAdapter.this);
            holder.titleView=(TextView)convertView.findViewById(R.id.name_view);
            holder.messageView=(TextView)convertView.findViewById(R.id.user_name_view);
            holder.arrowIcon=(ImageView)convertView.findViewById(R.id.arrow_icon);
            convertView.setTag(holder);
        }
        else{
            holder=(RaidersViewHolder)convertView.getTag();
        }
        // Divider and message line are reset first because the footer hides the divider and only
        // some rows show the message.
        convertView.findViewById(R.id.divider3).setVisibility(View.VISIBLE);
        holder.messageView.setVisibility(View.GONE);
        if(position>=raiders.size()){
            holder.titleView.setText(headerText);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.orange));
            holder.titleView.setTextSize(14);
            holder.titleView.setGravity(Gravity.CENTER);
            holder.arrowIcon.setVisibility(View.GONE);
            convertView.findViewById(R.id.divider3).setVisibility(View.GONE);
        }
        else{
            RaidersListInfo raidersListInfo=raiders.get(position);
            if(raidersListInfo!=null){
                // Only position 0 with isExclusive equal to 1 gets the car line. Without a default
                // car the line stays hidden.
                if(position==0&&raidersListInfo.isExclusive==1){
                    MemberCar car= MemberCarHelper.getDefaultMemberCar();
                    if(car!=null){
                        holder.messageView.setVisibility(View.VISIBLE);
                        holder.messageView.setText(car.getSery()+"车主曾经遇到过：");
                        holder.messageView.setOnClickListener(new MemberCarClickListener(this));
                    }
                }
                // Position 0 is excluded so this caption never replaces the car line on the first
                // row.
                if(raidersListInfo.isShow&&position!=0){
                    holder.messageView.setVisibility(View.VISIBLE);
                    holder.messageView.setText("其他车主认为以下内容有帮助：");
                    holder.messageView.setOnClickListener(new HelpClickListener(this));
                }
                // Set explicitly to undo the footer's orange, centred, smaller text on a recycled
                // view.
                holder.titleView.setText(raidersListInfo.title);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_tab_bar_text));
                holder.titleView.setTextSize(15);
                holder.titleView.setGravity(Gravity.START);
                holder.arrowIcon.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

 }
