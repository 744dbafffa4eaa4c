/*
 * Callback interface whose single method onSelect takes one string.
 */
package com.landeza.car.activity.login.car_adapter;

public interface OnLetterSelectListener
{

    public abstract void onSelect( String s );
}
