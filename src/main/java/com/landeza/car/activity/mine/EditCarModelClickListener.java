/*
 * Opens the car editor in "EDIT_CAR_MODEL" mode when the user confirms the bound-car dialog shown
 * by CarEditCheckCallback.
 */
package com.landeza.car.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class EditCarModelClickListener implements DialogInterface.OnClickListener
{
  final CarEditCheckCallback owner;

  EditCarModelClickListener(CarEditCheckCallback owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Unlike the "EDIT_CAR" path in CarEditCheckCallback, this also passes the current series name
    // and series id. The editor can then start from the existing series while the plate stays
    // fixed.
    Intent intent = new Intent(this.owner.activity.mContext, CarBandPActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("mode", "EDIT_CAR_MODEL");
    bundle.putString("car.plateNo", this.owner.activity.car.getPlate());
    bundle.putString("car.sery", this.owner.activity.car.getSery());
    bundle.putString("car.seryId", this.owner.activity.car.getSeryId());
    bundle.putString("car.id", this.owner.activity.car.getCarId());
    intent.putExtras(bundle);
    this.owner.activity.startActivity(intent);
  }
}
