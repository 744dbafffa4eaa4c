/*
 * Presents car brands as single-line rows from item_car_brand_simple, reusing row views through a
 * SimpleBrandViewHolder kept in each view's tag. The adapter holds the caller's list reference
 * rather than a copy. Replacing the content goes through setBrands or setItems, which swap the
 * reference and call notifyDataSetChanged.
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

public class CarBrandSimpleAdapter extends BaseAdapter
{

    public CarBrandSimpleAdapter( Context context, List<CarBrand> list )
    {
        this.context = context;
        brands = list;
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
        // Positions serve as ids, so an id points at a different brand once the list is replaced.
        return (long) i;
    }

    @Override
    public View getView( int i, View view, ViewGroup viewgroup )
    {
        SimpleBrandViewHolder simplebrandviewholder;
        if( view != null )
        {
            // The holder was attached to the view's tag when the row was first inflated below.
            simplebrandviewholder = (SimpleBrandViewHolder)view.getTag();
        } else
        {
            view = View.inflate( context, R.layout.item_car_brand_simple, null );
            simplebrandviewholder = new SimpleBrandViewHolder();
            simplebrandviewholder.textView = (TextView)view.findViewById( R.id.brand_simple_name );
            view.setTag( simplebrandviewholder );
        }
        CarBrand carbrand = brands.get( i );
        // Writing "" for an empty or null name clears text left over on a recycled row.
        if( !TextUtils.isEmpty( carbrand.name ) )
            simplebrandviewholder.textView.setText( carbrand.name );
        else
            simplebrandviewholder.textView.setText( "" );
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
    public void setItems( List<CarBrand> list )
    {
        setBrands( list );
    }

    private Context context;
    private List<CarBrand> brands;
}
