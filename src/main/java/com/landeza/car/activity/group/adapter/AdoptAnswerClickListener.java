/*
 * Click handler for an answer's adopt control: it logs the tap, records a tracking point and
 * passes the answer bound at construction to the owning adapter's confirmAdopt.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

class AdoptAnswerClickListener implements View.OnClickListener
{
    final QuestionDetailAdapter owner;
    final QuestionAnswer answer;

    AdoptAnswerClickListener(QuestionDetailAdapter owner,QuestionAnswer answer)
    {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void onClick(View view) {
        Logger.logHttp("点击采纳答案");
        NetUtils.logPoint("119-23");
        owner.confirmAdopt(answer);
    }

}
