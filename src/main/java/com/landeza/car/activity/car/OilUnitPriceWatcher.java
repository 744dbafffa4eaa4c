/*
 * Reacts to edits of the fuel volume field: cuts it to two decimals, then keeps the three fields
 * in step. With both a total and a volume, it rewrites the total from volume and price, or derives
 * the price. A total with no volume clears volume and total. With no total, it fills the total
 * from price and volume. Each write to another field detaches that field's watcher, so the write
 * does not start another round.
 */
package com.landeza.car.activity.car;

import android.text.Editable;
import android.text.TextWatcher;

import com.landeza.car.util.PriceFormatter;

/**
 * <修改加油升数的监听> TextWatcher
 */
class OilUnitPriceWatcher implements TextWatcher {

	final AddOilNotesActivity act;
	
	OilUnitPriceWatcher(AddOilNotesActivity act) {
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
		//数量
    	float volume = act.parseVolume();
    	
		if(volume!=0||volume!=-1){
		String totalString = s.toString();
		// Example: "40.125" has its dot at index 2, below length 6 minus 2, so it becomes "40.12".
		if(totalString.contains(".")&&totalString.indexOf(".")<totalString.length()-2){
			act.volumeEdit.removeTextChangedListener(act.unitPriceWatcher);
			String str = totalString.substring(0, totalString.indexOf(".") + 3);
			act.volumeEdit.setText(str);
			act.volumeEdit.setSelection(str.length());
			act.volumeEdit.addTextChangedListener(act.unitPriceWatcher);
		}
		}


    	// Total and price are read after the cut, while volume keeps the value parsed before it.
    	float sum = act.parseAmount();
    	float price = act.parsePrice();


    	
    	// With total and volume known, the total is recomputed as volume * price, for example 40 *
    	// 7.5 = 300; without a price, the price is total / volume.
    	if(sum!=0&&sum!=-1){
    		if(volume!=0&&volume!=-1){
    			if(price!=0&&price!=-1){
    			act.amountEdit.removeTextChangedListener(act.totalWatcher);
    			act.amountEdit.setText(""+PriceFormatter.formatTwoDecimals(volume*price));
    			act.amountEdit.addTextChangedListener(act.totalWatcher);
    			}else{
    				act.priceEdit.removeTextChangedListener(act.amountWatcher);
    				act.priceEdit.setText(""+PriceFormatter.formatTwoDecimals(sum/volume));
    				act.priceEdit.addTextChangedListener(act.amountWatcher);
    			}
        	}else{
        		// A total with the volume cleared or zero clears both volume and total, leaving
        		// the price as typed.
        		act.volumeEdit.removeTextChangedListener(act.unitPriceWatcher);
        		act.amountEdit.removeTextChangedListener(act.totalWatcher);
        		act.volumeEdit.setText("");
        		act.amountEdit.setText("");
        		act.amountEdit.addTextChangedListener(act.totalWatcher);
        		act.volumeEdit.addTextChangedListener(act.unitPriceWatcher);
        	}
    	}else{
    		// Example: with no total, price 7.5 and volume 40 fill the total with 300.
    		if(price!=0&&price!=-1){
        		if(volume!=0&&volume!=-1){
        			act.amountEdit.removeTextChangedListener(act.totalWatcher);
        			act.amountEdit.setText(""+PriceFormatter.formatTwoDecimals(volume*price));
        			act.amountEdit.addTextChangedListener(act.totalWatcher);
        		}
    		}
    	}
	}

}
