package com.landeza.car.activity.login.car_adapter;

import android.text.TextUtils;

import com.landeza.car.entitys.CarBrand;

import java.util.Comparator;

/**
 * Orders brands by sortLetters, with "@" placed first and "#" placed last.
 */
public class CarBrandComparator implements Comparator
{

    public CarBrandComparator()
    {
    }

    @Override
    public int compare( Object obj, Object obj1 )
    {
        return compareBrands( (CarBrand)obj, (CarBrand)obj1 );
    }

    public int compareBrands( CarBrand carbrand, CarBrand carbrand1 )
    {
        // A brand with an empty pinyin always compares as greater, so it sorts after the brands
        // that have one.
        int i = 1;
        if( TextUtils.isEmpty( carbrand.pinyin ) || TextUtils.isEmpty( carbrand1.pinyin ) )
        {
            i = TextUtils.isEmpty( carbrand.pinyin ) ? ( TextUtils.isEmpty( carbrand1.pinyin ) ? 0 : 1 ) : -1;
        }
        else
        {
            if( carbrand.sortLetters.equals( carbrand1.sortLetters ) )
                i = 0;
            else
            if( carbrand.sortLetters.equals( "@" ) || carbrand1.sortLetters.equals( "#" ) )
                i = -1;
            else
            if( !carbrand.sortLetters.equals( "#" ) && !carbrand1.sortLetters.equals( "@" ) )
                i = carbrand.sortLetters.compareTo( carbrand1.sortLetters );
        }
        return i;
    }
}
