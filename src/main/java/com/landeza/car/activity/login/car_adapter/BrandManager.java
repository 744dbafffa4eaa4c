package com.landeza.car.activity.login.car_adapter;

/**
 * Shared brand helper of the brand and model screens; one instance for the app.
 */
public class BrandManager
{
    private static BrandManager instance;

    private BrandManager()
    {
    }

    public static synchronized BrandManager getInstance()
    {
        if( instance == null )
            instance = new BrandManager();
        return instance;
    }
}
