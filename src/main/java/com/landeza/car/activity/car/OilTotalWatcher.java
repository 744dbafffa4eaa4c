/*
 * Reacts to edits of the total amount field: cuts it to two decimals, then derives volume as total
 * / price, or price as total / volume when no price is set; an empty or zero total clears the
 * volume. Before writing the price or volume field it detaches that field's watcher.
 */
package com.landeza.car.activity.car;

import android.text.Editable;
import android.text.TextWatcher;

import com.landeza.car.util.PriceFormatter;

/**
 * <修改总计的监听> TextWatcher
 */
class OilTotalWatcher implements TextWatcher {

	final AddOilNotesActivity act;
	
	OilTotalWatcher(AddOilNotesActivity act) {
		this.act = act;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// 总金额
		float sum = act.parseAmount();
		// 单价
		float price = act.parsePrice();
		// 数量
		float volume = act.parseVolume();

		if (sum != 0 || sum != -1) {
			String totalString = s.toString();
			
			// 最多保留两位小数
			if (totalString.contains(".")
					&& totalString.indexOf(".") < totalString.length() - 2) {
				// Example: "300.456" is cut to "300.45" with the cursor at the end; detaching
				// first keeps this write from starting this watcher again.
				act.amountEdit.removeTextChangedListener(act.totalWatcher);
				String str = totalString.substring(0,
						totalString.indexOf(".") + 3);
				act.amountEdit.setText(str);
				act.amountEdit.setSelection(str.length());
				act.amountEdit.addTextChangedListener(act.totalWatcher);
			}

		}

		if (sum != 0 && sum != -1) {
			if (price != 0 && price != -1) {
				act.volumeEdit.removeTextChangedListener(act.unitPriceWatcher);
				// Example: total 300 and price 7.5 give a volume of 40.
				act.volumeEdit.setText(""
						+ PriceFormatter.formatTwoDecimals(sum / price));
				act.volumeEdit.addTextChangedListener(act.unitPriceWatcher);
			} else {
				if (volume != 0 && volume != -1) {
					act.priceEdit.removeTextChangedListener(act.amountWatcher);
					// With no price, a volume of 40 and a total of 300 give a price of 7.5.
					act.priceEdit.setText(""
							+ PriceFormatter.formatTwoDecimals(sum / volume));
					act.priceEdit.addTextChangedListener(act.amountWatcher);
				}
			}
		} else {
			// The volume field's watcher stays attached here, so OilUnitPriceWatcher runs on this
			// write.
			act.volumeEdit.setText("");
		}
	}

}
