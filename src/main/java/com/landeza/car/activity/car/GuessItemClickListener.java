/*
 * Click handler for one guess list item. It logs point 202-7 and opens GuessDetailActivity with
 * the item's url, title and id as extras. It then reports the same url and title through the
 * activity's trackClick.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CheckCarInfo.GuessBean.GuessListBean;

class GuessItemClickListener implements View.OnClickListener {
    final CheckCarActivity activity;
    final GuessListBean guessBean;

    GuessItemClickListener(CheckCarActivity activity, GuessListBean guessListBean) {
        this.activity = activity;
        this.guessBean = guessListBean;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("202-7");
        Intent intent = new Intent(this.activity.mContext, GuessDetailActivity.class);
        intent.putExtra("url", this.guessBean.getUrl());
        intent.putExtra("title", this.guessBean.getTitle());
        intent.putExtra("id", this.guessBean.id);
        this.activity.startActivity(intent);
        this.activity.trackClick(this.guessBean.getUrl(), this.guessBean.getTitle());
    }
}
