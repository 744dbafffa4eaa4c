/*
 * Click listener that requests the current store's parts again with an empty id string; handler
 * message 6 attaches it to bottomFrame.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class SelectStoreReloadListener
    implements android.view.View.OnClickListener
{

    final SubscribeSelectStoreHandler handler;

    SelectStoreReloadListener(SubscribeSelectStoreHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(View view)
    {
        handler.activity.requestStoreParts(handler.activity.store,"");
    }
}
