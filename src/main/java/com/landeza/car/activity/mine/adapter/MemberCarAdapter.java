/*
 * Lists a member's cars. getView recycles rows through a MemberCarViewHolder kept in the tag, and
 * bindView fills the brand logo, series, plate and default mark from one MemberCar.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.MemberCar;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员车辆 Adapter
 */
public class MemberCarAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, because getCount and getView read it directly.
     */
    private List<MemberCar> cars;

    public MemberCarAdapter(Context context, List<MemberCar> cars) {
        this.cars = new ArrayList<>();
        this.context = context;
        this.cars = cars;
    }

    /**
     * Swaps in a new list and redraws. The new list replaces the old one rather than merging with
     * it.
     */
    public void setCars(List<MemberCar> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        return getCar(position);
    }

    /**
     * A typed form of getItem.
     */
    public MemberCar getCar(int position) {
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MemberCarViewHolder h;
        // Inflated with a null parent, so the item layout's root layout parameters are not applied
        // from a parent.
        if (convertView == null) {
            h = new MemberCarViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_car, null);
            h.brandLogoView = (ImageView) convertView.findViewById(R.id.iv_member_car_brand);
            h.seriesView = (TextView) convertView.findViewById(R.id.tv_member_car_series);
            h.plateView = (TextView) convertView.findViewById(R.id.tv_member_car_plate_number);
            h.defaultMarkView = (ImageView) convertView.findViewById(R.id.iv_member_car_default_mark);
            convertView.setTag(h);
        } else {
            h = (MemberCarViewHolder) convertView.getTag();
        }

        bindView(h, cars.get(position));
        return convertView;
    }

    private void bindView(MemberCarViewHolder h, MemberCar car) {
        if(car!=null) {
            // Image loading is handed to ImageLoaderHelper with the logo value as given.
            ImageLoaderHelper.displayCarImage(car.getBrandLogo(), h.brandLogoView);
            // With an empty series, the row's series text is cleared.
            if(!TextUtils.isEmpty(car.getSery())){
                // One fixed series id shows a fixed label instead of the series name. This applies
                // only when the series name is non-empty.
                if (TextUtils.equals(car.getSeryId(),"587ff17d-1025-4cc2-98d7-c44f746b60e6")){
                    h.seriesView.setText("准车主");
                }else{

                    h.seriesView.setText(car.getSery());
                }
            }else{
                h.seriesView.setText("");
            }
            // An empty plate shows a placeholder, so the plate line never reads blank.
            if(TextUtils.isEmpty(car.getPlate())){
                h.plateView.setText("车牌信息缺失");
            }else
                h.plateView.setText(car.getPlate());
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout stays the same
            // for default and other cars.
            if (car.getIsDefault() == 1)
                h.defaultMarkView.setVisibility(View.VISIBLE);
            else
                h.defaultMarkView.setVisibility(View.INVISIBLE);
        }
    }
}
