/*
 * Reloads the account fragment's data whenever its broadcast arrives, whatever the intent holds.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver
{
  final NewAccountFragment fragment;

  RefreshReceiver(NewAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // The reload runs through the fragment's handler as code 1 instead of being called here
    // directly.
    this.fragment.handler.sendEmptyMessage(1);
  }
}
