/*
 * Callback interface for reporting a clicked view together with an integer id.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

public interface ItemClickCallback
{
    public void onItemClick(View view,int id);
}
