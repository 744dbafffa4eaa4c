/*
 * Click listener that repeats the part price request with the activity's current partIds; handler
 * message 2 attaches it to titleFrame.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class SelectStoreRetryListener
    implements android.view.View.OnClickListener
{

    final SubscribeSelectStoreHandler handler;

    SelectStoreRetryListener(SubscribeSelectStoreHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(View view)
    {
        handler.activity.requestPartPrice(handler.activity.partIds);
    }
}
