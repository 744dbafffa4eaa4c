/*
 * Routes clicks on the account summary rows to AccountInfoActivity, or opens the year popup. Each
 * click builds one intent that carries the fragment's accounting object and the selected year when
 * present. The intent is then tagged with an item index from 0 to 8 for the clicked row, after a
 * NetUtils.logPoint call with that row's code.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

class AccountMenuClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    AccountMenuClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), AccountInfoActivity.class);
        // The account extra is attached only when the fragment holds one, so the receiving
        // activity can get an intent without it.
        if (this.fragment.accounting != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("account", this.fragment.accounting);
            intent.putExtras(bundle);
        }

        // year is a static field on AccountFragment; when it is null or empty the extra is left
        // off instead of sending an empty value.
        if (!TextUtils.isEmpty(AccountFragment.year)) {
            intent.putExtra("year", AccountFragment.year);
        }

        // Each row maps to a fixed item index, e.g. youhaoLayout gives 1 and chuxianLayout gives
        // 8. Ids not listed here fall through and nothing happens.
        switch (view.getId()) {
            case R.id.allTotalLayout:
                NetUtils.logPoint("24-3");
                intent.putExtra("item", 0);
                this.fragment.startActivity(intent);
                break;
            case R.id.youhaoLayout:
                NetUtils.logPoint("24-4");
                intent.putExtra("item", 1);
                this.fragment.startActivity(intent);
                break;
            case R.id.baoxianLayout:
                NetUtils.logPoint("24-5");
                intent.putExtra("item", 2);
                this.fragment.startActivity(intent);
                break;
            case R.id.baoyangLayout:
                NetUtils.logPoint("24-6");
                intent.putExtra("item", 3);
                this.fragment.startActivity(intent);
                break;
            case R.id.guoluLayout:
                NetUtils.logPoint("24-7");
                intent.putExtra("item", 4);
                this.fragment.startActivity(intent);
                break;
            case R.id.tingcheLayout:
                NetUtils.logPoint("24-8");
                intent.putExtra("item", 5);
                this.fragment.startActivity(intent);
                break;
            case R.id.weizhangLayout:
                NetUtils.logPoint("24-9");
                intent.putExtra("item", 6);
                this.fragment.startActivity(intent);
                break;
            case R.id.weixiuLayout:
                NetUtils.logPoint("24-10");
                intent.putExtra("item", 7);
                this.fragment.startActivity(intent);
                break;
            case R.id.chuxianLayout:
                NetUtils.logPoint("24-11");
                intent.putExtra("item", 8);
                this.fragment.startActivity(intent);
                break;
            case R.id.yearLabel:
                // The year label starts no activity. It shows the fragment's popup below the
                // header, offset by 4 and 8 pixels, and flips the header arrow to point up.
                this.fragment.popupWindow.showAsDropDown(this.fragment.headerLayout, 4, 8);
                this.fragment.headerImage.setImageResource(R.mipmap.account_arrow_up);
        }

    }
}
