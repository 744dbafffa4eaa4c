/*
 * Handles the dialog asking whether to book the adopted answer's master for maintenance: the right
 * choice calls startReservation on the adapter reached through the handler's owner, and the left
 * does nothing.
 */
package com.landeza.car.activity.group.adapter;

import com.landeza.car.entitys.AdoptAnswer;
import com.landeza.car.util.DialogChoiceCallback;

class AdoptConfirmListener implements DialogChoiceCallback
{
    final AdoptDialogHandler owner;
    final AdoptAnswer answer;

    AdoptConfirmListener(AdoptDialogHandler owner,AdoptAnswer answer)
    {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public boolean onLeftChoice() {
        return false;
    }

    @Override
    public boolean onRightChoice() {
        //预约保养
        owner.owner.startReservation(answer);
        return false;
    }
}
