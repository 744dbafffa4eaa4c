/*
 * Shows or hides the account fragment's header marker for the questions row according to the
 * broadcast's extra.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.util.Logger;

class QuestionPointReceiver extends BroadcastReceiver
{
  final NewAccountFragment fragment;

  QuestionPointReceiver(NewAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
	  Logger.logHttp("***********我的问题行红点数据刷新");
    // Hidden first, so a missing intent or empty "quesiton_point" extra leaves it hidden. It
    // becomes visible only when that extra has text.
    this.fragment.headerTitleText.setVisibility(View.INVISIBLE);

    if ((intent == null) || (TextUtils.isEmpty(intent.getStringExtra("quesiton_point"))))
      return;
    this.fragment.headerTitleText.setVisibility(View.VISIBLE);
  }
}
