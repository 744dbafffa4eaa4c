/*
 * Backs a list of car brands with one TextView row per brand, recycling rows through a
 * CarBrandViewHolder kept in each view's tag. The adapter keeps the caller's list itself rather
 * than a copy. To show a different list, call setBrands or setData; both replace the reference and
 * call notifyDataSetChanged so the view refreshes.
 */
package com.landeza.car.activity.login.car_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

public class CarBrandAdapter extends BaseAdapter
{

    public CarBrandAdapter( Context context, List<CarBrand> brands )
    {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public int getCount()
    {
        return brands.size();
    }

    @Override
    public Object getItem( int i )
    {
        return brands.get( i );
    }

    @Override
    public long getItemId( int i )
    {
        // Ids are positions, so they do not stay attached to a brand when the list changes.
        return (long)i;
    }

    @Override
    public View getView( int i, View view, ViewGroup viewgroup )
    {
        CarBrandViewHolder carbrandviewholder;
        // A recycled view already carries the holder that was stored in its tag below.
        if( view != null )
        {
            carbrandviewholder = (CarBrandViewHolder)view.getTag();
        } else
        {
            view = View.inflate( context, R.layout.item_car_brand, null );
            carbrandviewholder = new CarBrandViewHolder();
            carbrandviewholder.textView = (TextView)view.findViewById( R.id.brand_name );
            view.setTag( carbrandviewholder );
        }
        CarBrand carbrand = brands.get( i );
        // An empty or null name is written as "" so a recycled row does not keep the previous
        // brand's text.
        if( !TextUtils.isEmpty( carbrand.name ) )
            carbrandviewholder.textView.setText( carbrand.name );
        else
            carbrandviewholder.textView.setText( "" );
        return view;
    }

    public void setBrands( List<CarBrand> list )
    {
        brands = list;
        notifyDataSetChanged();
    }

    /**
     * Only delegates to setBrands.
     */
    public void setData( List<CarBrand> list )
    {
        setBrands( list );
    }

    private Context context;
    private List<CarBrand> brands;
}
