/*
 * Caches the name label and checkbox of one trouble-project row for its listeners.
 */
package com.landeza.car.activity.group.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

   class CheckItemHolder {

   		TextView nameText;
   		CheckBox checkBox;

   }
