/*
 * Parses the server's account reply for AccountInfoActivity, always closing its loading dialog
 * first. A "rows" object becomes the year's Accounting and triggers handler message 0. A "rows"
 * array of 17-column rows becomes AccountTotal entries that are passed to appendTotals. On a JSON
 * error the stack trace is printed and the reply is dropped.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.AccountTotal;
import com.landeza.car.entitys.Accounting;
import com.landeza.car.entitys.Created;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户消息回调
 */
class AccountInfoCallback implements TextSelectCallback {
	final AccountInfoActivity activity;

	AccountInfoCallback(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {

		activity.closeLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(result);
			// The year's totals come as one "rows" object: page 0's header shows them (code 0).
			if (jsonObject.optJSONObject("rows") != null) {
				activity.accounting = new Gson().fromJson(jsonObject.getString("rows"), Accounting.class);
				activity.uiHandler.sendEmptyMessage(0);
				return;
			}
			// getJSONArray throws if "rows" is missing or is not an array, which lands in the
			// catch and adds nothing.
			JSONArray array = jsonObject.getJSONArray("rows");

			List<AccountTotal> lstData = new ArrayList<AccountTotal>();

			for (int i = 0; i < array.length(); i++) {

				// Each row is a positional array: column 4 holds a nested JSON object parsed as
				// Created, and the other 16 columns are copied as strings. A row shorter than 17
				// throws, and no rows from this reply reach appendTotals.
				JSONArray item = array.getJSONArray(i);
				AccountTotal ac = new AccountTotal();
				ac.item0 = item.getString(0);
				ac.item1 = item.getString(1);
				ac.item2 = item.getString(2);
				ac.item3 = item.getString(3);
				ac.item4 = new Gson().fromJson(item.getString(4),
						Created.class);
				ac.item5 = item.getString(5);
				ac.item6 = item.getString(6);
				ac.item7 = item.getString(7);
				ac.item8 = item.getString(8);
				ac.item9 = item.getString(9);
				ac.item10 = item.getString(10);
				ac.item11 = item.getString(11);
				ac.item12 = item.getString(12);
				ac.item13 = item.getString(13);
				ac.item14 = item.getString(14);
				ac.item15 = item.getString(15);
				ac.item16 = item.getString(16);
				lstData.add(ac);
			}

			activity.appendTotals(lstData);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * On a request error only the loading dialog is closed.
	 */
	@Override
	public void onIndexedTextSelected(int type, String result) {
		activity.closeLoadingDialog();
	}

}
