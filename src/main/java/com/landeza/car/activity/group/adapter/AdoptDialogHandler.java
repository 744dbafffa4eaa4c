/*
 * Turns a successful adopt reply into a follow-up dialog asking whether to book the adopted
 * answer's master for maintenance, with AdoptConfirmListener handling the choice.
 */
package com.landeza.car.activity.group.adapter;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.entitys.AdoptAnswer;
import com.landeza.car.util.DialogFactory;

class AdoptDialogHandler extends Handler
{
    final QuestionDetailAdapter owner;

    AdoptDialogHandler(QuestionDetailAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // Only what 0 is handled; AdoptResponseCallback posts it with msg.obj holding the
            // parsed AdoptAnswer, which is what the cast relies on.
            case 0:
                final AdoptAnswer answer = (AdoptAnswer) msg.obj;
                owner.dialog = DialogFactory.createStyle2Dialog(owner.activity,
                        "是否直接预约"+answer.masterName+"为您保养？",
                        "否", "是", new AdoptConfirmListener(this, answer));
                owner.dialog.show();
                break;
        }
    }
}
