/*
 * Orders CarBrand objects for sorting: brands without pinyin go last, and the rest are ordered by
 * sortLetters, with "@" forced first and "#" forced last. compare casts its raw Objects, so any
 * other type throws ClassCastException.
 */
package com.landeza.car.activity.login.car_adapter;

import android.text.TextUtils;

import com.landeza.car.entitys.CarBrand;

import java.util.Comparator;

public class CarBrandComparator implements Comparator
{

    public CarBrandComparator()
    {
    }

    @Override
    public int compare( Object first, Object second )
    {
        return compareBrands( (CarBrand)first, (CarBrand)second );
    }

    public int compareBrands( CarBrand first, CarBrand second )
    {
        // A brand with an empty pinyin always compares as greater, so it sorts after the brands
        // that have one.
        int result = 1;
        if( TextUtils.isEmpty( first.pinyin ) || TextUtils.isEmpty( second.pinyin ) )
        {
            result = TextUtils.isEmpty( first.pinyin ) ? ( TextUtils.isEmpty( second.pinyin ) ? 0 : 1 ) : -1;
        }
        else
        {
            // Example: "A" against "#" gives -1, "#" against "B" keeps the initial 1, and "B"
            // against "C" goes to String.compareTo, giving -1.
            if( first.sortLetters.equals( second.sortLetters ) )
                result = 0;
            else
            if( first.sortLetters.equals( "@" ) || second.sortLetters.equals( "#" ) )
                result = -1;
            else
            if( !first.sortLetters.equals( "#" ) && !second.sortLetters.equals( "@" ) )
                result = first.sortLetters.compareTo( second.sortLetters );
        }
        return result;
    }
}
