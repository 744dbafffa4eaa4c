/*
 * Reacts to edits of the unit price field: limits its integer part to two digits and its decimals
 * to two, then derives volume as total / price when a total exists, or total as price * volume
 * when it does not. Before writing a field it detaches that field's watcher, so the write does not
 * start the watcher again. A parse result of 0 or -1 is treated as no value.
 */
package com.landeza.car.activity.car;

import android.text.Editable;
import android.text.TextWatcher;

import com.landeza.car.util.PriceFormatter;

/**
 * <修改单价的监听> TextWatcher
 */
class OilAmountWatcher implements TextWatcher {

	final AddOilNotesActivity act;
	
	OilAmountWatcher(AddOilNotesActivity act) {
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
		//总金额
    	float sum = act.parseAmount();
    	//单价
    	float price = act.parsePrice();
    	//数量
    	float volume = act.parseVolume();

    	if(price!=0||price!=-1){
    		// 单价整数部分最多两位
    		if(price>=100){
    			act.priceEdit.removeTextChangedListener(act.amountWatcher);
        		// Example: typing "123" gives price 123, so the field becomes "12." with the
        		// cursor at the end and price is parsed again.
        		act.priceEdit.setText(s.toString().substring(0, 2)+".");
        		act.priceEdit.setSelection(act.priceEdit.getText().length());
        		act.priceEdit.addTextChangedListener(act.amountWatcher);
        		price = act.parsePrice();
    		}
    		String totalString = act.priceEdit.getText().toString();
			// "7.456" has its dot at index 1, below length 5 minus 2, so it is cut to "7.45";
			// "7.45" itself is left as is.
			if(totalString.contains(".")&&totalString.indexOf(".")<totalString.length()-2){
				act.priceEdit.removeTextChangedListener(act.amountWatcher);
				String str = totalString.substring(0, totalString.indexOf(".") + 3);
				act.priceEdit.setText(str);
				act.priceEdit.setSelection(str.length());
				act.priceEdit.addTextChangedListener(act.amountWatcher);
    		}
			
    	}


    	if(sum!=0&&sum!=-1){
    		if(price!=0&&price!=-1){
    			act.volumeEdit.removeTextChangedListener(act.unitPriceWatcher);
    			// Example: total 300 and price 7.5 set volume to the formatted result of 40.
    			act.volumeEdit.setText(""+PriceFormatter.formatTwoDecimals(sum/price));
    			act.volumeEdit.addTextChangedListener(act.unitPriceWatcher);
    		}else{
    			// A total with no usable price clears both price and volume.
    			act.priceEdit.removeTextChangedListener(act.amountWatcher);
    			act.volumeEdit.removeTextChangedListener(act.unitPriceWatcher);
    			act.priceEdit.setText("");
    			act.volumeEdit.setText("");
    			act.priceEdit.addTextChangedListener(act.amountWatcher);
    			act.volumeEdit.addTextChangedListener(act.unitPriceWatcher);
    		}
    	}else{
    		if(price!=0&&price!=-1){
        		// Without a total, the total is filled only when price and volume are both set,
        		// e.g. 7.5 * 40 = 300.
        		if(volume!=0&&volume!=-1){
        			act.amountEdit.removeTextChangedListener(act.totalWatcher);
        			act.amountEdit.setText(""+PriceFormatter.formatTwoDecimals(price*volume));
        			act.amountEdit.addTextChangedListener(act.totalWatcher);
        		}
    		}
    	}
	}

}
