/*
 * Caches the views of one fine row so a recycled row skips the findViewById lookups.
 */
package com.landeza.car.activity.model.adapter;

import android.widget.Button;
import android.widget.TextView;

class FineViewHolder {
	TextView dateText;
	Button recordButton;
	
	TextView areaText;
	TextView actText;
	TextView codeText;
	TextView moneyText;
	TextView scoreText;

}
