/*
 * Listener for the dialog's neutral button. Its body is empty, so the click only closes the
 * dialog.
 */
package com.landeza.car.activity.mine;

import android.content.DialogInterface;

class DismissClickListener3
  implements DialogInterface.OnClickListener
{
  final CarEditCheckCallback owner;

  DismissClickListener3(CarEditCheckCallback owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
