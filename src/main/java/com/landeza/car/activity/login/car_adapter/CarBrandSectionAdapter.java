/*
 * Shows car brands grouped by letter, each row with a letter header, name and logo. As a
 * SectionIndexer, it uses the char code of each brand's first sortLetters character as the section
 * number. getView calls getSectionForPosition and getPositionForSection to decide whether a row
 * opens its section. For that to work, the list must be sorted so equal letters sit together, as
 * in the order CarBrandComparator gives. Logos load through the ImageLoader singleton.
 */
package com.landeza.car.activity.login.car_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;

import java.util.List;

public class CarBrandSectionAdapter extends BaseAdapter
        implements SectionIndexer
{

    public CarBrandSectionAdapter( Context context, List<CarBrand> list )
    {
        brands = null;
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
        return (long)i;
    }

    @Override
    public View getView( int i, View view, ViewGroup viewgroup )
    {
        CarBrand carbrand = brands.get( i );
        SectionViewHolder sectionviewholder;
        // A new row is inflated without a parent, and its three views are cached in the tag.
        if( view == null )
        {
            sectionviewholder = new SectionViewHolder();
            view = LayoutInflater.from( context ).inflate( R.layout.item_car_brand_section, null );
            sectionviewholder.nameView = (TextView)view.findViewById( R.id.brand_section_name );
            sectionviewholder.letterView = (TextView)view.findViewById( R.id.brand_section_letter );
            sectionviewholder.logoView = (ImageView)view.findViewById( R.id.brand_section_logo );
            view.setTag( sectionviewholder );
        } else
        {
            sectionviewholder = (SectionViewHolder)view.getTag();
        }
        // the letter header is shown only on the first item of its section
        int j = getSectionForPosition( i );
        // Example: with brands "A", "A", "B", position 1 is in section 65, whose first position is
        // 0, so its header is hidden; position 2 opens section 66 and shows "B".
        if( i == getPositionForSection( j ) )
        {
            sectionviewholder.letterView.setVisibility( View.VISIBLE );
            sectionviewholder.letterView.setText( carbrand.sortLetters );
        } else
        {
            sectionviewholder.letterView.setVisibility( View.GONE );
        }
        sectionviewholder.nameView.setText( brands.get( i ).name );
        String brandLogoUrl = brands.get( i ).brandLogo;
        Logger.logInfo( "HttpRequest", brandLogoUrl );
        ImageLoader.getInstance().displayImage( CommonUtils.getFullUrl(brandLogoUrl), sectionviewholder.logoView, ImageLoaderHelper.getRoundedDisplayOptions(0));
        return view;
    }

    @Override
    public Object[] getSections()
    {
        return null;
    }

    /**
     * Scans linearly from the top and returns the first position whose upper-cased first letter
     * equals the section code, or -1 when nothing matches. The scan runs on every getView call, so
     * its cost grows with the list.
     */
    @Override
    public int getPositionForSection( int i )
    {
        int j = 0;
        do
        {
            if( j >= getCount() )
                return -1;
            // A char is compared with an int, so section 66 matches sortLetters starting with "b"
            // or "B".
            if( brands.get( j ).sortLetters.toUpperCase().charAt( 0 ) == i )
                return j;
            j++;
        } while( true );
    }

    @Override
    public int getSectionForPosition( int i )
    {
        // Returns the char code of the upper-cased first character of sortLetters, so "A" or "a" gives 65.
        // sortLetters must be non-empty here.
        return brands.get( i ).sortLetters.toUpperCase().charAt( 0 );
    }

    private Context context;
    private List<CarBrand> brands;
}
